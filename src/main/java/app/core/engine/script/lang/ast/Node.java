/*
 * Visitor-pattern node: accept lets the NodeVisitor pick the handler and returns the Node it
 * produces.
 */
package app.core.engine.script.lang.ast;

import app.core.engine.script.lang.ast.nodes.NodeVisitor;

public interface Node {
    Node accept(NodeVisitor visitor);
}
