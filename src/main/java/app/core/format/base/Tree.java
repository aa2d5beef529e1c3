package app.core.format.base;

import java.util.List;

import app.core.format.base.context.Context2;
import app.core.format.base.rules.GrammarRule;

public interface Tree {
    List<Tree> children();

    interface Leaf extends Tree {
        Boolean checkBoolean(GrammarRule<?> rule, Context2 context);
        String checkText(GrammarRule<?> rule, Context2 context);
        Boolean checkFlag(GrammarRule<?> rule, Context2 context);
        Boolean checkValue(GrammarRule<?> rule, Context2 context);
    }
}
