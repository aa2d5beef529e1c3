// Stands for okhttp3.MediaType under its obfuscated name.
package u5b4eu9246u885au650fu85fdu8bb6;

import okhttp3.MediaType;

public class u52b2u7801u9fa2u5bf7u589cu55cb {
    final MediaType raw;

    u52b2u7801u9fa2u5bf7u589cu55cb(MediaType raw) {
        this.raw = raw;
    }

    /** parse */
    public static u52b2u7801u9fa2u5bf7u589cu55cb 塱悀郩勵壈暠桕刴沵丞(String type) {
        return new u52b2u7801u9fa2u5bf7u589cu55cb(MediaType.parse(type));
    }
}
