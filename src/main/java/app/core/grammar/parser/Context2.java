/*
 * Empty marker interface in the grammar parser package; it declares no members.
 */
package app.core.grammar.parser;

public interface Context2 {}
