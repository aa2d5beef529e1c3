/*
 * Declares an empty interface, so implementing types take on no methods.
 */
package app.core.engine.template.hooks;

public interface Wrapper {}
