/*
 * A last-in-first-out stack of arbitrary entries backed by an ArrayDeque, with ProviderFrame as a
 * typed entry recording a provider, a Frames context and an input string. push returns the same
 * stack so calls chain.
 */
package app.core.lang.parser.engine.grammar.expr;

import java.util.ArrayDeque;
import java.util.Deque;

public class Frames {
    private final Deque<Object> entries = new ArrayDeque<>();

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public Object peek() {
        // Returns null on an empty stack, which fails ExprProvider.accepts' instanceof test, so
        // accepts gives false there.
        return entries.peek();
    }

    public Object pop() {
        // Unlike peek, throws NoSuchElementException on an empty stack, so callers check isEmpty
        // first.
        return entries.pop();
    }

    public Frames push(Object entry) {
        // ArrayDeque rejects null elements, so pushing null throws NullPointerException.
        entries.push(entry);
        return this;
    }

    public static class ProviderFrame {
        public final ExprProvider provider;
        public final Frames context;
        public final String input;

        public ProviderFrame(ExprProvider provider, Frames context, String input) {
            this.provider = provider;
            this.context = context;
            this.input = input;
        }
    }
}
