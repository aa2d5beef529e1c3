/*
 * Declares the hooks for syntax processing, each taking a grammar rule, scope or node plus a
 * target Class. Five operations are abstract and must be given by every subclass. The rest return
 * null until overridden, so callers must treat null as "no result".
 */
package app.core.engine.syntax.context;

import app.core.engine.syntax.Node;
import app.core.engine.syntax.result.Result;
import app.core.engine.syntax.Binding;
import app.core.engine.engine.Check;
import app.core.engine.engine.Handle;
import app.core.engine.syntax.Fragment;
import app.core.engine.syntax.Scope;
import app.core.engine.syntax.Token;
import app.core.engine.syntax.Tree;
import app.core.engine.syntax.mapping.Mapper;
import app.core.engine.syntax.model.Mapping;
import app.core.engine.syntax.model.ScopeModel;
import app.core.engine.syntax.output.Sink;
import app.core.engine.syntax.pattern.PatternEnv;
import app.core.engine.syntax.pattern.ToString;

public abstract class SyntaxHooks {

    /**
     * Returns null by default, so a subclass that does not override this yields no Binding.
     */
    public Binding bind(GrammarRule<?> rule, PatternEnv env, Class<?> type) {
        return null;
    }

    public abstract Mapping<?> createMapping(GrammarRule<?> rule, PatternEnv env, Class<?> type);

    public abstract Token<?> findToken(Scope scope, PatternEnv env, Class<?> type);

    public Check check(GrammarRule<?> rule, PatternEnv env, Class<?> type) {
        return null;
    }

    public abstract Fragment buildFragment(Scope scope, PatternEnv env, Class<?> type);

    public Handle<?> openHandle(GrammarRule<?> rule, PatternEnv env, Class<?> type) {
        return null;
    }

    /**
     * The only hook that takes a ToString config in place of a PatternEnv; it returns null unless
     * overridden.
     */
    public Object visit(Node node, ToString config, Class<?> type) {
        return null;
    }

    public Result parse(GrammarRule<?> rule, PatternEnv env, Class<?> type) {
        return null;
    }

    public abstract ScopeModel findScope(GrammarRule<?> rule, PatternEnv env, Class<?> type);

    public abstract Tree<?> mark(Node node, PatternEnv env, Class<?> type);

    /**
     * Unlike the other rule-based hooks, it takes no PatternEnv; it returns null by default.
     */
    public Sink newSink(GrammarRule<?> rule, Class<?> type) {
        return null;
    }

    public Mapper<?, ?> combine(GrammarRule<?> rule, PatternEnv env, Class<?> type) {
        return null;
    }
}
