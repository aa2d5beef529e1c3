/*
 * Empty Node marker interface for the grammar parser, with no declared methods.
 */
package app.core.grammar.parser;

public interface Node {}
