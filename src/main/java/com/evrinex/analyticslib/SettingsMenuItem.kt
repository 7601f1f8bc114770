/*
 * Settings page menu items, each mapped to a snake_case rawValue such as view_on_store.
 */
package com.evrinex.analyticslib

/**
 * Menu items in settings page
 */
enum class SettingsMenuItem(val rawValue: String) {
    STORAGE("storage"),
    ABOUT("about"),
    FEEDBACK("feedback"),
    DIAGNOSTICS("diagnostics"),
    VIEW_ON_STORE("view_on_store"),
    LOGOUT("logout")
}
