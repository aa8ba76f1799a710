package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

public interface UserCenterContract {
    interface CircleApi {
        void loadUserCenter(String username, String dstUserName, String lastTopicId);
        void loadMoreTopics(String username, String dstUserName, String lastTopicId);
        void follow(String username);
        void unfollow(String username);
        void block(String username);
        void unblock(String username);
        void allowMail(String username);
    }
}
