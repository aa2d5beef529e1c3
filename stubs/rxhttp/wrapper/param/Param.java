// Stands for RxHttp's Param: the parameters of one request.
package rxhttp.wrapper.param;

import java.util.LinkedHashMap;
import java.util.Map;

public class Param<P> {
    public final Map<String, Object> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public P add(String key, Object value) {
        params.put(key, value);
        return (P) this;
    }
}
