/*
 * Whole-string regex match via Pattern.matches, which compiles the pattern anew on each call.
 */
package app.engine.text.validation.core.matching.checks;

import java.util.regex.Pattern;

class Regex {
    static boolean matches(String regex, String input) {
        return Pattern.matches(regex, input);
    }
}
