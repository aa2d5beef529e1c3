// Stands for okhttp3.ConnectionPool under its obfuscated name.
package u5b4eu9246u885au650fu85fdu8bb6;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

public class u7105u8a16u9185u5d7fu7be7u501cu79ae {
    final ConnectionPool raw;

    public u7105u8a16u9185u5d7fu7be7u501cu79ae(int maxIdleConnections, long keepAliveDuration, TimeUnit unit) {
        raw = new ConnectionPool(maxIdleConnections, keepAliveDuration, unit);
    }
}
