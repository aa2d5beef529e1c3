/*
 * Node kind with no data dispatched to visit(GrammarProvider); TextSubstituter rejects it by
 * throwing an Error.
 */
package app.core.engine.script.lang.ast.nodes;

import app.core.engine.script.lang.ast.Node;

public class GrammarProvider implements Node {
    @Override
    public Node accept(NodeVisitor visitor) {
        return visitor.visit(this);
    }
}
