/*
 * Four constants whose rawValue is the lowercased name, such as "last_in_series".
 */
package com.evrinex.analyticslib

enum class MeetingFilterAttribute(val rawValue: String) {
    STATUS("status"),
    DATE("date"),
    LAST_IN_SERIES("last_in_series"),
    MY_ACTION_ITEMS("my_action_items");

}
