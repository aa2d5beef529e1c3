/*
 * Empty Result interface returned by SyntaxHooks.parse, null by default.
 */
package app.core.engine.syntax.result;

public interface Result {}
