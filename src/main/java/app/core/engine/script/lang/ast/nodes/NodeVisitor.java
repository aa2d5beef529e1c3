/*
 * Visitor over the script AST with one method per node class, each returning a replacement Node.
 * ReferenceNode is the exception: its accept reaches simplify instead of a visit overload, so an
 * implementation must handle both names to cover every node kind.
 */
package app.core.engine.script.lang.ast.nodes;

import app.core.engine.script.lang.ast.Node;
import app.core.engine.script.lang.ast.NumberNode;
import app.core.engine.script.lang.ast.ReferenceNode;
import app.core.engine.script.lang.ast.VariableNode;
import app.core.engine.script.lang.ast.VisitorNode;

public interface NodeVisitor {
    Node simplify(ReferenceNode node);
    Node visit(VisitorNode node);
    Node visit(BlockNodeRef node);
    Node visit(NumberNode node);
    Node visit(VariableNode node);
    Node visit(GrammarProvider node);
    Node visit(ContextNode node);
    Node visit(NodeReference node);
}
