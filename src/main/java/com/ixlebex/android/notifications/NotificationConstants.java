package com.ixlebex.android.notifications;

public class NotificationConstants {

    /**
     * IDs used to display notifications.
     */
    public static final class NOTIFICATION_IDS {
        /**
         * Each ID must stay distinct. Posting a notification with an ID already showing replaces
         * that notification instead of adding a new one.
         */
        public static final int CACHE_DIRECTORY_SWITCH_SERVICE = 10000;
        public static final int LOGOUT_SERVICE = 10001;
        public static final int PROJECT_DELETE_SERVICE = 10002;
        public static final int SYNC_ERROR = 10003;
        public static final int PROJECT_SYNC_SERVICE = 10004;
    }

    /**
     * Tags used for notifications about user events.
     */
    public static final class NOTIFICATION_TAGS {
        public static final String USER_EVENT = "User event";
    }

    /**
     * Channel IDs are stored by the system once created, so renaming one creates a new channel.
     */
    public static final class NOTIFICATION_CHANNELS {
        /** Default notification channel **/
        public static final String DEFAULT_CHANNEL = "default_channel";
        /**
         * Channel for notifications that the user doesn't need to see right away.
         */
        public static final String LOW_PRIORITY_CHANNEL = "low_priority_channel";
    }
}
