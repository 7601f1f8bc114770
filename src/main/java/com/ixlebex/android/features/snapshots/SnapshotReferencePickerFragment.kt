/*
 * Grid picker dialog that lists a project's snapshots as thumbnails for selection. When shown, it
 * takes the first grouped snapshot map from the repository and adds one adapter section per group.
 * Each thumbnail click toggles that item's selection, refreshes the add button and publishes the
 * new selected state with the item's folder name.
 */
package com.ixlebex.android.features.snapshots

import android.os.Bundle
import android.view.View
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.adapters.ImageReferencePickerAdapter
import com.ixlebex.android.core.adapters.GridReferencePickerFragment
import com.ixlebex.android.io.preferences.Preferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

class SnapshotReferencePickerFragment : GridReferencePickerFragment() {

    companion object {

        @JvmStatic
        fun newInstance(
                projectUid: String,
                previouslySelectedUids: HashSet<String>
        ): SnapshotReferencePickerFragment {
            // The arguments bundle carries the project, the already-selected uids and the
            // result-source mode.
            val bundle = Bundle()
            bundle.putString("projectUid", projectUid)
            bundle.putSerializable("previouslySelectedUids", previouslySelectedUids)
            bundle.putSerializable("resultSource", GridReferencePickerFragment.ResultSource.Event)
            return SnapshotReferencePickerFragment().apply { arguments = bundle }
        }
    }

    /**
     * Lazy so requireContext() is only called on first use, after the fragment is attached.
     */
    private val snapshotRepository : SnapshotRepository by lazy {
        val app = IxleBexApp.getApp(requireContext())
        SnapshotRepository(app) }

    override fun getDialogTitleResId(): Int = R.string.snapshots

    override val adapter: ImageReferencePickerAdapter by lazy {
        ImageReferencePickerAdapter(requireContext(), previouslySelectedUids) { pg ->
            adapter.toggleItemSelected(pg.uid)
            checkEnableAddButton()
            // The pair is emitted after the toggle, so isSelected reports the new state; referring
            // to adapter inside its own initializer is fine because the lambda only runs on a
            // later click.
            itemClickedPublisher.onNext(adapter.isSelected(pg.uid) to pg.fileItem.fileItemType.folderName)
        }
    }

    /**
     * Read from preferences on every access; the !! throws if no current user id is stored.
     */
    private val currentUserId: String
        get() = Preferences.getInstance(requireContext()).currentUserId!!

    override fun onShow(view: View) {
        super.onShow(view)

        // take(1) uses only the first emitted map, ignores later updates and ends the stream;
        // results move to the main thread because views are changed, and addTo ties the
        // subscription to disposables.
        snapshotRepository
                .snapshotMap(projectUid, null, currentUserId)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { snapshotGroupMap ->
                    view.visibility = View.VISIBLE
                    // The empty-state view shows only when the map has no groups.
                    view.findViewById<View>(R.id.emptyReferences).visibility =
                            if (snapshotGroupMap.isEmpty()) View.VISIBLE else View.GONE

                    // Each group becomes one staged section keyed by its groupId, holding that
                    // group's thumbnail fetch arguments.
                    snapshotGroupMap.forEach { (groupId, snapshots) ->
                        adapter.addSectionToStaging(
                                groupId,
                                snapshots.map { it.getThumbResourceFetcherArgs(requireContext()) })
                    }
                    // Staged sections are confirmed together only after every group has been
                    // added.
                    adapter.confirmStagedSections()
                }
                .addTo(disposables)
    }
}
