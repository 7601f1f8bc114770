/*
 * Collects each emitted details menu, sets its details visibility from the activity's project
 * mode, then binds the tags icon presenter to that menu's tags item. The tags item comes from the
 * menu's Rx state stream: states whose menu is null are dropped, the tags item is looked up in
 * each remaining menu, and the result is bridged into a flow.
 */
package com.ixlebex.android.activities

import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.photos.photodetails.PhotoDetailsMenu
import com.ixlebex.android.photos.tags.PhotoTagsIconPresenter
import com.ixlebex.android.photos.tags.PhotoTagsMenuIcon
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx2.asFlow

internal class TagsMenuIconCollector<T>(
    private val activity: PhotoDetailActivity,
    private val tagsIconPresenter: PhotoTagsIconPresenter
) : FlowCollector<PhotoDetailsMenu> {

    override suspend fun emit(menu: PhotoDetailsMenu) {
        // The details item is hidden only in IXLEBEX project mode.
        menu.detailsVisibility = activity.projectMode != ProjectMode.IXLEBEX
        // Every emitted menu triggers a new bind, each with a newly built icon tied to the
        // activity lifecycle.
        tagsIconPresenter.bindView(
            activity,
            PhotoTagsMenuIcon(
                activity.lifecycle,
                menu.menuState.filter { it.menu != null }
                    .map { it.menu }
                    .map { it.findItem(R.id.menu_tags) }
                    .asFlow(),
                R.id.menuItemText,
                R.id.menuItemImage,
                R.drawable.ic_tag
            ) {
                // The trailing lambda asks the activity to show tags for the current page photo's
                // uid, passing null when no current page photo exists.
                activity.showTags(activity.currentPagePhoto?.uid)
            }
        )
    }
}
