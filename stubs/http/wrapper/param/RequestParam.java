// Stands for RxHttp's Param (renamed): the parameters of one request.
package http.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParam<P> {
    public final Map<String, Object> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public P add(String key, Object value) {
        params.put(key, value);
        return (P) this;
    }
}
