/*
 * Runs GrammarProvider.parse on linked ParserState pairs. It checks what parse pops from the
 * current context and what frame it pushes onto the next state's context, and which token names
 * createRule accepts. state links a state to a next state with the same input "in", and parse
 * asserts that a provider was set.
 */
package app.core.lang.parser.engine.base;

import static org.junit.Assert.*;

import org.junit.Test;

import app.core.lang.parser.engine.grammar.expr.Frames;
import app.core.lang.parser.engine.grammar.provider.GrammarProvider;
import app.core.lang.parser.engine.grammar.provider.ParserState;
import app.core.lang.parser.engine.token.Token;

public class OrphanGrammarProviderTest {
    static ParserState state(Frames context, Frames nextContext) {
        ParserState s = new ParserState(), next = new ParserState();
        s.input = next.input = "in";
        s.context = context;
        s.next = next;
        next.context = nextContext;
        return s;
    }

    static ParserState parse(ParserState s) {
        ProviderBase p = new GrammarProvider();
        p.context = s;
        p.parse();
        assertNotNull(s.provider);
        return s;
    }

    @Test
    public void parsePopsRejectedEntryAndFramesNextContext() {
        // The top frame was built with "other" rather than the input "in", so parse pops it and
        // leaves "a". It then pushes onto the next context a ProviderFrame holding the provider,
        // the same Frames object and the input "in".
        ParserState s = parse(state(new Frames().push("a").push(new Frames.ProviderFrame(null, null, "other")), new Frames()));
        Frames.ProviderFrame f = (Frames.ProviderFrame) s.next.context.pop();
        assertSame(s.provider, f.provider);
        assertSame(s.context, f.context);
        assertEquals("in", f.input);
        assertEquals("a", s.context.pop());
        assertTrue(s.context.isEmpty());

        // Accepted: nothing popped; no next context, so no frame.
        Object top = new Frames.ProviderFrame(null, null, "in");
        s = parse(state(new Frames().push(top), null));
        assertSame(top, s.context.pop());
        assertNull(s.next.context);

        // Empty context: no frame either.
        s = parse(state(new Frames(), new Frames()));
        assertTrue(s.next.context.isEmpty());
    }

    @Test
    public void createRuleOnlyForGrammar() {
        ProviderBase p = new GrammarProvider();
        Token t = new Token();
        t.name = "grammar";
        // Only the name "grammar" yields a rule; "expr" yields null.
        assertNotNull(p.createRule(t));
        t.name = "expr";
        assertNull(p.createRule(t));
    }
}
