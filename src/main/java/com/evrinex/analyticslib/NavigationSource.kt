/*
 * Eighteen constants, each with rawValue equal to its lowercased name, e.g. RFI_MODULE giving
 * "rfi_module".
 */
package com.evrinex.analyticslib

enum class NavigationSource(val rawValue: String) {
    ASSET("asset"),
    SHEET("sheet"),
    FORM("form"),
    ISSUE_LOG("issue_log"),
    GALLERY("gallery"),
    RFI("rfi"),
    DOCUMENT("document"),
    SUBMITTALS("submittals"),
    MAP("map"),
    PROJECT_MENU("project_menu"),
    MEETINGS("meetings"),
    /**
     * Ordinals follow declaration order, so UNKNOWN has ordinal 11 and entries below it shift if
     * one is inserted above.
     */
    UNKNOWN("unknown"),
    RFI_MODULE("rfi_module"),
    VIEWER("viewer"),
    MARKUPS("markups"),
    SCHEDULE("schedule"),
    PROJECT_HUB("project_hub"),
    CORRESPONDENCE("correspondence");
}
