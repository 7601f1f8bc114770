/*
 * Enumerates option window kinds, with NONE meaning no window.
 */
package com.ixlebex.android.annotations.views

enum class OptionWindowType {COLOR_POPUP, REDO, PT, ASSETS, TOOL_MENU, NONE}
