/*
 * A bottom sheet shows the photos whose uids arrive in the navigation arguments. Tapping a photo
 * opens the photo pager graph read-only. When exactly one uid arrives, it skips the list and
 * navigates at once. Otherwise it fetches the photos from the repository, switches to the UI
 * scheduler and rebuilds the list with one gallery model per photo. That subscription lives in
 * viewDisposables from onViewCreated until onDestroyView clears it. Dependencies come through the
 * constructor, so instances are built by injection through the fragment map contributed below.
 */
package com.ixlebex.android.photos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentPhotoListBinding
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.helpers.SelectionMode
import com.ixlebex.android.photos.photogallery.PhotoGalleryModel
import com.ixlebex.android.photos.photogallery.PhotoGalleryModel_
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.photos.references.toNavigationSource
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@FragmentKey(clazz = PhotoListBottomSheetFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class PhotoListBottomSheetFragment @Inject constructor(
    private val projectUid: ProjectUid,
    internal val modelDependencies: PhotoGalleryModel.Dependencies,
    private val photoRepository: PhotoRepository,
    @UiScheduler private val uiScheduler: Scheduler
) : BottomSheetDialogFragment() {

    /**
     * Scoped to the view, not the fragment: clear() disposes the current subscriptions but leaves
     * the container usable, so a recreated view can add to it again.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Read lazily from the fragment's arguments, so it is only valid once arguments are set;
     * photoUids re-reads it on each access.
     */
    private val args by navArgs<PhotoListBottomSheetFragmentArgs>()
    private val photoUids
        get() = args.photoUids

    private val binding by viewBinding(FragmentPhotoListBinding::bind)
    /**
     * Builds a project referencer from the injected project uid and turns off all four
     * permissions. It passes the whole photoUids array along with the tapped uid, so the pager can
     * move across the same set the sheet showed.
     */
    internal val itemClickListener: (String) -> Unit = { photoUid ->
        val project = Referencer.Project(projectUid.uidString)
        val action = PhotoListBottomSheetFragmentDirections.actionToPhotoPagerGraph(
            photoUid, project.toNavigationSource(), PhotoPermissions(canAdd = false, canRemove = false, canAnnotate = false, canEditTitle = false), project, photoUids
        )
        findNavController().navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_photo_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single photo opens the pager directly instead of showing the list
        when (photoUids.size) {
            // A one-element array, e.g. ["a"], navigates straight to the pager for "a" during view
            // creation. An empty array falls to the fetch branch and yields an empty list.
            1 -> itemClickListener(photoUids[0])
            else -> photoRepository
                .fetchByUids(photoUids.toList())
                .observeOn(uiScheduler)
                .subscribe { photos ->
                    binding.list.withModels {
                        // Each emission rebuilds every model in fetch-result order, so a later
                        // emission replaces the whole list rather than appending.
                        photos.forEach { photo ->
                            add(
                                PhotoGalleryModel_(
                                    modelDependencies,
                                    requireContext(),
                                    itemClickListener,
                                    { false },
                                    photo,
                                    false,
                                    SelectionMode.Disabled,
                                    false,
                                    listOf()
                                ).apply {
                                    // Keying by photo uid gives each row a stable identity across
                                    // rebuilds.
                                    id(photo.uid)
                                }
                            )
                        }
                    }
                }
                .addTo(viewDisposables)
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no late emission touches the binding of a destroyed view.
        viewDisposables.clear()
        super.onDestroyView()
    }
}
