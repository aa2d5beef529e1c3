/*
 * Checks that RejectOnMatchCheck throws its own configured exception only when the regex matches
 * and the injected matcher also answers true, and that the matcher is asked only after the regex
 * has matched.
 */
package app.engine.text.validation.core.matching.checks;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OrphanRejectOnMatchCheckTest {
    @Test
    public void throwsOnlyWhenBothMatch() {
        List<String> asked = new ArrayList<>();
        RejectOnMatchCheck w = new RejectOnMatchCheck();
        w.exception = new IllegalStateException();
        // ArrayList.add returns true, so this records every input it is asked about and answers
        // true only for inputs starting with "a".
        w.matcher = (regex, input) -> asked.add(input) && input.startsWith("a");

        assertSame(w.exception, assertThrows(IllegalStateException.class, () -> w.check("[ab]+", "ab")));
        w.check("[ab]+", "ba");
        w.check("z", "ab");
        // The "z" call is absent because its pattern does not match "ab", so the matcher was never
        // asked.
        assertEquals(Arrays.asList("ab", "ba"), asked);
    }
}
