/*
 * Presenter for the service team ranking list. It fetches one page of teams from one of three
 * endpoints chosen by type and reports the outcome to PracticeTeamView. Every view call gets a
 * flag that is true for any page other than "1", so the view can tell a first load from a later
 * page. A non-empty list under code 200 is delivered to setTeams. Code 202, a 200 reply with an
 * empty list, other codes and transport errors all go to showTeamsError.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import com.ixnevex.cloud.webtv.yunshang.base.JsonCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonPracticeTeam;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class PracticeTeamPresenter implements PracticeTeamContract.Presenter {

    private PracticeTeamView view;

    PracticeTeamPresenter(PracticeTeamView view) {
        this.view = view;
    }

    @Override
    public void loadTeams(final String page, int type) {
        String url = "";

        // A type of 1 selects listByActTime, 2 selects listByActNums and 3 selects listBySite. Any
        // other value leaves url empty.
        switch (type) {
            case 1:
                url = "http://civilizedapi.example/org/listByActTime";
                break;
            case 2:
                url = "http://civilizedapi.example/org/listByActNums";
                break;
            case 3:
                url = "http://civilizedapi.example/org/listBySite";
                break;
        }

        OkHttpUtils.get()
                .url(url)
                .addParams("siteId", "170")
                .addParams("page", page)
                .build()
                .execute(new JsonCallback<JsonPracticeTeam>(new JsonParser()) {
                    @Override
                    public void onResponse(JsonPracticeTeam bean, int id) {
                        handleTeams(bean, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // page must be non-null, because it is compared with "1" in every
                        // callback.
                        view.showTeamsError("获取列表失败，请重新尝试！", !page.equals("1"));
                    }

                    public void handleTeams(JsonPracticeTeam bean, int id) {
                        if (bean.getCode() == 200) {
                            // A null or empty list under code 200 shows the same message as code
                            // 202. As a result, setTeams is only called with at least one team.
                            if (bean.getData() == null || bean.getData().size() <= 0) {
                                view.showTeamsError("暂无任何服务队！", !page.equals("1"));
                            } else {
                                view.setTeams(bean.getData(), !page.equals("1"));
                            }
                        } else if (bean.getCode() == 202) {
                            view.showTeamsError("暂无任何服务队！", !page.equals("1"));
                        } else {
                            view.showTeamsError("获取列表失败，请重新尝试！", !page.equals("1"));
                        }
                    }
                });
    }

}
