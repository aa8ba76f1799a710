/*
 * Holds Android permission names as string constants, grouped in the nested Names class, so code
 * can refer to a field instead of repeating a literal.
 */
package com.ixnevex.cloud.webtv.yunshang;

public final class PermissionConstants {
    public static final class Names {
        public static final String CHANGE_WIFI_STATE = "android.permission.CHANGE_WIFI_STATE";
        public static final String BLUETOOTH = "android.permission.BLUETOOTH";
        public static final String BLUETOOTH_ADMIN = "android.permission.BLUETOOTH_ADMIN";
        public static final String REORDER_TASKS = "android.permission.REORDER_TASKS";

        public static final String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";
        /**
         * These last two are custom permissions scoped to the application id, unlike the platform
         * android.permission entries above them.
         */
        public static final String MIPUSH_RECEIVE = "com.ixnevex.cloud.webtv.linshui.permission.MIPUSH_RECEIVE";
        public static final String C2D_MESSAGE = "com.ixnevex.cloud.webtv.linshui.permission.C2D_MESSAGE";
    }
}
