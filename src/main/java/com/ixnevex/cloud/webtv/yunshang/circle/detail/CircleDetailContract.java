/*
 * Nine circle-topic actions. fetchPosts takes the last post id as its cursor, and the detail
 * screen always passes "0" there.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

public interface CircleDetailContract {
    interface Presenter {
        void fetchTopicDetail(String topicId);
        void fetchPosts(String topicId, String lastPostId);
        void follow(String dstUsername);
        void loveTopic(String topicId);
        void cancelLove(String topicId);
        void createPost(String topicId, String content, String reply);
        void deletePost(String postId);
        void deleteTopic(String topicId);
        void permitMail(String dstUsername);
    }
}
