/*
 * Serializable node linked through last; its constructor ignores the name argument.
 */
package app.project.module.domain.model.entity;

import java.io.Serializable;

public class Node implements Serializable {
    private static final long serialVersionUID = 1L;

    public Node last;

    public Node(String name) {}
}
