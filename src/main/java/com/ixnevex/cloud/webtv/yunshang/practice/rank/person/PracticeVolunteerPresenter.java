/*
 * Presenter for the volunteer ranking screen, with three independent requests that each report to
 * PracticeVolunteerView. loadVolunteers picks one of three list endpoints by type and fetches one
 * page of results. It tells the view whether the page was the first one so results can be replaced
 * or appended. loadVolunteerDetail fetches a single volunteer by id, and checkVolunteer asks
 * whether a phone number belongs to a volunteer. Those two calls report failure by passing null to
 * the view instead of calling an error method.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeIsVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteer;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeVolunteerDetail;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeVolunteerPresenter implements PracticeVolunteerContract.Presenter {

    private PracticeVolunteerView view;

    PracticeVolunteerPresenter(PracticeVolunteerView view) {
        this.view = view;
    }

    @Override
    public void loadVolunteers(final String page, int type) {
        String url = "";

        // A type of 1 selects listByActTime, 2 selects listByActNum and 3 selects listByScore. Any
        // other value leaves url as the empty string.
        switch (type) {
            case 1:
                url = "http://civilizedapi.example/vol/listByActTime";
                break;
            case 2:
                url = "http://civilizedapi.example/vol/listByActNum";
                break;
            case 3:
                url = "http://civilizedapi.example/vol/listByScore";
                break;
        }

        // page must not be null, because every callback calls page.equals on it. The text "1"
        // marks the first page.
        OkHttpUtils.get()
                .url(url)
                .addParams("siteId", "170")
                .addParams("page", page)
                .build()
                .execute(new JsonCallback<JsonPracticeVolunteer>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonPracticeVolunteer bean, int id) {
                        handleVolunteers(bean, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The boolean is true for any page except "1". For example, page "3"
                        // passes true and page "1" passes false, so the view knows whether this
                        // was a later page.
                        view.showVolunteersError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    public void handleVolunteers(JsonPracticeVolunteer bean, int id) {
                        if (bean.getCode() == 200) {
                            // A 200 reply with a null or empty list is handled like 202. This
                            // means setVolunteers only ever receives a non-empty list.
                            if (bean.getData() == null || bean.getData().size() <= 0) {
                                view.showVolunteersError("暂无任何志愿者！", !page.equals("1"));
                            } else {
                                view.setVolunteers(bean.getData(), !page.equals("1"));
                            }
                        } else if (bean.getCode() == 202) {
                            view.showVolunteersError("暂无任何志愿者！", !page.equals("1"));
                        } else {
                            view.showVolunteersError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }

    @Override
    public void loadVolunteerDetail(String volId) {
        // Unlike the list and check requests, this one sends no site id, only the volunteer id.
        OkHttpUtils.get()
                .url("http://civilizedapi.example/vol/briefInfo")
                .addParams("volId", volId)
                .build()
                .execute(new JsonCallback<JsonPracticeVolunteerDetail>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonPracticeVolunteerDetail bean, int id) {
                        handleVolunteerDetail(bean, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is signalled by passing null to setVolunteerDetail, so the view
                        // must accept a null detail.
                        view.setVolunteerDetail(null);
                    }

                    public void handleVolunteerDetail(JsonPracticeVolunteerDetail bean, int id) {
                        if (bean.getCode() == 200) {
                            view.setVolunteerDetail(bean.getData());
                        } else {
                            view.setVolunteerDetail(null);
                        }
                    }
                });
    }

    @Override
    public void checkVolunteer(String phone) {
        // The phone number is posted as a form field with the fixed site id.
        OkHttpUtils.post()
                .url("http://civilizedapi.example/vol/isVol")
                .addParams("siteId", "170")
                .addParams("phone", phone)
                .build()
                .execute(new JsonCallback<JsonPracticeIsVolunteer>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonPracticeIsVolunteer bean, int id) {
                        handleVolunteerCheck(bean, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors and non-200 codes both pass null, so a null result
                        // covers every failure case.
                        view.setIsVolunteer(null);
                    }

                    public void handleVolunteerCheck(JsonPracticeIsVolunteer bean, int id) {
                        if (bean.getCode() == 200) {
                            view.setIsVolunteer(bean.getData());
                        } else {
                            view.setIsVolunteer(null);
                        }
                    }
                });
    }

}
