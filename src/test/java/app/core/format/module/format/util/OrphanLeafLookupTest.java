/*
 * Checks the four LeafLookup.evaluate methods against trees built from stub leaves. Each method
 * scans the root's direct children in order, takes the first non-null answer from a leaf, and
 * yields null when no leaf answers. The inner subtree holds answers that differ from every
 * expected result, so a lookup that descended into it would fail.
 */
package app.core.format.module.format.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.core.format.base.Tree;
import app.core.format.base.context.Context;
import app.core.format.base.rules.GrammarRule;

public class OrphanLeafLookupTest {
    static final GrammarRule<?> RULE = new GrammarRule<Object>() {};
    static final Context CTX = new Context() {};

    // A leaf that answers only the check named by m (b, t, f, v) and asserts rule and context came through.
    static Tree.Leaf leaf(String m, Object answer) {
        return new Tree.Leaf() {
            // Every check asserts that the shared rule and context instances arrived, so each call
            // also tests that they are passed through unchanged.
            Object a(String check, GrammarRule<?> r, Context c) {
                assertSame(RULE, r);
                assertSame(CTX, c);
                return check.equals(m) ? answer : null;
            }
            public List<Tree> children() { return Collections.emptyList(); }
            public Boolean checkBoolean(GrammarRule<?> r, Context c) { return (Boolean) a("b", r, c); }
            public String checkText(GrammarRule<?> r, Context c) { return (String) a("t", r, c); }
            public Boolean checkFlag(GrammarRule<?> r, Context c) { return (Boolean) a("f", r, c); }
            public Boolean checkValue(GrammarRule<?> r, Context c) { return (Boolean) a("v", r, c); }
        };
    }

    /**
     * Tree needs only children here, so a lambda gives a plain, non-leaf node.
     */
    static Tree tree(Tree... kids) { return () -> Arrays.asList(kids); }

    @Test
    public void firstLeafAnswerWinsAndNonLeavesAreSkipped() {
        Tree inner = tree(leaf("b", true), leaf("t", "deep"), leaf("f", false), leaf("v", true));
        Tree t = tree(inner, leaf("b", false), leaf("t", "x"), leaf("f", true), leaf("v", false),
                leaf("b", true), leaf("t", "y"), leaf("f", false), leaf("v", true));
        // The first top-level "b" leaf answers false, so the later true is never reached; likewise
        // "x" wins over "y".
        assertEquals(false, LeafLookup.evaluateBoolean(RULE, t, CTX));
        assertEquals("x", LeafLookup.evaluateText(RULE, t, CTX));
        assertEquals(true, LeafLookup.evaluateFlag(RULE, t, CTX));
        assertEquals(false, LeafLookup.evaluateValue(RULE, t, CTX));

        // inner is skipped and the "x" leaf answers none of the four checks, so every lookup
        // yields null; an empty tree does too.
        Tree none = tree(inner, leaf("x", true));
        assertNull(LeafLookup.evaluateBoolean(RULE, none, CTX));
        assertNull(LeafLookup.evaluateText(RULE, none, CTX));
        assertNull(LeafLookup.evaluateFlag(RULE, none, CTX));
        assertNull(LeafLookup.evaluateValue(RULE, tree(), CTX));
    }
}
