/*
 * Token holding only a mutable name; ProviderBase.createRule takes one.
 */
package app.core.lang.parser.engine.token;

public class Token {
    public String name;
}
