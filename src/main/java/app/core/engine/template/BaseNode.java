/*
 * Empty generic node interface that each TemplateHooks visit hook returns unchanged by default.
 */
package app.core.engine.template;

public interface BaseNode<T> {}
