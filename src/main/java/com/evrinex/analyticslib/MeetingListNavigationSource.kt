/*
 * Four constants whose rawValue is the lowercased name, DIRECT_LINK giving "direct_link".
 */
package com.evrinex.analyticslib

enum class MeetingListNavigationSource(val rawValue: String) {
    MEETING("meeting"),
    RFI("rfi"),
    ISSUE("issue"),
    DIRECT_LINK("direct_link");

}
