// Stands for okhttp3.Response under its obfuscated name.
package u5b4eu9246u885au650fu85fdu8bb6;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 {
    final Response raw;

    u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659(Response raw) {
        this.raw = raw;
    }

    /** body */
    public ResponseBody 煋扨嘛舓矅() {
        return raw.body();
    }

    public void close() {
        raw.close();
    }
}
