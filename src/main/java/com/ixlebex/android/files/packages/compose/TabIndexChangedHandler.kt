/*
 * Handles a tab selection by updating the view model, mirroring the index into Compose state, then
 * reporting a package list view for the packages tab.
 */
package com.ixlebex.android.files.packages.compose

import androidx.compose.runtime.MutableIntState
import com.ixlebex.android.files.packages.mobius.FilesAndPackagesTabViewModel
import com.ixlebex.android.files.packages.mobius.TabPageIndex

internal class TabIndexChangedHandler(
    private val model: FilesAndPackagesTabViewModel,
    private val dependencies: PackagesDependencies,
    private val tabIndexState: MutableIntState
) : (Int) -> Unit {
    override fun invoke(tabIndex: Int) {
        model.updateTabIndex(tabIndex)
        tabIndexState.intValue = tabIndex

        // The index is matched against the enum ordinal, so reordering TabPageIndex changes which
        // tab triggers the report.
        if (tabIndex == TabPageIndex.PACKAGES.ordinal) {
            dependencies.reportPackageListView()
        }
    }
}
