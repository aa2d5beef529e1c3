/*
 * A tree node exposes its direct children, and a Leaf also answers four checks for a grammar rule
 * in a context. LeafLookup scans leaf children in order and treats a null answer as no answer.
 */
package app.core.format.base;

import java.util.List;

import app.core.format.base.context.Context;
import app.core.format.base.rules.GrammarRule;

public interface Tree {
    List<Tree> children();

    interface Leaf extends Tree {
        Boolean checkBoolean(GrammarRule<?> rule, Context context);
        String checkText(GrammarRule<?> rule, Context context);
        Boolean checkFlag(GrammarRule<?> rule, Context context);
        Boolean checkValue(GrammarRule<?> rule, Context context);
    }
}
