/*
 * Handles a tap on an Acs More row by navigating with the fragment's navigation controller.
 */
package com.ixlebex.android.features.more

import androidx.navigation.fragment.findNavController

import com.ixlebex.android.R
import com.ixlebex.android.components.navigation.extensions.navigateSafe
import com.ixlebex.android.project.home.ProjectNavigationMenuItem

internal class AcsMoreScreenItemClick(
    private val item: ProjectNavigationMenuItem,
    private val fragment: MoreFragment,
    private val showDownloadTab: Boolean
) : () -> Unit {
    override fun invoke() {
        // The sync entry is found by its title string resource, not by a navigation id. It opens
        // sync status with showDownloadTab as the argument, while every other item navigates to
        // its own navigationId.
        if (item.titleId == R.string.menu_sync) {
            fragment.findNavController()
                .navigateSafe(MoreFragmentDirections.openSyncStatus(showDownloadTab))
        } else {
            fragment.findNavController().navigate(item.navigationId)
        }
    }
}
