/*
 * Extends Node with a forward link to another LinkedNode, passing the name through to Node.
 */
package app.project.module.domain.model.entity.record;

import app.project.module.domain.model.entity.Node;

public class LinkedNode extends Node {
    private static final long serialVersionUID = 1L;

    public LinkedNode(String name) {
        super(name);
    }

    /**
     * Assigning next directly leaves the inherited last unchanged, while setNext keeps both equal.
     */
    public LinkedNode next;

    // Sets the following node and also records it as the inherited last node.
    public void setNext(LinkedNode node) {
        next = node;
        last = node;
    }
}
