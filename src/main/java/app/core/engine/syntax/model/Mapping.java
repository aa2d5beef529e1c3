/*
 * Empty generic Mapping interface produced by the abstract createMapping hook.
 */
package app.core.engine.syntax.model;

public interface Mapping<T> {}
