/*
 * Empty Context interface that LeafLookup forwards unchanged to each Leaf check.
 */
package app.core.format.base.context;

public interface Context {}
