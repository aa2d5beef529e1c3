/*
 * Empty generic rule type that LeafLookup forwards unchanged to each Leaf check.
 */
package app.core.format.base.rules;

public interface GrammarRule<T> {}
