/*
 * Six selection methods, including clearing the whole selection, each carrying a lowercase
 * snake_case string value.
 */
package com.ixlebex.av2foundation.state

enum class SelectMethod(val value: String) {
    RECTANGLE_LEFT("rectangle_left"),
    RECTANGLE_RIGHT("rectangle_right"),
    FREEFORM("freeform"),
    TAP("tap"),
    ALL("all"),
    UNSELECT_ALL("unselect_all")
}
