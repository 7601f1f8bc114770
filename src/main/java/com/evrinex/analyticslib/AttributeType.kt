package com.evrinex.analyticslib

/**
 * The kind of asset attribute that a filter event names; rawValue is what the event carries.
 */
enum class AttributeType(val rawValue: String) {
    NUMERIC("numeric"),
    MULTI_SELECT("multi_select"),
    SINGLE_SELECT("single_select"),
    BOOLEAN("boolean"),
    DATE("date"),
    TEXT("text"),
    STATUS("status"),
    CATEGORY("category"),
    LOCATION("location"),
}
