/*
 * Connects the gallery fragment and its ItemSelection to the batch-select action mode contract.
 * Visibility and count streams come straight from ItemSelection, and the mode is started through
 * the activity's support action mode. On creation the selection menu is inflated. On each
 * invalidation the title is rebuilt from the current selection count. Item clicks go to export, a
 * suggestion feedback dialog, or the filter callback, and cancelling stops multi-selection. The
 * context is captured at construction, so the host must be built while the fragment is attached.
 */
package com.ixlebex.android.photos.photogallery

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.os.bundleOf
import androidx.core.view.iterator
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.issues.log.BatchSelectActionModeHost
import com.ixlebex.android.fragments.ItemSelection
import com.ixlebex.android.fragments.PhotoGalleryFragment
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Observable

class PhotoGalleryFragmentBatchSelectActionModeHost(
    private val fragment: PhotoGalleryFragment,
    private val projectUid: ProjectUid,
    private val projectMode: ProjectMode,
    private val itemSelection: ItemSelection,
    private val onFilterMenuItemClicked: () -> Unit,
) : BatchSelectActionModeHost {
    /**
     * requireContext throws if the fragment is not attached. The context is read once here and
     * kept for the host's lifetime.
     */
    private val context = fragment.requireContext()

    override val showActionMode: Observable<Boolean>
        get() = itemSelection.isMultiSelecting()

    override fun getResources(): Resources {
        return context.resources
    }

    override val selectedItemCount: Observable<Int>
        get() = itemSelection.observeNumOfSelectedItems

    /**
     * The cast fails at runtime if the hosting activity is not an AppCompatActivity. The returned
     * ActionMode is not kept.
     */
    override fun startBatchSelectActionMode(actionMode: ActionMode.Callback) {
        (fragment.requireActivity() as AppCompatActivity).startSupportActionMode(actionMode)
    }

    override fun onBatchSelectActionItemClicked(
        mode: ActionMode,
        item: MenuItem,
    ): Boolean {
        // True marks the click as handled. Unknown ids return false so they can be handled
        // elsewhere.
        return when (item.itemId) {
            R.id.menu_export -> {
                fragment.onExportClicked()
                true
            }

            R.id.sendFeedback -> {
                // The dialog is built through the child manager's fragmentFactory rather than its
                // constructor, so a custom factory set on that manager is honoured.
                val feedback = fragment.childFragmentManager.run {
                    fragmentFactory.instantiate(
                        checkNotNull(SendFeedbackDialogFragment::class.java.classLoader),
                        SendFeedbackDialogFragment::class.java.name,
                    ) as SendFeedbackDialogFragment
                }.apply {
                    // This makes sure a bundle exists so requireArguments below does not throw.
                    if (arguments == null) {
                        arguments = Bundle()
                    }
                }
                // putAll merges the project uid and feedback type into the existing bundle instead
                // of replacing it, so any arguments already set are kept.
                feedback.requireArguments().apply {
                    putAll(
                        bundleOf(
                            Pair("projectUid", projectUid.uidString),
                            Pair("feedbackType", FeedbackWire.FeedbackType.SUGGESTION),
                        ),
                    )
                }
                feedback.show(fragment.childFragmentManager, SendFeedbackDialogFragment.TAG)
                true
            }

            R.id.filter -> {
                onFilterMenuItemClicked()
                true
            }

            else -> {
                false
            }
        }
    }

    override fun onBatchSelectActionModeCreated(
        mode: ActionMode,
        menu: Menu,
    ): List<MenuItem> {
        mode.menuInflater.inflate(R.menu.photo_gallery_selected_menu, menu)
        // Returns every item in the menu after inflation as a list.
        return menu.iterator().asSequence().toList()
    }

    override fun onBatchSelectActionModeInvalidated(
        mode: ActionMode,
        menu: Menu,
    ): Boolean {
        // The count is read synchronously. For 3 selected items, the plural form for 3 is chosen
        // and 3 is formatted into it; the cast to Any passes it as a format argument.
        val number = itemSelection.getNumOfSelectedItems()
        mode.title = getResources().getQuantityString(
            R.plurals.selected_count,
            number,
            number as Any,
        )
        // Returning true tells the action mode the menu was updated.
        return true
    }

    override fun onCancelBatchSelectActionMode() {
        itemSelection.stopMultiSelection()
    }
}
