// Stands for iwgang countdownview's DynamicConfig (+ Builder, setters under their obfuscated names).
package cn.iwgang.countdownview;

public class DynamicConfig {
    Boolean showDay, showHour, showMinute, showSecond, showMillisecond;

    public static class Builder {
        private final DynamicConfig config = new DynamicConfig();

        /** setShowDay */
        public Builder 堏効偶慍亁隇黑(Boolean show) {
            config.showDay = show;
            return this;
        }

        /** setShowHour */
        public Builder 撎钒(Boolean show) {
            config.showHour = show;
            return this;
        }

        /** setShowMinute */
        public Builder 岍裏貪曹敹琵晛棼欆镀镔旍(Boolean show) {
            config.showMinute = show;
            return this;
        }

        /** setShowSecond */
        public Builder 衆沔熩罜恱珕嚥蔪渟檡溩湲(Boolean show) {
            config.showSecond = show;
            return this;
        }

        /** setShowMillisecond */
        public Builder 箟艞兓廧彶(Boolean show) {
            config.showMillisecond = show;
            return this;
        }

        public DynamicConfig build() {
            return config;
        }
    }
}
