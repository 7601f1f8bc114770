/*
 * Four constants mapped to the lowercase rawValue strings title, date, location and status.
 */
package com.evrinex.analyticslib

enum class MeetingSortAttribute(val rawValue: String) {
    TITLE("title"),
    DATE("date"),
    LOCATION("location"),
    STATUS("status");

}
