/*
 * Sends the friend-circle requests for one view: loading the newFriends list, paging the friends'
 * timeline, following and unfollowing a user, and posting a comment. Each result goes back to the
 * FriendView given at construction. Every method formats a time string, uses it both in the URL
 * and as the request id, and reads the current user name from AppContext. It then posts a
 * query-style string passed through RequestEncryptor.encrypt with that id. Each anonymous
 * ResponseCallback parses the reply with JsonParser and routes it by its code to the matching
 * success or failure method of the view. The calls run asynchronously, so the view hears back
 * later from the callback.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.util.Log;
import android.widget.ImageView;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonRecFriends;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.ixnevex.cloud.webtv.yunshang.utils.ErrorMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.ReplyChecker;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 朋友的逻辑处理
 */

public class FriendPresenter implements FriendContract.Presenter {

    /**
     * Receives every outcome; it is set once in the constructor and called from the callbacks
     * after each request completes.
     */
    private FriendView view;

    public FriendPresenter(FriendView view) {
        this.view = view;
    }

    @Override
    public void loadNewFriends() {
        // The same formatted time string serves as request id, URL timestamp and input to
        // RequestEncryptor.encrypt, so the three stay paired for this one request.
        String time = new SimpleDateFormat("").format(new Date());
        String requestId = time;
        String url = "http://api.circle.example/api?timestamp=" + time;
        // The user name is read from AppContext on every call, so a change of user applies from
        // the next request on.
        String userName = (String) AppContext.getInstance().getValue("userName");
        String requestData = "siteId=170&method=newFriends&username=" + userName;
        // The tag groups requests so OkHttpUtils can cancel them together; the body is the output
        // of RequestEncryptor.encrypt, not the plain requestData string.
        OkHttpUtils.postByte().url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(requestId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonRecFriends>(new JsonParser(), requestId) {
                    @Override
                    public void onResponse(JsonRecFriends response, int id) {
                        handleFriends(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call also reaches showNewFriendsError here, because
                        // isCanceled is not checked as it is for the timeline.
                        view.showNewFriendsError();
                    }

                    void handleFriends(JsonRecFriends bean, int id) {
                        // Code 200 with a non-empty list shows the friends; a null or empty list
                        // and any other code all end in showNewFriendsError, so the view cannot
                        // tell these cases apart.
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                view.showNewFriends(bean.getData());
                            } else {
                                view.showNewFriendsError();
                            }
                        } else {
                            view.showNewFriendsError();
                        }

                    }
                });
    }

    /**
     * lastTopicId "0" marks the first page and any other value a later page; every result and
     * error call below carries which of the two it was.
     */
    @Override
    public void loadFriendTimeline(final String lastTopicId) {
        String time = new SimpleDateFormat("").format(new Date());
        String requestId = time;
        String url = "http://api.circle.example/api?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String requestData = "siteId=170&method=friendTends&username=" + userName + "&lastTopicId=" + lastTopicId;
        OkHttpUtils.postByte().url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(requestId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCircleHome>(new JsonParser(), requestId) {
                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        handleTimeline(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Cancelled calls report nothing. Other transport errors map to 0 on the
                        // first page and 1 on later pages, both with an empty message.
                        if (!call.isCanceled()) {
                            if ("0".equals(lastTopicId)) {
                                view.showTimelineError(0, "");
                            } else {
                                view.showTimelineError(1, "");
                            }
                        }
                    }

                    void handleTimeline(JsonCircleHome bean, int id) {
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // The boolean is false for the first page and true for later
                                // pages.
                                if ("0".equals(lastTopicId)) {
                                    view.showTimeline(bean.getData(), false);
                                } else {
                                    view.showTimeline(bean.getData(), true);
                                }
                            } else {
                                // A 200 reply with no entries maps to 2 on the first page and 3 on
                                // later pages; for example, loading with lastTopicId "57" and
                                // getting an empty list yields 3.
                                if ("0".equals(lastTopicId)) {
                                    view.showTimelineError(2, "");
                                } else {
                                    view.showTimelineError(3, "");
                                }
                            }
                        } else {
                            // Any other code maps to 4 or 5 with the text from
                            // ErrorMessages.getMessage, so the six error values are three causes
                            // times two page kinds.
                            if ("0".equals(lastTopicId)) {
                                view.showTimelineError(4, ErrorMessages.getMessage(bean.getCode()));
                            } else {
                                view.showTimelineError(5, ErrorMessages.getMessage(bean.getCode()));
                            }
                        }
                    }
                });
    }

    /**
     * The ImageView and position are never sent; they ride into the callback so the view can
     * update the tapped item when the reply arrives.
     */
    @Override
    public void follow(String dstUsername, final ImageView imageView, final int position) {
        String time = new SimpleDateFormat("").format(new Date());
        String requestId = time;
        String url = "http://api.circle.example/api?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String requestData = "siteId=170&method=follow&username=" + userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte().url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(requestId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestId) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleFollow(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Appending "" turns a null exception message into the text "null", so the
                        // log call always gets a string.
                        Log.e("error_http", e.getMessage() + "");
                        view.followFailed("", imageView);
                    }

                    // Only code 200 counts as followed; other codes pass their ErrorMessages text,
                    // while transport errors pass an empty message.
                    void handleFollow(BaseBean bean, int id) {
                        if (bean.getCode() == 200) {
                            view.followSuccess(imageView, position);
                        } else {
                            view.followFailed(ErrorMessages.getMessage(bean.getCode()), imageView);
                        }
                    }
                });
    }

    /**
     * Mirrors follow with method=unfollow and the unfollow view callbacks; transport errors are
     * not logged here.
     */
    @Override
    public void unfollow(String dstUsername, final ImageView imageView, final int position) {
        String time = new SimpleDateFormat("").format(new Date());
        String requestId = time;
        String url = "http://api.circle.example/api?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String requestData = "siteId=170&method=unfollow&username=" + userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte().url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(requestId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestId) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleUnfollow(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.unfollowFailed("", imageView);
                    }

                    void handleUnfollow(BaseBean bean, int id) {
                        if (bean.getCode() == 200) {
                            view.unfollowSuccess(imageView, position);
                        } else {
                            view.unfollowFailed(ErrorMessages.getMessage(bean.getCode()), imageView);
                        }
                    }
                });
    }

    /**
     * topicId, content and reply go through encodeParam so that '&' or '=' in user text cannot
     * split the query string; a null reply is sent as an empty value.
     */
    @Override
    public void createComment(String topicId, String content, final String reply) {
        String time = new SimpleDateFormat("").format(new Date());
        String requestId = time;
        String url = "http://api.circle.example/api?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String requestData = "siteId=170&method=createPost&username=" + userName + "&reply=" + encodeParam(reply) + "&topicId=" + encodeParam(topicId) + "&content=" + encodeParam(content);
        OkHttpUtils.postByte().url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(requestId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCircleComment>(new JsonParser(), requestId) {
                    @Override
                    public void onResponse(JsonCircleComment response, int id) {
                        handleComment(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.commentFailed("");
                    }

                    void handleComment(JsonCircleComment bean, int id) {
                        if (bean.getCode() == 200) {
                            // The third argument is 1 when ReplyChecker.isEmpty(reply) holds and 0
                            // otherwise; the post id is taken from the reply data.
                            if (ReplyChecker.isEmpty(reply)) {
                                view.commentSuccess(bean.getData().getPostId(), "", 1);
                            } else {
                                view.commentSuccess(bean.getData().getPostId(), "", 0);
                            }
                        } else if (bean.getCode() == 155) {
                            view.commentFailed("您已经被管理员限制言论！");
                        } else {
                            view.commentFailed(ErrorMessages.getMessage(bean.getCode()));
                        }
                    }
                });
    }

    /**
     * Returns "" for null, otherwise the form-urlencoded text, e.g. "a b&c" becomes "a+b%26c".
     * UTF-8 is a charset every Java platform must support, so the fallback to the raw value is not
     * expected to run.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
