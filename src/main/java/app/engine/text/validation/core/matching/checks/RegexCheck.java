/*
 * Abstract check holding a pluggable Matcher and an exception that subclasses may throw from their
 * check on a regex and input.
 */
package app.engine.text.validation.core.matching.checks;

public abstract class RegexCheck {
    protected Matcher matcher;
    protected RuntimeException exception;

    protected abstract void check(String regex, String input);

    public interface Matcher {
        boolean matches(String regex, String input);
    }
}
