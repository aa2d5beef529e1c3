// Stands for okhttp3.Call under its obfuscated name.
package u5b4eu9246u885au650fu85fdu8bb6;

import java.io.IOException;

import okhttp3.Call;

public class u5657u8db1u657cu640du54f3_2 {
    final Call raw;

    u5657u8db1u657cu640du54f3_2(Call raw) {
        this.raw = raw;
    }

    /** execute */
    public u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 玃軁快珙啧鑜牆畢() throws IOException {
        return new u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659(raw.execute());
    }

    public void cancel() {
        raw.cancel();
    }
}
