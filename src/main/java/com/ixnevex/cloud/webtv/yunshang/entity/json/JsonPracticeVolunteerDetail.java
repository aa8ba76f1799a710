/*
 * Extends BaseBean with one PracticeVolunteerDetailBean as data; getData returns null until the
 * field is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

public class JsonPracticeVolunteerDetail extends BaseBean {
    private PracticeVolunteerDetailBean data;

    public PracticeVolunteerDetailBean getData() {
        return data;
    }
}
