/*
 * Empty Sink interface returned by SyntaxHooks.newSink, null unless overridden.
 */
package app.core.engine.syntax.output;

public interface Sink {}
