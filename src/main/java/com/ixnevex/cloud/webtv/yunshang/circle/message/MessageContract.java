/*
 * Presenter contract with one call, which marks the system messages read.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.message;

public interface MessageContract {
    interface Presenter {
        void markSystemMessagesRead();
    }
}
