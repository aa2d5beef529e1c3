// Stands for RxHttp's RxHttpPlugins: holds the client, debug flags, cache setting and the parameter-assembly hook.
package rxhttp;

import java.io.File;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.callback.Consumer;
import rxhttp.wrapper.param.Param;

/**
 * This class only stores these settings, and unlike the library it applies no logging, caching or
 * parameter hook itself.
 */
public class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();
    OkHttpClient client;
    boolean debug, segmentPrint;
    int indentSpaces;
    File cacheDir;
    long cacheMaxSize;
    CacheMode cacheMode;
    Consumer<Param<?>> onParamAssembly;

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        plugins.client = okHttpClient;
        return plugins;
    }

    public RxHttpPlugins setDebug(boolean debug, boolean segmentPrint, int indentSpaces) {
        this.debug = debug;
        this.segmentPrint = segmentPrint;
        this.indentSpaces = indentSpaces;
        return this;
    }

    public RxHttpPlugins setCache(File cacheDir, long maxSize, CacheMode cacheMode) {
        this.cacheDir = cacheDir;
        this.cacheMaxSize = maxSize;
        this.cacheMode = cacheMode;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }
}
