/*
 * Callbacks a friends screen receives: recommended friends, a page of timeline topics with a more
 * flag, follow and unfollow results, and the outcome of a comment.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.RecFriendBean;

import java.util.List;

public interface FriendView {
    void showNewFriends(List<RecFriendBean> friends);
    void showNewFriendsError();
    void showTimeline(List<CircleHomeBean> topics, boolean more);
    void showTimelineError(int type, String message);
    /**
     * Follow and unfollow callbacks hand back the ImageView and list position they concern. Their
     * failure callbacks carry a message and the ImageView, but no position.
     */
    void followSuccess(ImageView imageView, int position);
    void followFailed(String message, ImageView imageView);
    void unfollowSuccess(ImageView imageView, int position);
    void unfollowFailed(String message, ImageView imageView);
    void commentSuccess(String postId, String message, int type);
    void commentFailed(String message);
}
