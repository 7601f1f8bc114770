/*
 * Lists where a go-to-3D action started, each with its analytics string.
 */
package com.ixlebex.android.bim

enum class GoTo3dSource(val analyticsValue: String) {
    CATEGORIES("categories"),
    PROPERTIES("properties")
}
