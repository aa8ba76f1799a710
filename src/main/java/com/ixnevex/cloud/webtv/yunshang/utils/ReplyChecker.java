package com.ixnevex.cloud.webtv.yunshang.utils;

/**
 * Tells whether a reply target was given.
 */
public class ReplyChecker {

    public static boolean isEmpty(String reply) {
        return reply == null || reply.trim().isEmpty();
    }

    public static boolean isValid(String reply) {
        return !isEmpty(reply);
    }
}
