// Stands for okhttp3.RequestBody under its obfuscated name.
package u5b4eu9246u885au650fu85fdu8bb6;

import okhttp3.RequestBody;

public class u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762 {
    final RequestBody raw;

    u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762(RequestBody raw) {
        this.raw = raw;
    }

    public static u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762 create(u52b2u7801u9fa2u5bf7u589cu55cb type, String content) {
        return new u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762(RequestBody.create(type.raw, content));
    }
}
