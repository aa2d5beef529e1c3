/*
 * Group node; AnyChildVisitor visits both children, stopping at the first true.
 */
package app.runtime.script.compiler.parser.ast;

public class GroupExpr extends Node {
    @Override
    public boolean accept(Visitor visitor) {
        return visitor.visit(this);
    }
}
