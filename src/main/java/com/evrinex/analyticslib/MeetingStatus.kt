/*
 * Two constants, AGENDA and MINUTES, carrying matching lowercase rawValue strings.
 */
package com.evrinex.analyticslib

enum class MeetingStatus(val rawValue: String) {
    AGENDA("agenda"),
    MINUTES("minutes");

}
