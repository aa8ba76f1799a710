/*
 * Sends three kinds of request for a circle tag screen: a page of the tag's topics, the tag's own
 * details, and a new post on a topic. Each method builds a parameter string, encrypts it with a
 * time-based transaction id and posts it asynchronously. The parsed reply then goes to the view
 * given at construction. The methods share no state except that view, so they can be called in any
 * order, and results reach the view only through the callbacks, never as return values.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleComment;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleTag;
import com.ixnevex.cloud.webtv.yunshang.utils.ErrorMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.ReplyChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Each contract method sends one method value in the request data and reports both transport
 * failures and server replies through the view.
 */
public class TopicDetailRepository implements TopicDetailContract.CircleDetailContract {

    /**
     * Receives every outcome of every request; assigned only by the constructor.
     */
    private TopicDetailView view;

    public TopicDetailRepository(TopicDetailView view) {
        this.view = view;
    }

    @Override
    public void loadTagPage(String tagId, String lastTopicId) {
        // One formatted time string serves as the URL's timestamp value and as the transaction id
        // passed to both RequestEncryptor and ResponseCallback.
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String username = (String) AppContext.getInstance().getValue("userName");
        // lastTopicId works as the paging cursor: "0" selects the first page, and any other value
        // asks for the topics after that one.
        String requestData = "siteId=170&method=tagPage&username=" + username + "&lastTopicId=" + lastTopicId + "&tagId=" + tagId;
        // The encrypted payload is posted as a byte body, tagged with the value from RequestTags,
        // and decoded into JsonCircleHome by a fresh JsonParser.
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCircleHome>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        handleTagPage(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure is reported as kind 0 on a first-page load and kind
                        // 1 on a later page.
                        if ("0".equals(lastTopicId)) {
                            view.showTopicsError(0, "");
                        } else {
                            view.showTopicsError(1, "");
                        }
                    }

                    // The result depends on the reply code, on whether the data list is non-empty,
                    // and on whether this was the first page. For example, code 200 with 5 topics
                    // and lastTopicId "42" calls showTopics(list, true), while the same reply for
                    // "0" passes false. Non-200 codes give kind 4 on the first page or kind 5
                    // later, with the message ErrorMessages returns for that code.
                    public void handleTagPage(JsonCircleHome json, int id) {
                        if (json.getCode() == 200) {
                            if (json.getData() != null && json.getData().size() > 0) {
                                if ("0".equals(lastTopicId)) {
                                    view.showTopics(json.getData(), false);
                                } else {
                                    view.showTopics(json.getData(), true);
                                }
                            } else {
                                // An empty or null first page is still handed to showTopics with
                                // false rather than reported as an error; only an empty later page
                                // becomes kind 3.
                                if ("0".equals(lastTopicId)) {
                                    view.showTopics(json.getData(), false);
                                } else {
                                    view.showTopicsError(3, "");
                                }
                            }
                        } else {
                            if ("0".equals(lastTopicId)) {
                                view.showTopicsError(4, ErrorMessages.getMessage(json.getCode()));
                            } else {
                                view.showTopicsError(5, ErrorMessages.getMessage(json.getCode()));
                            }
                        }
                    }
                });
    }

    @Override
    public void loadTagInfo(String tagId) {
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String requestData = "siteId=170&method=tagInfo&tagId=" + tagId;
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCircleTag>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(JsonCircleTag response, int id) {
                        handleTagInfo(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showTagInfoError("");
                    }

                    // Only code 200 hands the tag data to the view; any other code becomes the
                    // matching ErrorMessages text.
                    public void handleTagInfo(JsonCircleTag json, int id) {
                        if (json.getCode() == 200) {
                            view.showTagInfo(json.getData());
                        } else {
                            view.showTagInfoError(ErrorMessages.getMessage(json.getCode()));
                        }
                    }
                });
    }

    @Override
    public void createPost(String topicId, String reply, final String atUser) {
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // Only the post text and the mentioned user go through encodeParam, so an & or = in them
        // cannot split the parameter string; a null mention is sent as an empty value.
        String requestData = "siteId=170&method=createPost&username=" + userName + "&topicId=" + topicId + "&content=" + encodeParam(reply) + "&reply=" + encodeParam(atUser);
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCircleComment>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(JsonCircleComment response, int id) {
                        handleCommentResult(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showCommentError("");
                    }

                    // The last argument of showCommentSuccess is 1 when atUser is empty per
                    // ReplyChecker and 0 when it names a user; the new post's id comes from the
                    // reply data.
                    public void handleCommentResult(JsonCircleComment json, int id) {
                        if (json.getCode() == 200) {
                            if (ReplyChecker.isEmpty(atUser)) {
                                view.showCommentSuccess(json.getData().getPostId(), "", 1);
                            } else {
                                view.showCommentSuccess(json.getData().getPostId(), "", 0);
                            }
                        } else {
                            view.showCommentError(ErrorMessages.getMessage(json.getCode()));
                        }
                    }
                });
    }

    /**
     * Percent-encodes a value as UTF-8 for the parameter string, so "a b&c" becomes "a+b%26c", and
     * null yields "". Every Java runtime supports UTF-8, so the checked exception is wrapped
     * instead of declared.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
