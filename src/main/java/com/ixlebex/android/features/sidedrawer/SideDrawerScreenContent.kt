/*
 * Lays out the side drawer as a top-aligned column. A Scaffold holds a lazy list, and the data
 * captured at construction is passed on unchanged to the list content.
 */
package com.ixlebex.android.features.sidedrawer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.User

/**
 * The item list, user, project and flag are fixed per instance, so new values need a new instance.
 */
private class SideDrawerScreenContent(private val itemList: List<SideDrawerFragment.SideDrawerItem>,
                                      private val fragment: SideDrawerFragment,
                                      private val user: User,
                                      private val project: Project,
                                      private val hasUnseenFeatures: Boolean) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The Scaffold's paddingValues go onto the LazyColumn, which keeps rows clear of the
            // insets the Scaffold reserves.
            Scaffold { paddingValues ->
                LazyColumn(
                        modifier = Modifier.padding(paddingValues),
                        content = SideDrawerScreenLazyContent(itemList, fragment, user, project, hasUnseenFeatures))
            }
        }
    }
}
