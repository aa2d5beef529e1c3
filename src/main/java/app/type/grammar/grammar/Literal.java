/*
 * Groups two empty nested interfaces, Kind and Element, under Literal.
 */
package app.type.grammar.grammar;

public interface Literal {
    interface Kind {}
    interface Element {}
}
