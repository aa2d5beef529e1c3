/*
 * Empty Context interface given to TemplateHooks.visitNode and TemplateHooks.scope.
 */
package app.core.engine.template;

public interface Context {}
