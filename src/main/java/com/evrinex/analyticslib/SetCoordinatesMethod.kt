package com.evrinex.analyticslib

/**
 * Method used to set a coordinate type.
 */
enum class SetCoordinatesMethod(val rawValue: String) {
    /**
     * Each raw value is the constant name in lowercase snake_case.
     */
    USE_MY_LOCATION("use_my_location"),
    PLACE_LOCATION_ON_MAP("place_location_on_map"),
    TEXT_INPUT("text_input"),
    FROM_TEMPLATE("from_template")
}
