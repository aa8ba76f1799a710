/*
 * Maps a server error code to the Chinese message that is shown to the user.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

/**
 * The text shown for an error code of the server.
 */
public class ErrorMessages {

    public static String getMessage(int code) {
        switch (code) {
            case 101:
                return "用户名或密码错误！";
            case 102:
                return "用户不存在！";
            case 103:
                return "该手机号已注册！";
            case 104:
                return "验证码错误！";
            case 105:
                return "请求参数错误！";
            case 155:
                return "您已经被管理员限制言论！";
            case 404:
                return "内容不存在或已删除！";
            // Any code not listed here, including 200 or a negative number, gets the generic
            // try-again-later message.
            default:
                return "请求失败，请稍后重试！";
        }
    }
}
