/*
 * Empty Fragment interface produced by the abstract SyntaxHooks.buildFragment hook.
 */
package app.core.engine.syntax;

public interface Fragment {}
