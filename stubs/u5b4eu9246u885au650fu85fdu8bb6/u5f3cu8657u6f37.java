// Stands for okhttp3.Request (+ Builder) under its obfuscated name.
package u5b4eu9246u885au650fu85fdu8bb6;

import okhttp3.Request;

public class u5f3cu8657u6f37 {
    final Request raw;

    u5f3cu8657u6f37(Request raw) {
        this.raw = raw;
    }

    /** newBuilder */
    public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 刢獔砒佧鰑婫鯵() {
        return new u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2(raw.newBuilder());
    }

    /** Request.Builder */
    public static class u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 {
        final Request.Builder b;

        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2() {
            this(new Request.Builder());
        }

        u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2(Request.Builder b) {
            this.b = b;
        }

        /** url */
        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 皑唡禙脱羉倔(String url) {
            b.url(url);
            return this;
        }

        /** header */
        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 刢獔砒佧鰑婫鯵(String name, String value) {
            b.header(name, value);
            return this;
        }

        /** addHeader */
        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 鼾觛项塘灅荩钭蘸烞愯堣(String name, String value) {
            b.addHeader(name, value);
            return this;
        }

        /** post */
        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 蘺喼彣佭岠(u5538u4e23u6a5eu5dafu5babu7a5bu7358u7112u5762 body) {
            b.post(body.raw);
            return this;
        }

        /** build */
        public u5f3cu8657u6f37 婡锉窦() {
            return new u5f3cu8657u6f37(b.build());
        }
    }
}
