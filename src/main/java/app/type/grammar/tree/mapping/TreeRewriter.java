/*
 * Self-typed fluent interface: configuration methods return the implementing type T so calls chain
 * without casts, and two rewrite methods map a template or node, plus environment and arguments,
 * to a result.
 */
package app.type.grammar.tree.mapping;

import java.util.Collection;

import app.type.grammar.tree.Environment;
import app.type.grammar.tree.Node;
import app.type.grammar.tree.TreeTemplate;
import app.type.grammar.grammar.Literal;

public interface TreeRewriter<T extends TreeRewriter<T>> {

    /**
     * Only forwards to atClass, so overriding atClass changes both.
     */
    default T rewriteClass(Class<?> type) {
        return atClass(type);
    }

    Class<?> getTargetClass();

    T atClass(Class<?> type);
    T named(String name);
    T withFlag(boolean flag);
    T onLiteral(Literal.Kind kind, Template template);
    T onElement(Literal.Element element);

    GrammarProvider rewriteTemplate(TreeTemplate template, Environment environment, Collection<ArgumentNode> arguments);

    NodeResult rewriteNode(Node node, Environment environment, Collection<ArgumentNode> arguments);
}
