/*
 * Empty Filter marker interface among the grammar parser node types.
 */
package app.core.grammar.parser.nodes;

public interface Filter {}
