/*
 * Node kind with no data that dispatches to visit(VisitorNode); TextSubstituter throws there.
 */
package app.core.engine.script.lang.ast;

import app.core.engine.script.lang.ast.nodes.NodeVisitor;

public class VisitorNode implements Node {
    @Override
    public Node accept(NodeVisitor visitor) {
        return visitor.visit(this);
    }
}
