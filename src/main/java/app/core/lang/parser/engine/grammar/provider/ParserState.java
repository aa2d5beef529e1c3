/*
 * Mutable parser state that implements Context and links to a next state, with a provider, a
 * Frames stack and an input.
 */
package app.core.lang.parser.engine.grammar.provider;

import app.core.lang.parser.engine.context.Context;
import app.core.lang.parser.engine.grammar.expr.ExprProvider;
import app.core.lang.parser.engine.grammar.expr.Frames;

public class ParserState implements Context {
    public ParserState next;
    public ExprProvider provider;
    public Frames context;
    /**
     * ExprProvider.accepts compares this with Objects.equals, so a null input matches a frame
     * whose input is also null.
     */
    public String input;
}
