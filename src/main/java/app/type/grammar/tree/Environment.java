/*
 * Empty Environment marker interface in the grammar tree package.
 */
package app.type.grammar.tree;

public interface Environment {}
