/*
 * Four static lookups share one scan over a tree's direct children and differ only in which Leaf
 * check they call, passing the rule and context through unchanged. Non-leaf children are skipped
 * and never searched recursively.
 */
package app.core.format.module.format.util;

import app.core.format.base.Tree;
import app.core.format.base.context.Context;
import app.core.format.base.rules.GrammarRule;

// Asks each leaf child of a tree in turn and returns the first non-null answer.
public class LeafLookup {

    /**
     * Child order decides the result: if the first leaf gives false and a later one true, false is
     * returned.
     */
    public static Boolean evaluateBoolean(GrammarRule<?> rule, Tree tree, Context context) {
        for (Tree child : tree.children()) {
            if (child instanceof Tree.Leaf) {
                Boolean result = ((Tree.Leaf) child).checkBoolean(rule, context);
                if (result != null) {
                    return result;
                }
            }
        }
        // Null means no leaf answered, including a tree with no children, so callers must check it
        // before unboxing.
        return null;
    }

    public static String evaluateText(GrammarRule<?> rule, Tree tree, Context context) {
        for (Tree child : tree.children()) {
            if (child instanceof Tree.Leaf) {
                String text = ((Tree.Leaf) child).checkText(rule, context);
                if (text != null) {
                    return text;
                }
            }
        }
        // When no leaf gives text, this returns null rather than an empty string.
        return null;
    }

    public static Boolean evaluateFlag(GrammarRule<?> rule, Tree tree, Context context) {
        for (Tree child : tree.children()) {
            if (child instanceof Tree.Leaf) {
                Boolean result = ((Tree.Leaf) child).checkFlag(rule, context);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    public static Boolean evaluateValue(GrammarRule<?> rule, Tree tree, Context context) {
        for (Tree child : tree.children()) {
            if (child instanceof Tree.Leaf) {
                Boolean result = ((Tree.Leaf) child).checkValue(rule, context);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

}
