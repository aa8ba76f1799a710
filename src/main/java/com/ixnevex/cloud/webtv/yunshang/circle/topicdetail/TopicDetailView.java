/*
 * Callbacks for a tag page: topics with a more flag, tag info, and comment results, each paired
 * with its own error callback.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CircleTagBean;

import java.util.List;

public interface TopicDetailView {
    void showTopics(List<CircleHomeBean> topics, boolean more);
    void showTopicsError(int type, String message);
    void showTagInfo(CircleTagBean tag);
    void showTagInfoError(String message);
    void showCommentSuccess(String postId, String message, int type);
    void showCommentError(String message);
}
