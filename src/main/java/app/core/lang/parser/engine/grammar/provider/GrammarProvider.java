/*
 * Installs a new ExprProvider built from the parser state's next field, drops one context entry if
 * that provider rejects the context, and records a provider frame on the next context. Only tokens
 * named "grammar" map to a rule, a GrammarTokenRule.
 */
package app.core.lang.parser.engine.grammar.provider;

import app.core.lang.parser.engine.base.GrammarHandler;
import app.core.lang.parser.engine.base.GrammarRule;
import app.core.lang.parser.engine.base.ProviderBase;
import app.core.lang.parser.engine.context.Context;
import app.core.lang.parser.engine.grammar.expr.ExprProvider;
import app.core.lang.parser.engine.grammar.expr.Frames;
import app.core.lang.parser.engine.token.Token;

public class GrammarProvider extends ProviderBase implements GrammarHandler {

    @Override
    protected void parse() {
        // Assumes the shared context is a ParserState; any other type throws ClassCastException
        // here.
        var state = (ParserState) context;
        var provider = new ExprProvider(state.next);
        state.provider = provider;

        if (!state.context.isEmpty()) {
            // Drop the top entry when the new provider does not accept the current context
            if (!provider.accepts(state.context)) {
                // Only one entry is popped, even if the provider still rejects what remains.
                state.context.pop();
            }
            // The frame is pushed only when a next context exists, and the field takes the value
            // push returns.
            if (state.next.context != null)
                state.next.context = state.next.context.push(new Frames.ProviderFrame(provider, state.context, state.input));
        }
    }

    @Override
    protected GrammarRule createRule(Token token) {
        if (token.name.equals("grammar")) {
            return new GrammarTokenRule();
        }
        // Every other token name yields no rule.
        return null;
    }

    @Override
    public final void setContext(Context context) {

    }

}
