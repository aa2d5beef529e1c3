/*
 * Abstract provider holding a Context for subclasses, which must implement parsing, building a
 * GrammarRule from a Token, and setting the context.
 */
package app.core.lang.parser.engine.base;

import app.core.lang.parser.engine.context.Context;
import app.core.lang.parser.engine.token.Token;

public abstract class ProviderBase {
    protected Context context;

    protected abstract void parse();

    protected abstract GrammarRule createRule(Token token);

    public abstract void setContext(Context context);
}
