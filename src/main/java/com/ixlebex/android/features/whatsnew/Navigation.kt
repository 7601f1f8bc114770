/*
 * Sealed class giving its two singleton screens their route strings, plus a shared key constant.
 */
package com.ixlebex.android.features.whatsnew

sealed class Navigation(val route: String) {
    object DetailScreen : Navigation("detail_screen")
    object ListScreen : Navigation("list_screen")

    companion object {
        const val SELECTED_ITEM = "selected_item"
    }
}
