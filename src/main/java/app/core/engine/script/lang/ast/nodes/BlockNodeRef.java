/*
 * Node wrapping another node in reference; TextSubstituter follows that field to continue
 * dispatch, so it must be non-null there.
 */
package app.core.engine.script.lang.ast.nodes;

import app.core.engine.script.lang.ast.Node;

public class BlockNodeRef implements Node {
    public Node reference;

    @Override
    public Node accept(NodeVisitor visitor) {
        return visitor.visit(this);
    }
}
