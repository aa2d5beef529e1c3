/*
 * Declares Handle, an empty generic interface returned by SyntaxHooks.openHandle.
 */
package app.core.engine.engine;

public interface Handle<T> {}
