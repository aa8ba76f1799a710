package com.ixnevex.cloud.webtv.yunshang.entity;

/**
 * Holds a name and an int score, which is 0 until filled.
 */
public class PracticeRankBean {
    private String name;
    private int score;

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}
