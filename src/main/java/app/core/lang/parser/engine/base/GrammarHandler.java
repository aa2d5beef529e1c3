/*
 * Empty GrammarHandler marker interface in the parser engine base package.
 */
package app.core.lang.parser.engine.base;

public interface GrammarHandler {}
