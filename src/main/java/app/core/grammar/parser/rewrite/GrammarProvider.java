/*
 * Empty GrammarProvider marker interface in the parser rewrite package.
 */
package app.core.grammar.parser.rewrite;

public interface GrammarProvider {}
