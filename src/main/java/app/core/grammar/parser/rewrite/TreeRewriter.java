/*
 * Holds rewrite hooks that each take a node and a scope plus one value, and give back a value of
 * the same type. Lists of parser states and grammar providers pass through these hooks as well as
 * results. Overriding one hook changes only that step, and every other hook stays a pass-through.
 */
package app.core.grammar.parser.rewrite;

import java.util.List;

import app.core.grammar.parser.Context2;
import app.core.grammar.parser.Node;
import app.core.grammar.parser.Result;
import app.core.grammar.parser.Scope;
import app.core.grammar.parser.nodes.BlockNode;
import app.core.grammar.parser.nodes.Filter;
import app.core.grammar.parser.nodes.Mode;
import app.core.grammar.parser.nodes.StateNode;
import app.core.grammar.parser.nodes.Visitor;

/** Base rewriter whose hooks all hand back their last argument unchanged unless overridden. */
public abstract class TreeRewriter {
    public Result<?> visitNode(Node node, Context2 input, Scope scope, Result<?> result) {
        return result;
    }

    /**
     * The default returns the same list object, not a copy, so edits made to the returned list
     * also change the list that was passed in.
     */
    public List<ParserState> filterStates(Node node, Scope scope, List<ParserState> states) {
        return states;
    }

    public Result<?> visitResult(Node node, Scope scope, Result<?> result) {
        return result;
    }

    /**
     * The default ignores visitor, and only an override can apply it to result.
     */
    public Result<?> rewriteWith(Node node, Visitor visitor, Scope scope, Result<?> result) {
        return result;
    }

    public Result<?> visitContext(Node node, Context2 input, Scope scope, Result<?> result) {
        return result;
    }

    public Result<?> visitMode(Node node, Mode mode, Scope scope, Result<?> result) {
        return result;
    }

    public List<ParserState> transformStates(Node node, Scope scope, List<ParserState> states) {
        return states;
    }

    public Result<?> visitState(Node node, StateNode state, Scope scope, Result<?> result) {
        return result;
    }

    public Result<?> visitBlock(Node node, BlockNode block, Scope scope, Result<?> result) {
        return result;
    }

    public Result<?> applyFilter(Node node, Filter filter, Scope scope, Result<?> result) {
        return result;
    }

    /**
     * The default does no null check, so a null provider comes back as null.
     */
    public GrammarProvider rewriteProvider(Node node, Scope scope, GrammarProvider provider) {
        return provider;
    }
}
