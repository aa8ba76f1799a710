/*
 * Backs a user's profile screen: it loads the profile with its first topics, pages in more topics,
 * and sends follow, unfollow, block, unblock and messaging-permission requests about another user.
 * Every method reads the acting user's name from AppContext and builds a parameter string. It
 * encrypts that string with a time-based transaction id, posts it asynchronously, and reports the
 * decoded reply to the view given at construction. The only shared state is that view, so requests
 * may run in any order or overlap, and each callback answers only the request that created it.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.usercenter;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleHome;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleUCenter;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.yunshang.utils.ErrorMessages;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Each of the seven operations sends its own method value and reports through its own view
 * methods, except the two loading operations, which share showError and tell cases apart by an
 * integer kind.
 */
public class UserCenterRepository implements UserCenterContract.CircleApi {

    /**
     * Target of every success and failure; set only in the constructor.
     */
    private UserCenterView view;

    public UserCenterRepository(UserCenterView view) {
        this.view = view;
    }

    @Override
    public void loadUserCenter(String username, String dstUserName, String lastTopicId) {
        // The same time string is the URL's timestamp and the transaction id handed to both
        // RequestEncryptor and ResponseCallback.
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // dstUserName selects whose profile is loaded, while the username value sent is always the
        // stored current user; lastTopicId carries the paging cursor.
        String requestData = "siteId=170&method=ucenter&username=" + userName + "&dstUserName=" + dstUserName + "&lastTopicId=" + lastTopicId;
        // Every request in this class follows this pattern: a byte body of encrypted data, a tag
        // from RequestTags, and a new JsonParser decoding into the callback's type.
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCircleUCenter>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(JsonCircleUCenter response, int id) {
                        handleUCenter(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure of the profile load is kind 0 and a non-200 reply is
                        // kind 1, kept separate from kinds 2 and 3 used by paging below.
                        view.showError(0, "");
                    }

                    // Any code-200 reply is passed straight to showUserCenter without checking its
                    // data; other codes send kind 1 with an empty message, with no ErrorMessages
                    // lookup.
                    public void handleUCenter(JsonCircleUCenter json, int id) {
                        if (json.getCode() == 200) {
                            view.showUserCenter(json.getData());
                        } else {
                            view.showError(1, "");
                        }
                    }
                });
    }

    @Override
    public void loadMoreTopics(String username, String dstUserName, String lastTopicId) {
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // Same shape as the profile request but with method moreUserTopic, so only the topic list
        // comes back; lastTopicId selects where the next page starts.
        String requestData = "siteId=170&method=moreUserTopic&username=" + userName + "&dstUserName=" + dstUserName + "&lastTopicId=" + lastTopicId;
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonCircleHome>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(JsonCircleHome response, int id) {
                        handleMoreTopics(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures and non-200 replies both report kind 2, so the view
                        // receives the same call for both.
                        view.showError(2, "");
                    }

                    // A code-200 reply with a non-empty list goes to showMoreTopics, and a null or
                    // empty list reports kind 3. For example, 3 topics returned means
                    // showMoreTopics with those 3, while 0 topics means showError(3, "").
                    public void handleMoreTopics(JsonCircleHome json, int id) {
                        if (json.getCode() == 200) {
                            if (json.getData() != null && json.getData().size() > 0) {
                                view.showMoreTopics(json.getData());
                            } else {
                                view.showError(3, "");
                            }
                        } else {
                            view.showError(2, "");
                        }
                    }
                });
    }

    @Override
    public void follow(String dstUsername) {
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // The target key here is dstUsername, cased differently from the dstUserName key used by
        // the two loading requests.
        String requestData = "siteId=170&method=follow&username=" + userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleFollow(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showFollowError("");
                    }

                    // Only code 200 counts as success; both a non-200 reply and a transport
                    // failure end in showFollowError with an empty message.
                    public void handleFollow(BaseBean json, int id) {
                        if (json.getCode() == 200) {
                            view.showFollowSuccess("");
                        } else {
                            view.showFollowError("");
                        }
                    }
                });
    }

    @Override
    public void unfollow(String dstUsername) {
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // Same as follow but with method unfollow, reporting through the unfollow pair of view
        // methods.
        String requestData = "siteId=170&method=unfollow&username=" + userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleUnfollow(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showUnfollowError("");
                    }

                    public void handleUnfollow(BaseBean json, int id) {
                        // Success is judged only by code 200, because BaseBean carries no data to
                        // inspect.
                        if (json.getCode() == 200) {
                            view.showUnfollowSuccess("");
                        } else {
                            view.showUnfollowError("");
                        }
                    }
                });
    }

    @Override
    public void block(String dstUsername) {
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // Same as follow but with method block; only the success path carries fixed confirmation
        // text, and failures pass an empty message.
        String requestData = "siteId=170&method=block&username=" + userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleBlock(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showBlockError("");
                    }

                    public void handleBlock(BaseBean json, int id) {
                        if (json.getCode() == 200) {
                            view.showBlockSuccess("您已屏蔽该用户！");
                        } else {
                            view.showBlockError("");
                        }
                    }
                });
    }

    @Override
    public void unblock(String dstUsername) {
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // Same as block but with method unblock, again with fixed text only on success.
        String requestData = "siteId=170&method=unblock&username=" + userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<BaseBean>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        handleUnblock(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showUnblockError("");
                    }

                    public void handleUnblock(BaseBean json, int id) {
                        if (json.getCode() == 200) {
                            view.showUnblockSuccess("解除屏蔽成功！");
                        } else {
                            view.showUnblockError("");
                        }
                    }
                });
    }

    @Override
    public void allowMail(String dstUsername) {
        final String timestamp = new SimpleDateFormat("").format(new Date());
        final String transactionId = timestamp;
        final String url = "http://circle-api.example/api?timestamp=" + timestamp;
        String userName = (String) AppContext.getInstance().getValue("userName");
        // Asks whether the current user may send private messages to dstUsername; the answer is a
        // pair of flags in JsonShieldResult rather than just the reply code.
        String requestData = "siteId=170&method=mailPermit&username=" + userName + "&dstUsername=" + dstUsername;
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(transactionId, requestData))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonShieldResult>(new JsonParser(), transactionId) {
                    @Override
                    public void onResponse(JsonShieldResult response, int id) {
                        handleAllowMail(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure reports permission 0 with no message, the same value
                        // used for every refusal below.
                        view.showMailPermit(0, "");
                    }

                    // The defriend flag is checked before the gag flag, so if both are set only
                    // the defriend message is shown. Only code 200 with neither flag set yields
                    // showMailPermit(1, "success"). Every other path passes 0 with a reason, using
                    // ErrorMessages for non-200 codes. The data object is read directly once the
                    // code is 200.
                    public void handleAllowMail(JsonShieldResult json, int id) {
                        if (json.getCode() == 200) {
                            if (json.getData().isDefriend()) {
                                // 对方拒绝和你聊天
                                view.showMailPermit(0, "对不起，对方拒绝和你聊天！");
                            } else {
                                if (json.getData().isGag()) {
                                    // 管理员禁言了你
                                    view.showMailPermit(0, "对不起，管理员禁言了你！");
                                } else {
                                    view.showMailPermit(1, "success");
                                }
                            }
                        } else {
                            view.showMailPermit(0, ErrorMessages.getMessage(json.getCode()));
                        }
                    }
                });
    }
}
