/*
 * Empty GrammarProvider marker in the tree mapping package, with no members.
 */
package app.type.grammar.tree.mapping;

public interface GrammarProvider {}
