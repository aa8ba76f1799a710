/*
 * Pairs a presenter that loads interactions and flags one by message id with a view that receives
 * the list and its type, or an error.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message.action;

import com.ixnevex.cloud.webtv.yunshang.entity.InteractionBean;

import java.util.List;

public interface InteractionContract {
    interface Presenter {
        void loadInteractions(int lastMsgId, int type);
        void flagInteraction(int msgId);
    }

    interface View {
        void showInteractions(List<InteractionBean> interactions, int type);
        void showError();
    }
}
