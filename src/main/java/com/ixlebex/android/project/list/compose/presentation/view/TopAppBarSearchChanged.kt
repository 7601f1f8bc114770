/*
 * Passes each query string unchanged to AppBarCallbacks.onSearch; empty strings are forwarded too.
 */
package com.ixlebex.android.project.list.compose.presentation.view

internal class TopAppBarSearchChanged(
    private val appBarCallbacks: AppBarCallbacks,
) : (String) -> Unit {
    override fun invoke(query: String) {
        appBarCallbacks.onSearch(query)
    }
}
