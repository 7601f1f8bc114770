package com.evrinex.analyticslib

/**
 * The component property.
 *
 * @property rawValue The raw string value of the component.
 */
enum class Component(val rawValue: String) {
    /**
     * Raw values are snake_case; for example, LOCATION_TAB maps to "location_tab".
     */
    LOCATION_TAB("location_tab"),
    ISSUES("issues"),
    ASSETS("assets"),
    RFI("rfi"),
    FORMS("forms"),
    SHEETS("sheets")
}
