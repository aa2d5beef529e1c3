/*
 * Empty generic Result marker; it declares no members despite its type parameter.
 */
package app.core.grammar.parser;

public interface Result<T> {}
