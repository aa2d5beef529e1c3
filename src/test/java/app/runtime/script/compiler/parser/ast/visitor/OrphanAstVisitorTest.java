/*
 * Pins down which children a default AnyChildVisitor walks for each node type. Each leaf logs its
 * name and returns a fixed answer, so the log shows the visiting order and where a true answer
 * stops the walk. Group, if, while, assign and expression-statement nodes visit the first child,
 * then the second, and stop at the first true. Several other types visit only the first child, and
 * string and array literals visit neither.
 */
package app.runtime.script.compiler.parser.ast.visitor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.runtime.script.compiler.parser.ast.*;

public class OrphanAstVisitorTest {
    final List<String> log = new ArrayList<>();
    final AnyChildVisitor walker = new AnyChildVisitor() {};

    /**
     * Each call to accept appends the name, so the log records every visit in order.
     */
    Node leaf(String name, boolean answer) {
        return new Node() {
            public boolean accept(Visitor v) {
                log.add(name);
                return answer;
            }
        };
    }

    static Node node(Node n, Node first, Node second) {
        n.first = first;
        n.second = second;
        return n;
    }

    /**
     * Clearing first means each log check covers a single walk.
     */
    boolean walk(Node n) {
        log.clear();
        return n.accept(walker);
    }

    @Test
    public void walksDepthFirstAndShortCircuits() {
        Node t = node(new GroupExpr(), node(new IfStmt(), leaf("a", false), leaf("b", false)),
                node(new WhileStmt(), leaf("c", false), leaf("d", false)));
        assertFalse(walk(t));
        // With every leaf answering false, all four are visited depth first and the result is
        // false.
        assertEquals(Arrays.asList("a", "b", "c", "d"), log);

        assertTrue(walk(node(new AssignExpr(), leaf("a", true), leaf("b", true))));
        // The first child answers true, so the second is never visited.
        assertEquals(Arrays.asList("a"), log);

        assertTrue(walk(node(new ExprStmt(), leaf("a", true), leaf("b", false))));
        assertEquals(Arrays.asList("a"), log);
    }

    @Test
    public void childrenNeverWalked() {
        for (Node n : new Node[]{new NodeVisitor(), new CallExpr(), new NumberNode(), new VariableNode(), new UnaryExpr(), new ReturnStmt()}) {
            // The second child would answer true, yet the result is false and only "first" is
            // logged, so these types stop after the first child.
            assertFalse(walk(node(n, leaf("first", false), leaf("second", true))));
            assertEquals(Arrays.asList("first"), log);
        }
        for (Node n : new Node[]{new StringLiteral(), new ArrayLiteral()}) {
            assertFalse(walk(node(n, leaf("first", true), leaf("second", true))));
            assertTrue(log.isEmpty());
        }
    }
}
