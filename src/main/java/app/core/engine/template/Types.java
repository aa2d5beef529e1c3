/*
 * Groups six empty nested interfaces, each taken as the second argument of one TemplateHooks hook.
 */
package app.core.engine.template;

public interface Types {
    interface Tmpl {}
    interface Slot {}
    interface Kind {}
    interface Block {}
    interface Filter {}
    interface NodeVisitor {}
}
