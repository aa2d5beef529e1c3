/*
 * Boolean visitor over the compiler AST: each node class's accept calls its own visit overload and
 * returns the answer to the caller. The three predicates isLiteral, isEmpty and isUnary take no
 * node argument; AnyChildVisitor returns false from each.
 */
package app.runtime.script.compiler.parser.ast;

public interface Visitor {
    boolean visit(ExprStmt node);
    boolean visit(NodeVisitor node);
    boolean visit(CallExpr node);
    boolean visit(AssignExpr node);
    boolean visit(NumberNode node);
    boolean visit(StringLiteral node);
    boolean visit(ArrayLiteral node);
    boolean visit(VariableNode node);
    boolean visit(IfStmt node);
    boolean visit(UnaryExpr node);
    boolean visit(WhileStmt node);
    boolean visit(ReturnStmt node);
    boolean visit(GroupExpr node);
    boolean isLiteral();
    boolean isEmpty();
    boolean isUnary();
}
