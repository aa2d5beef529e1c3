/*
 * Holder for a mutable text value, read by TextSubstituter.visit just before it dispatches the
 * target node.
 */
package app.core.engine.script.lang.ast.nodes;

public class ValueNode {
    public String value;
}
