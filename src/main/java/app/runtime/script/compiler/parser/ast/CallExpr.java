/*
 * Call node; AnyChildVisitor descends only into its first child.
 */
package app.runtime.script.compiler.parser.ast;

public class CallExpr extends Node {
    @Override
    public boolean accept(Visitor visitor) {
        return visitor.visit(this);
    }
}
