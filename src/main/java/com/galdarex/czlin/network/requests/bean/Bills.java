/*
 * Holds a list of bill history entries; the outer object and each HistoryBean expose getters only,
 * and every entry value is kept as a String.
 */
package com.galdarex.czlin.network.requests.bean;

import java.util.List;

public class Bills {
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public static class HistoryBean {
        private String name;
        private String time;
        private String userid;
        private String title;
        /**
         * Kept as text, so any arithmetic on the fee needs the caller to parse it first.
         */
        private String fee;
        private String status;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getUserid() {
            return userid;
        }

        public String getTitle() {
            return title;
        }

        public String getFee() {
            return fee;
        }

        public String getStatus() {
            return status;
        }
    }
}
