/*
 * Provides no-op extension points for a template engine: each hook receives the engine, a Source
 * or Context, and a node, wrapper, element list or scope, and its return value is what the caller
 * carries forward. A subclass can replace any of these by overriding the matching hook.
 */
package app.core.engine.template.hooks;

import java.util.List;
import app.core.engine.template.BaseNode;
import app.core.engine.template.Context;
import app.core.engine.template.Source;
import app.core.engine.template.TemplateEngine;
import app.core.engine.template.Types;
import app.core.engine.template.Scope;
import app.core.engine.template.model.Element;

/**
 * Every hook returns its last argument unchanged; subclasses override the ones they need.
 */
public abstract class TemplateHooks {

    public BaseNode<?> visitNode(TemplateEngine engine, Context context, Source source, BaseNode<?> node) {
        return node;
    }

    public Wrapper wrap(TemplateEngine engine, Source source, Wrapper current) {
        return current;
    }

    /**
     * The default hands back the very same list object, so an override that edits it in place
     * changes what the caller sees.
     */
    public List<Element> items(TemplateEngine engine, Source source, List<Element> list) {
        return list;
    }

    /**
     * Unlike the other hooks, this one gets no Source, only the Context.
     */
    public Scope scope(TemplateEngine engine, Context context, Scope scope) {
        return scope;
    }

    public BaseNode<?> visitTemplate(TemplateEngine engine, Types.Tmpl tmpl, Source source, BaseNode<?> node) {
        return node;
    }

    public BaseNode<?> visitSlot(TemplateEngine engine, Types.Slot slot, Source source, BaseNode<?> node) {
        return node;
    }

    public BaseNode<?> visitKind(TemplateEngine engine, Types.Kind kind, Source source, BaseNode<?> node) {
        return node;
    }

    public BaseNode<?> visitPlain(TemplateEngine engine, Source source, BaseNode<?> node) {
        return node;
    }

    public BaseNode<?> visitBlock(TemplateEngine engine, Types.Block block, Source source, BaseNode<?> node) {
        return node;
    }

    public BaseNode<?> visitFilter(TemplateEngine engine, Types.Filter filter, Source source, BaseNode<?> node) {
        return node;
    }

    /**
     * By default the visitor is never called, so no child nodes are traversed here.
     */
    public BaseNode<?> walk(TemplateEngine engine, Types.NodeVisitor visitor, Source source, BaseNode<?> node) {
        return node;
    }
}
