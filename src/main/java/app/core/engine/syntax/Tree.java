/*
 * Empty generic Tree interface returned by the abstract SyntaxHooks.mark hook.
 */
package app.core.engine.syntax;

public interface Tree<T> {}
