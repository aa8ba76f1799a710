/*
 * Sends the circle detail screen's requests to the server and turns each reply into a call on the
 * view. Every request method takes the same path: it reads the stored user name from AppContext
 * and builds a query string of siteId, method, username and its own arguments. It encrypts that
 * string with RequestEncryptor, keyed by a request id, and posts it through OkHttpUtils with a tag
 * from RequestTags. A ResponseCallback built with a JsonParser and the same request id returns a
 * typed bean, where code 200 means success and any other code leads to an error callback on the
 * view. The only shared state is the view given to the constructor, and the methods do not depend
 * on one another, so they can be called in any order.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCirclePost;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShieldResult;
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
 * Each of the nine request methods repeats the same build, encrypt and post sequence. A change to
 * the URL, media type, site id or parameter layout must therefore be made in every one of them to
 * keep them consistent.
 */
public class CircleDetailPresenter implements CircleDetailContract.Presenter {
    /**
     * Receives every result. It is set once by the constructor and called from the callbacks with
     * no null check, so the object passed in must still accept calls whenever a response or
     * failure arrives.
     */
    private CircleDetailView view;

    public CircleDetailPresenter(CircleDetailView view) {
        this.view = view;
    }

    /**
     * Asks the server for one topic's details and reports either the data or a typed error to the
     * view.
     */
    @Override
    public void fetchTopicDetail(String topicId) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat(sb.toString());
        // The formatted time is used twice: as the timestamp query value and, through requestid,
        // as both the encryption key and the id handed to the callback. Because it is taken once,
        // all three stay equal for a single request.
        String time = date.format(new Date());
        String requestid = time;
        String url = "http://api.circle.example/api" + "?timestamp=" + time;
        // The cast assumes AppContext stores the user name as a String; any other type throws
        // ClassCastException here, before a request is built. If getValue returns null, string
        // concatenation below inserts the literal text null.
        String userName = (String) AppContext.getInstance().getValue("userName");
        // The parameter string is encrypted with the request id as key
        String body = RequestEncryptor.encrypt(requestid,
                "siteId=170&method=topicInfo" + "&username=" + userName + "&topicId=" + topicId);
        // The encrypted string becomes the raw POST body. Every request in this class carries the
        // tag from RequestTags and the same JSON media type.
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCircleDetail>(new JsonParser(), requestid) {
                    @Override
                    public void onResponse(JsonCircleDetail response, int id) {
                        // The parser has already turned the reply into a JsonCircleDetail; the
                        // check of its code is left to handleDetail.
                        handleDetail(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Unlike the other methods in this class, this handler stays silent for a
                        // cancelled call. The others report failure whether or not the call was
                        // cancelled.
                        if (!call.isCanceled()) {
                            // Type 0 marks a transport failure, which lets the view tell it apart
                            // from type 1, a code returned by the server.
                            view.showError(0, "");
                        }
                    }

                    void handleDetail(JsonCircleDetail jsonCircleDetail, int id) {
                        // Worked example: code 200 passes getData() to showDetail, while code 500
                        // leads to showError(1, ErrorMessages.getMessage(500)).
                        if (jsonCircleDetail.getCode() == 200) {
                            view.showDetail(jsonCircleDetail.getData());
                        } else {
                            view.showError(1, ErrorMessages.getMessage(jsonCircleDetail.getCode()));
                        }
                    }
                });
    }

    /**
     * Requests a list of posts for a topic. The list starts from lastPostId, which is appended as
     * given, like topicId.
     */
    @Override
    public void fetchPosts(String topicId, String lastPostId) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat(sb.toString());
        String time = date.format(new Date());
        String requestid = time;
        String url = "http://api.circle.example/api" + "?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String body = RequestEncryptor.encrypt(requestid,
                "siteId=170&method=getPostInfo" + "&username=" + userName + "&topicId=" + topicId + "&lastPostId=" + lastPostId);
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCirclePost>(new JsonParser(), requestid) {
                    @Override
                    public void onResponse(JsonCirclePost response, int id) {
                        handlePosts(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure and a non-200 code both use type 2 here. The view can
                        // tell them apart only by the message, which is empty for a network
                        // failure.
                        view.showError(2, "");
                    }

                    void handlePosts(JsonCirclePost posts, int id) {
                        if (posts.getCode() == 200) {
                            view.showPosts(posts.getData());
                        } else {
                            view.showError(2, ErrorMessages.getMessage(posts.getCode()));
                        }
                    }
                });
    }

    /**
     * Asks the server for the current user to follow dstUsername. Success and failure are each
     * reported through their own view method.
     */
    @Override
    public void follow(String dstUsername) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat(sb.toString());
        String time = date.format(new Date());
        String requestid = time;
        String url = "http://api.circle.example/api" + "?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String body = RequestEncryptor.encrypt(requestid,
                "siteId=170&method=follow" + "&username=" + userName + "&dstUsername=" + dstUsername);
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestid) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleBase(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFollowError("");
                    }

                    void handleBase(BaseBean base, int id) {
                        if (base.getCode() == 200) {
                            // Success is reported with an empty message. Failure carries either an
                            // empty string for a network error or the ErrorMessages text for the
                            // code.
                            view.onFollowSuccess("");
                        } else {
                            view.onFollowError(ErrorMessages.getMessage(base.getCode()));
                        }
                    }

                });
    }

    /**
     * Marks a topic as loved. It pairs with cancelLove, which uses the same parameters and a
     * different method value.
     */
    @Override
    public void loveTopic(String topicId) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat(sb.toString());
        String time = date.format(new Date());
        String requestid = time;
        String url = "http://api.circle.example/api" + "?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String body = RequestEncryptor.encrypt(requestid,
                "siteId=170&method=loveTopic" + "&username=" + userName + "&topicId=" + topicId);
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestid) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleBase(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onLoveError("");
                    }

                    void handleBase(BaseBean base, int id) {
                        if (base.getCode() == 200) {
                            // The success callbacks for love and cancel take no arguments, while
                            // their error callbacks take a message.
                            view.onLoveSuccess();
                        } else {
                            view.onLoveError(ErrorMessages.getMessage(base.getCode()));
                        }
                    }
                });
    }

    /**
     * Removes the current user's love mark from a topic, using the method value exactly as it
     * appears in the parameter string.
     */
    @Override
    public void cancelLove(String topicId) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat(sb.toString());
        String time = date.format(new Date());
        String requestid = time;
        String url = "http://api.circle.example/api" + "?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String body = RequestEncryptor.encrypt(requestid,
                "siteId=170&method=cancleLove" + "&username=" + userName + "&topicId=" + topicId);
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestid) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleBase(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCancelLoveError("");
                    }

                    void handleBase(BaseBean base, int id) {
                        if (base.getCode() == 200) {
                            view.onCancelLoveSuccess();
                        } else {
                            view.onCancelLoveError(ErrorMessages.getMessage(base.getCode()));
                        }
                    }
                });
    }

    /**
     * Creates a post in a topic. The reply parameter is declared final because the anonymous
     * callback reads it again in handleBase after the response arrives.
     */
    @Override
    public void createPost(final String topicId, String content, final String reply) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat(sb.toString());
        String time = date.format(new Date());
        String requestid = time;
        String url = "http://api.circle.example/api" + "?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // Content and reply pass through encodeParam so that characters such as & or = in user
        // text cannot split the parameter string. For example, "a&b=c" becomes "a%26b%3Dc", and a
        // null reply becomes an empty value. The user name and topicId are inserted without
        // encoding.
        String body = RequestEncryptor.encrypt(requestid,
                "siteId=170&method=createPost" + "&username=" + userName + "&topicId=" + topicId + "&content=" + encodeParam(content) + "&reply=" + encodeParam(reply));
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestid) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleBase(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onCreatePostError("");
                    }

                    void handleBase(BaseBean base, int id) {
                        if (base.getCode() == 200) {
                            // ReplyChecker is given the original, unencoded reply. onPostCreated
                            // receives 1 when isValid returns true and 0 otherwise, with the same
                            // empty message in both cases.
                            if (ReplyChecker.isValid(reply)) {
                                view.onPostCreated("", 1);
                            } else {
                                view.onPostCreated("", 0);
                            }
                        } else if (base.getCode() == 155) {
                            view.onCreatePostError("\u60a8\u5df2\u7ecf\u88ab\u7ba1\u7406\u5458\u9650\u5236\u8a00\u8bba\uff01");
                        } else {
                            view.onCreatePostError(ErrorMessages.getMessage(base.getCode()));
                        }
                    }
                });
    }

    /**
     * Deletes one post identified by postId on behalf of the current user.
     */
    @Override
    public void deletePost(String postId) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat(sb.toString());
        String time = date.format(new Date());
        String requestid = time;
        String url = "http://api.circle.example/api" + "?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // Named content here, but it plays the same role as body in the other methods: it holds
        // the encrypted parameter string sent as the request body.
        String content = RequestEncryptor.encrypt(requestid,
                "siteId=170&method=deletePost" + "&username=" + userName + "&postId=" + postId);
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(content)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestid) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleBase(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onDeletePostError("");
                    }

                    void handleBase(BaseBean base, int id) {
                        // Any code other than 200 produces one fixed message, and ErrorMessages is
                        // not consulted. Codes 403 and 500 therefore look the same to the view.
                        if (base.getCode() == 200) {
                            view.onPostDeleted();
                        } else {
                            view.onDeletePostError("\u8bc4\u8bba\u6216\u5df2\u5220\u9664\uff0c\u8bf7\u5237\u65b0\u540e\u91cd\u8bd5\uff01");
                        }
                    }
                });
    }

    /**
     * Deletes a whole topic. It is built the same way as deletePost, with topicId in place of
     * postId.
     */
    @Override
    public void deleteTopic(String topicId) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat(sb.toString());
        String time = date.format(new Date());
        String requestid = time;
        String url = "http://api.circle.example/api" + "?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String body = RequestEncryptor.encrypt(requestid,
                "siteId=170&method=deleteTopic" + "&username=" + userName + "&topicId=" + topicId);
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), requestid) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleBase(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onDeleteTopicError("");
                    }

                    void handleBase(BaseBean base, int id) {
                        if (base.getCode() == 200) {
                            view.onTopicDeleted();
                        } else {
                            // As in deletePost, every non-200 code maps to a single fixed text. A
                            // network failure sends an empty message instead.
                            view.onDeleteTopicError("\u8be5\u4e3b\u9898\u6216\u5df2\u5220\u9664\uff0c\u5220\u9664\u5931\u8d25\uff01");
                        }
                    }
                });
    }

    /**
     * Asks the server whether the current user may send mail to dstUsername. The view receives 1
     * for allowed or 0 for refused, together with a message.
     */
    @Override
    public void permitMail(String dstUsername) {
        StringBuilder sb = new StringBuilder();
        SimpleDateFormat date = new SimpleDateFormat(sb.toString());
        String time = date.format(new Date());
        String requestid = time;
        String url = "http://api.circle.example/api" + "?timestamp=" + time;
        String userName = (String) AppContext.getInstance().getValue("userName");
        String body = RequestEncryptor.encrypt(requestid,
                "siteId=170&method=mailPermit" + "&username=" + userName + "&dstUsername=" + dstUsername);
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(body)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonShieldResult>(new JsonParser(), requestid) {
                    @Override
                    public void onResponse(JsonShieldResult response, int id) {
                        handleShield(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onMailPermitResult(0, "");
                    }

                    void handleShield(JsonShieldResult shieldResult, int id) {
                        // A 200 reply still has to pass two flag checks in its data before mail is
                        // allowed. This branch reads getData() without a null check.
                        if (shieldResult.getCode() == 200) {
                            // The defriend flag is checked before the gag flag. When both are
                            // true, the view receives the defriend message.
                            if (shieldResult.getData().isDefriend()) {
                                view.onMailPermitResult(0, "\u5bf9\u4e0d\u8d77\uff0c\u5bf9\u65b9\u62d2\u7edd\u548c\u4f60\u804a\u5929\uff01");
                            } else if (shieldResult.getData().isGag()) {
                                view.onMailPermitResult(0, "\u5bf9\u4e0d\u8d77\uff0c\u7ba1\u7406\u5458\u7981\u8a00\u4e86\u4f60\uff01");
                            } else {
                                // This is the only branch that reports 1. Every other path reports
                                // 0, including a network failure, a non-200 code and either flag
                                // being set.
                                view.onMailPermitResult(1, "success");
                            }
                        } else {
                            view.onMailPermitResult(0, ErrorMessages.getMessage(shieldResult.getCode()));
                        }
                    }
                });
    }

    /**
     * Makes user text safe to place inside the &-separated parameter string. A null value returns
     * an empty string, so the parameter is sent empty instead of as the text null. Other values
     * are form-encoded as UTF-8, which turns a space into + and each non-ASCII character into
     * percent-escaped UTF-8 bytes.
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
