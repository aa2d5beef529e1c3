/*
 * Answers a yes/no question about a syntax tree. Each visit method passes this same visitor into
 * the node's child fields and joins the results with short-circuit OR, so a subclass overrides
 * only the node kinds where the property can hold and inherits the walk for all the rest. The walk
 * is depth-first, with first visited before second.
 */
package app.runtime.script.compiler.parser.ast.visitor;

import app.runtime.script.compiler.parser.ast.UnaryExpr;
import app.runtime.script.compiler.parser.ast.NodeVisitor;
import app.runtime.script.compiler.parser.ast.CallExpr;
import app.runtime.script.compiler.parser.ast.VariableNode;
import app.runtime.script.compiler.parser.ast.NumberNode;
import app.runtime.script.compiler.parser.ast.ArrayLiteral;
import app.runtime.script.compiler.parser.ast.IfStmt;
import app.runtime.script.compiler.parser.ast.Visitor;
import app.runtime.script.compiler.parser.ast.ReturnStmt;
import app.runtime.script.compiler.parser.ast.WhileStmt;
import app.runtime.script.compiler.parser.ast.ExprStmt;
import app.runtime.script.compiler.parser.ast.AssignExpr;
import app.runtime.script.compiler.parser.ast.GroupExpr;
import app.runtime.script.compiler.parser.ast.StringLiteral;

/**
 * Visits child nodes and returns true as soon as any child does; leaf nodes return false.
 */
public abstract class AnyChildVisitor implements Visitor {
    @Override
    public boolean visit(ExprStmt exprStmt) {
        return exprStmt.first.accept(this)
                || exprStmt.second.accept(this);
    }

    @Override
    public boolean visit(NodeVisitor nodeVisitor) {
        return nodeVisitor.first.accept(this);
    }

    @Override
    public boolean visit(CallExpr call) {
        return call.first.accept(this);
    }

    @Override
    public boolean visit(AssignExpr assign) {
        // Because of ||, second is skipped whenever first returns true, so anything a subclass
        // does while visiting second may not run.
        return assign.first.accept(this)
                || assign.second.accept(this);
    }

    @Override
    public boolean visit(NumberNode number) {
        return number.first.accept(this);
    }

    @Override
    public boolean visit(StringLiteral str) {
        return false;
    }

    @Override
    public boolean visit(ArrayLiteral array) {
        // Ends the walk without visiting any elements, so nothing nested in an array literal can
        // make the result true.
        return false;
    }

    @Override
    public boolean visit(VariableNode variable) {
        return variable.first.accept(this);
    }

    @Override
    public boolean visit(IfStmt ifStmt) {
        return ifStmt.first.accept(this)
                || ifStmt.second.accept(this);
    }

    @Override
    public boolean visit(UnaryExpr unary) {
        return unary.first.accept(this);
    }

    @Override
    public boolean visit(WhileStmt whileStmt) {
        return whileStmt.first.accept(this)
                || whileStmt.second.accept(this);
    }

    @Override
    public boolean visit(ReturnStmt returnStmt) {
        return returnStmt.first.accept(this);
    }

    @Override
    public boolean visit(GroupExpr group) {
        return group.first.accept(this)
                || group.second.accept(this);
    }

    /**
     * These three predicates return false for every instance; a subclass must override them to
     * report otherwise.
     */
    @Override
    public boolean isLiteral() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isUnary() {
        return false;
    }
}
