/*
 * Empty generic Token interface returned by the abstract SyntaxHooks.findToken hook.
 */
package app.core.engine.syntax;

public interface Token<T> {}
