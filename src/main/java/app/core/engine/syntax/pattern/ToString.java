/*
 * Empty config interface taken only by SyntaxHooks.visit in place of PatternEnv.
 */
package app.core.engine.syntax.pattern;

public interface ToString {}
