/*
 * Four selection tools, each with a lowercase string value; FREEFORM and ALL reuse the same
 * strings as SelectMethod.
 */
package com.ixlebex.av2foundation.state

enum class SelectTool(val value: String) {
    RECTANGLE("rectangle"),
    FREEFORM("freeform"),
    SINGLE("single"),
    ALL("all")
}
