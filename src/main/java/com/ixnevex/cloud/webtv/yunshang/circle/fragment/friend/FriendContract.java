/*
 * Friend-screen actions. follow and unfollow carry the icon and row position so their results can
 * be applied to the right star.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.widget.ImageView;

public interface FriendContract {
    interface Presenter {
        void loadNewFriends();
        void loadFriendTimeline(String lastTopicId);
        void follow(String dstUsername, ImageView imageView, int position);
        void unfollow(String dstUsername, ImageView imageView, int position);
        void createComment(String topicId, String content, String reply);
    }
}
