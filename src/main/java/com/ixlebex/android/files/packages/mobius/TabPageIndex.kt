/*
 * Names the two tab pages, files and packages, in declared order.
 */
package com.ixlebex.android.files.packages.mobius

enum class TabPageIndex {
    FILES,
    PACKAGES
}
