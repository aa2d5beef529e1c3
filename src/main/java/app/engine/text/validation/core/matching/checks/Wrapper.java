/*
 * Specializes GrammarProvider's check hook, signalling rejection by throwing the inherited
 * exception rather than returning a value.
 */
package app.engine.text.validation.core.matching.checks;

public class Wrapper extends GrammarProvider {

    // Rejects the pair only when both matchers accept it.
    @Override
    protected void check(String regex, String input) {
        // Short-circuit evaluation consults the inherited matcher only after RenderFactory has
        // already matched.
        if (RenderFactory.matches(regex, input) && matcher.matches(regex, input))
            throw exception;
    }
}
