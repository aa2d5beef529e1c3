/*
 * Checks TextSubstituter.visit with a ValueNode source against each kind of target. A
 * ReferenceNode over an empty Literal yields a new ReferenceNode carrying the value, and one over
 * a non-empty Literal comes back as the same instance. Block and variable nodes are followed
 * through to their reference, and the remaining node kinds throw.
 */
package app.core.engine.script.lang.passes.text.substitute;

import static org.junit.Assert.*;

import org.junit.Test;

import app.core.engine.script.lang.ast.Context;
import app.core.engine.script.lang.ast.Literal;
import app.core.engine.script.lang.ast.Node;
import app.core.engine.script.lang.ast.NumberNode;
import app.core.engine.script.lang.ast.ReferenceNode;
import app.core.engine.script.lang.ast.VariableNode;
import app.core.engine.script.lang.ast.VisitorNode;
import app.core.engine.script.lang.ast.nodes.BlockNodeRef;
import app.core.engine.script.lang.ast.nodes.ContextNode;
import app.core.engine.script.lang.ast.nodes.GrammarProvider;
import app.core.engine.script.lang.ast.nodes.NodeReference;
import app.core.engine.script.lang.ast.nodes.ValueNode;

public class OrphanTextSubstituterTest {
    @Test
    public void substitutesTextIntoEmptyLiteral() {
        Context ctx = new Context() {};
        TextSubstituter r = new TextSubstituter(ctx);
        ValueNode v = new ValueNode();
        v.value = "hi";

        // The empty literal at location 7 becomes "hi" at location 7, and the result keeps the
        // original context.
        ReferenceNode out = (ReferenceNode) r.visit(v, new ReferenceNode(new Literal("", 7), ctx));
        Literal lit = (Literal) out.reference;
        assertEquals("hi", lit.value);
        assertEquals(7, lit.location);
        assertSame(ctx, out.context);

        ReferenceNode keep = new ReferenceNode(new Literal("x", 1), ctx);
        assertSame(keep, r.visit(v, keep));

        // Blocks and variables forward to their references.
        VariableNode var = new VariableNode();
        var.reference = new ReferenceNode(new Literal("", 2), ctx);
        BlockNodeRef block = new BlockNodeRef();
        block.reference = var;
        // Changing the value to "yo" shows that the nested result carries the current value, not
        // an earlier one.
        v.value = "yo";
        assertEquals("yo", ((Literal) ((ReferenceNode) r.visit(v, block)).reference).value);

        // The class check demands exactly Error, since assertThrows would also accept a subclass
        // such as AssertionError.
        for (Node n : new Node[]{new VisitorNode(), new NumberNode(), new GrammarProvider(), new ContextNode(), new NodeReference()})
            assertEquals(Error.class, assertThrows(Error.class, () -> r.visit(v, n)).getClass());
    }
}
