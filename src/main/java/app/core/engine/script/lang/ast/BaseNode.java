/*
 * Abstract base whose constructor takes a Context but keeps nothing, so subclasses such as
 * TextSubstituter pass it only to satisfy the call.
 */
package app.core.engine.script.lang.ast;

public abstract class BaseNode {
    protected BaseNode(Context context) {}
}
