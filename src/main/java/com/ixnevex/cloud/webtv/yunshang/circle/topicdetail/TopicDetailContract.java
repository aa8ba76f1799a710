/*
 * Requests for a tag: a topic page after a last topic id, the tag's info, and a reply post.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

public interface TopicDetailContract {
    interface CircleDetailContract {
        void loadTagPage(String tagId, String lastTopicId);
        void loadTagInfo(String tagId);
        void createPost(String topicId, String reply, String atUser);
    }
}
