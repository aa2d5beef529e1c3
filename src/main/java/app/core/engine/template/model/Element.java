/*
 * Empty Element interface whose lists TemplateHooks.items passes through unchanged by default.
 */
package app.core.engine.template.model;

public interface Element {}
