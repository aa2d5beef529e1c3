/*
 * Factory that wraps a Literal and a Context in a new ReferenceNode and hands it back typed as
 * Node; TextSubstituter's simplify uses it to build replacement nodes.
 */
package app.core.engine.script.lang.passes.text.substitute;

import app.core.engine.script.lang.ast.Context;
import app.core.engine.script.lang.ast.Literal;
import app.core.engine.script.lang.ast.Node;
import app.core.engine.script.lang.ast.ReferenceNode;

class ReferenceNodeFactory {
    static Node create(Literal literal, Context context) {
        return new ReferenceNode(literal, context);
    }
}
