/*
 * Two constants whose rawValue uses hyphens rather than underscores: "general-info" and
 * "un-viewable-files".
 */
package com.evrinex.analyticslib

enum class PageType(val rawValue: String) {
    GENERAL_INFO("general-info"),
    UN_VIEWABLE_FILES("un-viewable-files");
}
