/*
 * Ten constants whose rawValue is title-cased and may contain spaces, so HIDE_SELECTED maps to
 * "Hide Selected".
 */
package com.evrinex.analyticslib

enum class ModelBrowserAction(val rawValue: String) {
    SHOW("Show"),
    HIDE("Hide"),
    SELECT("Select"),
    LIST("List"),
    HIDE_SELECTED("Hide Selected"),
    SHOW_SELECTED("Show Selected"),
    SEARCH("Search"),
    HIDE_ALL("Hide All"),
    SHOW_ALL("Show All"),
    PROPERTIES("Properties");
}
