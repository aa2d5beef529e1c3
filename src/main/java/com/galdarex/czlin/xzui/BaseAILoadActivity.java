/*
 * Base of the screens that wait on AI work (MovieInfoActivity); it adds nothing to BaseActivity.
 */
package com.galdarex.czlin.xzui;

public abstract class BaseAILoadActivity extends BaseActivity {
}
