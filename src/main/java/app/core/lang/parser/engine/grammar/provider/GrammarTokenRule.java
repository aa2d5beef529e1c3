/*
 * Package-private GrammarRule implementation with no state or behavior of its own.
 */
package app.core.lang.parser.engine.grammar.provider;

import app.core.lang.parser.engine.base.GrammarRule;

class GrammarTokenRule implements GrammarRule {}
