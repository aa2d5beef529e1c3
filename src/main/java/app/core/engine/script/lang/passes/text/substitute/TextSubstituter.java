/*
 * Substitutes a value's text into a node tree. visit(ValueNode, Node) stores the text in a shared
 * field, then dispatches the node; block and variable nodes forward to their references, other
 * kinds throw, and simplify builds the replacement literal from the stored text.
 */
package app.core.engine.script.lang.passes.text.substitute;

import app.core.engine.script.lang.ast.Context;
import app.core.engine.script.lang.ast.Literal;
import app.core.engine.script.lang.ast.Node;
import app.core.engine.script.lang.ast.NumberNode;
import app.core.engine.script.lang.ast.Reference;
import app.core.engine.script.lang.ast.ReferenceNode;
import app.core.engine.script.lang.ast.VariableNode;
import app.core.engine.script.lang.ast.VisitorNode;
import app.core.engine.script.lang.ast.BaseNode;
import app.core.engine.script.lang.ast.nodes.BlockNodeRef;
import app.core.engine.script.lang.ast.nodes.ContextNode;
import app.core.engine.script.lang.ast.nodes.GrammarProvider;
import app.core.engine.script.lang.ast.nodes.NodeReference;
import app.core.engine.script.lang.ast.nodes.NodeVisitor;
import app.core.engine.script.lang.ast.nodes.ValueNode;

class TextSubstituter extends BaseNode implements NodeVisitor {
    /**
     * Null until visit(ValueNode, Node) sets it; each such call overwrites it, so simplify uses
     * the latest value.
     */
    private String text;

    TextSubstituter(Context context) { super(context); }

    // Replaces a reference to an empty string literal with a literal holding the captured text.
    @Override
    public Node simplify(ReferenceNode node) {
        Reference ref = node.reference;
        if (ref instanceof Literal && ((Literal) ref).value.equals(""))
            return ReferenceNodeFactory.create(new Literal(text, ((Literal) ref).location), node.context);
        // Non-matching references are returned as the same node, leaving the tree unchanged there.
        return node;
    }

    @Override
    public Node visit(VisitorNode node) {
        // Throws Error rather than an Exception, so catch (Exception) blocks don't stop it.
        throw new Error();
    }

    @Override
    public Node visit(BlockNodeRef node) {
        // Follows the reference, so nested blocks recurse until they reach a handled or throwing
        // node kind.
        return node.reference.accept(this);
    }

    @Override
    public Node visit(NumberNode node) {
        throw new Error();
    }

    @Override
    public Node visit(VariableNode node) {
        return node.reference.accept(this);
    }

    @Override
    public Node visit(GrammarProvider node) {
        throw new Error();
    }

    @Override
    public Node visit(ContextNode node) {
        throw new Error();
    }

    @Override
    public Node visit(NodeReference node) {
        throw new Error();
    }

    // Captures the value's text, then visits the given node with it.
    public Node visit(ValueNode value, Node node) {
        // Set before dispatch so that simplify sees this value.
        text = value.value;
        return node.accept(this);
    }
}
