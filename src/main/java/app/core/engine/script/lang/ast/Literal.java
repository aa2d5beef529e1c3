/*
 * Immutable pair of a string value and an int location, usable wherever a Reference is expected.
 */
package app.core.engine.script.lang.ast;

public class Literal implements Reference {
    public final String value;
    public final int location;

    public Literal(String value, int location) {
        this.value = value;
        this.location = location;
    }
}
