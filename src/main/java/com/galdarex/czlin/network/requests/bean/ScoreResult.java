/*
 * Response envelope holding a code, a message and a nested DataDTO. The payload carries an
 * evaluation, a suggestion, an integer total score and a list of ScoreBean entries, and it maps
 * the total score to one of four bands.
 */
package com.galdarex.czlin.network.requests.bean;

import java.util.List;

public class ScoreResult {

    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        private String evaluate;
        private String suggest;

        private int totalScore;
        private List<ScoreBean> scoreInfo;


        public String getEvaluate() {
            return evaluate;
        }

        public String getSuggest() {
            return suggest;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public List<ScoreBean> getScoreInfo() {
            return scoreInfo;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public void setScoreInfo(List<ScoreBean> scoreInfo) {
            this.scoreInfo = scoreInfo;
        }

        /**
         * Checks fixed thresholds from the top down: 75 and above gives 1, 50 to 74 gives 2, 25 to
         * 49 gives 3, and anything lower, negatives included, gives 4. For example, 60 fails the
         * first test and returns 2, and exactly 25 returns 3.
         */
        public int getTotalScoreType() {
            if (this.totalScore >= 75) {
                return 1;
            } else if (this.totalScore >= 50) {
                return 2;
            } else if (this.totalScore >= 25) {
                return 3;
            } else {
                return 4;
            }
        }

    }
}
