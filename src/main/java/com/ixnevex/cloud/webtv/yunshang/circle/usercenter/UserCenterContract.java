/*
 * Requests on another user's page: the first load and topic pages after a last topic id, plus
 * follow, unfollow, block, unblock and mail permission by user name.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

public interface UserCenterContract {
    interface CircleApi {
        void loadUserCenter(String username, String dstUserName, String lastTopicId);
        void loadMoreTopics(String username, String dstUserName, String lastTopicId);
        void follow(String dstUsername);
        void unfollow(String dstUsername);
        void block(String dstUsername);
        void unblock(String dstUsername);
        void allowMail(String dstUsername);
    }
}
