/*
 * Presenter for the practice order screen. It makes three independent HTTP calls through
 * OkHttpUtils and reports each outcome to the PracticeOrderView it was given. Order types come
 * from a GET, and a new order is sent as form fields in a POST. The upload token comes from a
 * timestamp-signed, encrypted byte POST, and that signing key is also passed to the reply's
 * ResponseCallback. Each callback maps code 200 to a success call on the view and maps other codes
 * or transport errors to an error call. Code 202 gets its own message only for order types.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.base.ResponseCallback;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeOrderList;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonUpToken;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestEncryptor;
import com.ixnevex.cloud.webtv.yunshang.utils.RequestTags;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class PracticeOrderPresenter implements PracticeOrderContract.Presenter {

    /**
     * This is the target of every callback. Only the constructor assigns it, so the same view
     * receives results from all three requests.
     */
    private PracticeOrderView view;

    PracticeOrderPresenter(PracticeOrderView view) {
        this.view = view;
    }

    @Override
    public void loadOrderTypes(String insId) {
        // The site id is fixed at "170" for every request in this presenter. The institution id is
        // sent under the query key instId here, while submitOrder sends it as insId.
        OkHttpUtils.get()
                .url("http://civilizedapi.example/order/option")
                .addParams("instId", insId)
                .addParams("siteId", "170")
                .build()
                .execute(new JsonCallback<JsonPracticeOrderList>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonPracticeOrderList bean, int id) {
                        handleOrderTypes(bean, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showOrderTypesError("获取类型失败，请稍后再试！");
                    }

                    public void handleOrderTypes(JsonPracticeOrderList bean, int id) {
                        // Code 200 hands the type list to the view and 202 means the server has no
                        // types. Any other code is treated as a failure, so a 202 reply shows the
                        // empty-types message instead of the generic error.
                        if (bean.getCode() == 200) {
                            view.setOrderTypes(bean.getData());
                        } else if (bean.getCode() == 202) {
                            view.showOrderTypesError("暂无任何类型！");
                        } else {
                            view.showOrderTypesError("获取类型出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void submitOrder(String volId, String insId, String address, String detail, String name, String creator, String type, String imgs, String phone) {
        // All nine arguments go straight through as form fields beside the fixed site id. imgs
        // travels as one string field, not as separate parts.
        OkHttpUtils.post()
                .url("http://civilizedapi.example/order/add")
                .addParams("siteId", "170")
                .addParams("volId", volId)
                .addParams("insId", insId)
                .addParams("address", address)
                .addParams("detail", detail)
                .addParams("name", name)
                .addParams("creator", creator)
                .addParams("type", type)
                .addParams("imgs", imgs)
                .addParams("phone", phone)
                .build()
                .execute(new JsonCallback<BaseBean>(new JsonParser()) {
                    @Override
                    public void onResponse(BaseBean bean, int id) {
                        handleSubmitResult(bean, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onSubmitError("上传失败，请稍后再试！");
                    }

                    public void handleSubmitResult(BaseBean bean, int id) {
                        // Only code 200 counts as accepted. The success message tells the user the
                        // submission now waits for review.
                        if (bean.getCode() == 200) {
                            view.onSubmitSuccess("上传成功，等待审核！");
                        } else {
                            view.onSubmitError("上传出错，请稍后再试！");
                        }
                    }
                });
    }

    @Override
    public void fetchUploadToken(final boolean flag) {
        // The pattern yields a 17-digit string: four for the year, two each for month, day, hour,
        // minute and second, and three for milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = sdf.format(new Date());
        // The sign key embeds the same timestamp that goes into the URL query, so each call builds
        // its own key. That key is used both to encrypt the body and to construct the reply
        // callback.
        final String signKey = "YOUR_SIGN_PREFIX" + timeStamp + "YOUR_SIGN_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        String content = "siteId=170&method=getUpToken";

        // The body is the encrypted form string rather than plain form fields. The request is
        // tagged with the value returned by RequestTags.
        OkHttpUtils.postByte()
                .url(url)
                .tag(RequestTags.getInstance().getTag())
                .content(RequestEncryptor.encrypt(signKey, content))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new ResponseCallback<JsonUpToken>(new JsonParser(), signKey) {

                    @Override
                    public void onResponse(JsonUpToken bean, int id) {
                        handleUploadToken(bean, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call is ignored, so cancelling the request raises no error
                        // on the view.
                        if (!call.isCanceled()) {
                            view.onUploadTokenError(flag);
                        }
                    }

                    public void handleUploadToken(JsonUpToken jsonUpToken, int i) {
                        if (jsonUpToken.getCode() == 200) {
                            // flag is echoed back unchanged on success and on every error path.
                            view.onUploadToken(jsonUpToken.getData(), flag);
                        } else {
                            view.onUploadTokenError(flag);
                        }
                    }
                });
    }

}
