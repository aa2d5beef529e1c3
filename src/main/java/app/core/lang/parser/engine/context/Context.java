/*
 * Empty parser Context interface; ParserState implements it and ProviderBase holds one.
 */
package app.core.lang.parser.engine.context;

public interface Context {}
