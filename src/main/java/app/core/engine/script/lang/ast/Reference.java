/*
 * Empty marker for what a ReferenceNode points at; Literal implements it.
 */
package app.core.engine.script.lang.ast;

public interface Reference {}
