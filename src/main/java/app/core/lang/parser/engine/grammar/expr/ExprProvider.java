package app.core.lang.parser.engine.grammar.expr;

import java.util.Objects;

import app.core.lang.parser.engine.grammar.provider.ParserState;

public class ExprProvider {
    private final ParserState next;

    public ExprProvider(ParserState next) {
        this.next = next;
    }

    // Accepts a context whose top entry is a frame left for the next state's input.
    public boolean accepts(Frames context) {
        Object top = context.peek();
        return top instanceof Frames.ProviderFrame && Objects.equals(((Frames.ProviderFrame) top).input, next.input);
    }
}
