/*
 * Enumerates exactly two viewer kinds, ELEPHANT and PUG.
 */
package com.ixlebex.android.sheets.loading

enum class ViewerType {
    ELEPHANT,
    PUG
}
