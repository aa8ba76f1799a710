/*
 * Callbacks a circle-topic screen answers: one load error, the topic, its posts, and a success and
 * an error method for each action. permitMail is the exception, reporting one result code plus a
 * message.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CirclePostBean;

import java.util.List;

public interface CircleDetailView {
    void showError(int type, String message);
    void showDetail(CircleHomeBean topic);
    void showPosts(List<CirclePostBean> posts);
    void onFollowSuccess(String message);
    void onFollowError(String message);
    void onLoveSuccess();
    void onLoveError(String message);
    void onCancelLoveSuccess();
    void onCancelLoveError(String message);
    void onPostCreated(String message, int type);
    void onCreatePostError(String message);
    void onPostDeleted();
    void onDeletePostError(String message);
    void onTopicDeleted();
    void onDeleteTopicError(String message);
    void onMailPermitResult(int result, String message);
}
