package com.ixlebex.android.features.issues.log

import android.content.res.Resources
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.view.ActionMode

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fragments.ItemSelection
import com.ixlebex.android.fragments.PhotoGalleryFragment
import com.ixlebex.android.photos.photogallery.PhotoGalleryFragmentBatchSelectActionModeHost
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.Observable
import javax.inject.Inject

/**
 * Supplies the state and callbacks that BatchSelectActionModePresenter drives. The presenter
 * combines showActionMode and selectedItemCount, so nothing reacts until both have emitted at
 * least once.
 */
interface BatchSelectActionModeHost {
    fun getResources(): Resources
    val showActionMode: Observable<Boolean>
    val selectedItemCount: Observable<Int>

    /**
     * Called after an [ActionMode] is created with the given input.
     *
     * @see [ActionMode.Callback.onCreateActionMode]
     *
     * @param actionMode ActionMode
     * @param optionsMenu Menu
     * @return [BatchSelectActionModePresenter] needs reference to the menu items so that their visibility can be
     * updated when the host's [selectedItemCount] changes
     */
    fun onBatchSelectActionModeCreated(actionMode: ActionMode, optionsMenu: Menu): List<MenuItem>

    /**
     * Called when the ActionMode should be shown and none is running yet
     */
    fun startBatchSelectActionMode(actionMode: ActionMode.Callback)

    /**
     * Called when the [ActionMode] is destroyed after a user-initiated cancel
     *
     */
    fun onCancelBatchSelectActionMode()

    /**
     * Called when the [ActionMode] is prepared, e.g. after invalidate() is called on it
     *
     * @param mode ActionMode
     * @param menu Menu
     * @return boolean
     */
    fun onBatchSelectActionModeInvalidated(mode: ActionMode, menu: Menu): Boolean

    /**
     * Receives every action item click. The returned Boolean is passed straight back as the
     * ActionMode callback's handled result.
     */
    fun onBatchSelectActionItemClicked(mode: ActionMode, item: MenuItem): Boolean

    /**
     * Holds the project values shared by every host it builds, so callers pass only the per-screen
     * pieces.
     */
    class Factory @Inject constructor(
            private val projectUid: ProjectUid,
            private val projectMode: ProjectMode
    ) {
        fun createPhotoGalleryInstance(
                fragment: PhotoGalleryFragment,
                itemSelection: ItemSelection,
                onFilterMenuItemClicked: () -> Unit
        ): BatchSelectActionModeHost = PhotoGalleryFragmentBatchSelectActionModeHost(
                fragment,
                projectUid,
                projectMode,
                itemSelection,
                onFilterMenuItemClicked
        )
    }
}
