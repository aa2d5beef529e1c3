/*
 * Base node with two child slots; accept returns the visitor's boolean answer.
 */
package app.runtime.script.compiler.parser.ast;

public abstract class Node {
    public Node first;
    public Node second;

    public abstract boolean accept(Visitor visitor);
}
