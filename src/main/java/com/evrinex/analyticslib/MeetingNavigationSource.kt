/*
 * Five constants, each rawValue the lowercased name, e.g. "meeting_follow_up_list".
 */
package com.evrinex.analyticslib

enum class MeetingNavigationSource(val rawValue: String) {
    MEETING_LIST("meeting_list"),
    MEETING_FOLLOW_UP_LIST("meeting_follow_up_list"),
    RFI("rfi"),
    ISSUE("issue"),
    DIRECT_LINK("direct_link");

}
