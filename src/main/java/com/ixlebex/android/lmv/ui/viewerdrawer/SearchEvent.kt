/*
 * Pairs a drawer state with the kind of search event that occurred.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

data class SearchEvent(
    val state: ViewerDrawerMobius.DrawerState,
    val eventType: SearchEventType
)
