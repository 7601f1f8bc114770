/*
 * Two constants, ATTRIBUTE and ORDER, with rawValue strings "attribute" and "order".
 */
package com.evrinex.analyticslib

enum class MeetingSortChangedAttribute (val rawValue: String) {
    ATTRIBUTE("attribute"),
    ORDER("order");
}
