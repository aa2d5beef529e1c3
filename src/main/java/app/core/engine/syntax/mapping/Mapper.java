/*
 * Empty two-parameter Mapper interface returned by SyntaxHooks.combine, null by default.
 */
package app.core.engine.syntax.mapping;

public interface Mapper<K, V> {}
