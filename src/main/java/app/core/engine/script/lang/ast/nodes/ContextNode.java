/*
 * Node kind with no data whose accept calls the visitor's visit(ContextNode) overload.
 */
package app.core.engine.script.lang.ast.nodes;

import app.core.engine.script.lang.ast.Node;

public class ContextNode implements Node {
    @Override
    public Node accept(NodeVisitor visitor) {
        return visitor.visit(this);
    }
}
