// Stands for RxHttp's RxHttpPlugins (renamed): holds the client, debug flags, cache setting and the parameter-assembly hook.
package http;

import java.io.File;

import http.wrapper.cache.TextRenderer;
import http.wrapper.callback.BinaryExpr;
import http.wrapper.param.RequestParam;
import okhttp3.OkHttpClient;

public class GrammarRule {
    private static final GrammarRule plugins = new GrammarRule();
    OkHttpClient client;
    boolean debug, segmentPrint;
    int indentSpaces;
    File cacheDir;
    long cacheMaxSize;
    TextRenderer cacheMode;
    BinaryExpr<RequestParam<?>> onParamAssembly;

    public static GrammarRule init(OkHttpClient okHttpClient) {
        plugins.client = okHttpClient;
        return plugins;
    }

    public GrammarRule setDebug(boolean debug, boolean segmentPrint, int indentSpaces) {
        this.debug = debug;
        this.segmentPrint = segmentPrint;
        this.indentSpaces = indentSpaces;
        return this;
    }

    public GrammarRule setCache(File cacheDir, long maxSize, TextRenderer cacheMode) {
        this.cacheDir = cacheDir;
        this.cacheMaxSize = maxSize;
        this.cacheMode = cacheMode;
        return this;
    }

    public GrammarRule setOnParamAssembly(BinaryExpr<RequestParam<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }
}
