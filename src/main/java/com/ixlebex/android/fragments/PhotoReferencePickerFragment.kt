/*
 * Shows the project's photos as a grid of selectable sections inside the base picker dialog.
 * Project-scoped dependencies are resolved lazily from the component for projectUid, so they are
 * only built once the fragment has a context and its arguments. When shown, it reads the photo map
 * once, stages each entry as a section and then confirms them all. A click toggles the photo's
 * selection and publishes its new state.
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.view.View
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.adapters.PhotoReferencePickerAdapter
import com.ixlebex.android.core.adapters.GridReferencePickerFragment
import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.projects.ProjectMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.HashSet

class PhotoReferencePickerFragment : GridReferencePickerFragment() {

    private val projectComponent: ProjectComponent by lazy { IxleBexApp.getApp(requireContext()).getProjectComponent(projectUid) }

    private val photoRepository: PhotoRepository by lazy {
        projectComponent.photoRepository()
    }

    internal val projectMode: ProjectMode by lazy {
        projectComponent.projectMode
    }

    override val adapter: PhotoReferencePickerAdapter by lazy {
        // Each click toggles the photo's uid and then rechecks whether the add button should be
        // enabled. It then emits a pair of the photo's new selected state and the folder name of
        // its thumbnail's file item type.
        PhotoReferencePickerAdapter(projectMode, requireContext(), previouslySelectedUids) { photo: Photo ->
            adapter.toggleItemSelected(photo.uid)
            checkEnableAddButton()
            itemClickedPublisher.onNext(adapter.isSelected(photo.uid) to photo.getThumbFileItem(projectMode).fileItemType.folderName)
        }
    }

    override fun getDialogTitleResId() = R.string.photos_header

    companion object {
        @JvmStatic
        fun newInstance(projectUid: String, previouslySelectedUids: HashSet<String>) =
            PhotoReferencePickerFragment().apply {
                val args = Bundle().apply {
                    putString("projectUid", projectUid)
                    putSerializable("previouslySelectedUids", previouslySelectedUids)
                    putSerializable("resultSource", ResultSource.Event)
                }
                arguments = args
            }
    }

    override fun onShow(view: View) {
        super.onShow(view)
        photoRepository.projectPhotosMap()
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe { photoMap ->

                    view.visibility = View.VISIBLE

                    view.findViewById<View>(R.id.emptyReferences).visibility = if (photoMap.isNotEmpty()) View.GONE else View.VISIBLE

                    photoMap.forEach {
                        adapter.addSectionToStaging(it.key, it.value)
                    }

                    // Sections are only staged while iterating, and this single call makes the
                    // whole set take effect once all entries have been added.
                    adapter.confirmStagedSections()
                }.addTo(disposables)
    }
}
