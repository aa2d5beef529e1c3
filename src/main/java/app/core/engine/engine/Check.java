/*
 * Declares Check, an empty interface returned by SyntaxHooks.check, which gives null unless
 * overridden.
 */
package app.core.engine.engine;

public interface Check {}
