/*
 * Specializes RegexCheck's check hook, signalling rejection by throwing the inherited exception
 * rather than returning a value.
 */
package app.engine.text.validation.core.matching.checks;

public class RejectOnMatchCheck extends RegexCheck {

    // Rejects the pair only when both matchers accept it.
    @Override
    protected void check(String regex, String input) {
        // Short-circuit evaluation consults the inherited matcher only after Regex.matches has
        // already matched.
        if (Regex.matches(regex, input) && matcher.matches(regex, input))
            throw exception;
    }
}
