/*
 * Empty generic grammar rule type taken by most of the SyntaxHooks hooks.
 */
package app.core.engine.syntax.context;

public interface GrammarRule<T> {}
