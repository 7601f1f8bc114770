/*
 * Three constants whose rawValue is the lowercased name, e.g. "menu_opened".
 */
package com.evrinex.analyticslib

enum class ObjectSelectionAction(val rawValue: String) {
    SELECTED("selected"),
    MENU_OPENED("menu_opened"),
    MENU_CLOSED("menu_closed");
}
