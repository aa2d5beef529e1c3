// Stands for RxHttp's CacheMode (renamed).
package http.wrapper.cache;

public enum TextRenderer {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
