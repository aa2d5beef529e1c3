/*
 * Node holding a Reference and its Context. Unlike every other node kind here, its accept calls
 * the visitor's simplify method rather than a visit overload, so replacement logic for references
 * lives there.
 */
package app.core.engine.script.lang.ast;

import app.core.engine.script.lang.ast.nodes.NodeVisitor;

public class ReferenceNode implements Node {
    public Reference reference;
    public Context context;

    public ReferenceNode(Reference reference, Context context) {
        this.reference = reference;
        this.context = context;
    }

    @Override
    public Node accept(NodeVisitor visitor) {
        return visitor.simplify(this);
    }
}
