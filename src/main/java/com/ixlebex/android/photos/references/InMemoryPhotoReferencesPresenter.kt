/*
 * Keeps a list of picked and newly created photo references in memory and shows it as a thumbnail
 * section, then writes them to a referencer when commit is called. bindView must run before
 * onStart: it hands navigation the permission state, a supplier of the shown photo uids and a
 * callback that adds picked photos, and it attaches the progress dialog and the thumbnail adapter.
 * onStart adds created photos when the progress presenter reports success, and it pushes every
 * list emitted by the in-memory store into the controller. Activity results for this section's
 * request codes go to the progress presenter.
 */
package com.ixlebex.android.photos.references

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.core.photos.tags.PhotoTag
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.R
import com.ixlebex.android.photos.di.RfiInMemoryPhotoCreationHandler
import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.pgfoundation.GGPhotoUid
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class InMemoryPhotoReferencesPresenter(
    private val fragment: Fragment,
    private val referencer: Referencer,
    internal val navigation: PhotoReferencesNavigation,
    internal val controller: PhotoThumbsController,
    private val inMemoryPhotoReferences: InMemoryPhotoReferences,
    private val photoReferencesProgressPresenter: PhotoReferencesProgressPresenter,
    private val canSelectFromGallery: Boolean
) : BasePresenter<ReferencePickerSectionView>() {

    /**
     * Seeded with the gallery entitlement and passed to navigation in bindView; this class only
     * sets its first value.
     */
    private val photoPermissionsState = MutableStateFlow(PhotoPermissions(canSelectFromGallery = canSelectFromGallery))

    init {
        // Set in the constructor so clicks work as soon as data arrives. Details get the uids of
        // every thumbnail on screen plus the clicked one, and an empty list if the controller has
        // no data yet.
        controller.onItemClicked = { photo: PhotoModel ->
            navigation.navigateToDetails(
                controller.currentData?.map { item: PhotoModel -> item.stringUid() }.orEmpty(),
                photo.stringUid()
            )
        }
    }

    override fun bindView(lifecycleOwner: LifecycleOwner, view: ReferencePickerSectionView, savedInstanceState: Bundle?) {
        // A second call fails with IllegalArgumentException before anything is rebound.
        require(!isAlreadyBound) { "Don't call bindView multiple times" }

        super.bindView(lifecycleOwner, view, savedInstanceState)

        // The first lambda reads the controller on each call, so navigation always sees the latest
        // list. The second lambda wraps picked uids as Existing references.
        navigation.bind(
            fragment,
            referencer,
            photoPermissionsState,
            { controller.currentData?.map { item -> item.stringUid() }.orEmpty() },
            { newPhotoUids: List<String> ->
                inMemoryPhotoReferences.addExisting(
                    newPhotoUids.map { InMemoryPhotoReference.Existing(GGPhotoUid(it)) }
                )
            }
        )

        // The progress dialog uses the child fragment manager, so it belongs to this fragment.
        photoReferencesProgressPresenter.bindView(
            lifecycleOwner,
            PhotoReferencesProgressDialogView(fragment.childFragmentManager),
            savedInstanceState
        )

        view.apply {
            // Loading stays on until the in-memory photos emit for the first time in onStart.
            setLoading(true)

            list.adapter = controller.adapter

            setAddClickListener { navigation.showSourceSelection() }

            setTitle(R.string.reference_header_photos)
        }
    }

    override fun onStart() {
        // If events is null, nothing is subscribed. The subscription goes into disposables. Only
        // PhotoCreationSuccess changes the list here, and every other event is ignored.
        photoReferencesProgressPresenter.events
            ?.events
            ?.subscribe { event ->
                when (event) {
                    is PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess -> {
                        inMemoryPhotoReferences.addNewlyCreated(
                            event.results.map { (photo: PhotoModel, tags: Set<PhotoTag>) ->
                                // Newly created photos are always GG photos
                                InMemoryPhotoReference.NewlyCreated(
                                    photo as PhotoModel.GG,
                                    tags
                                )
                            }
                        )
                    }
                    else -> Unit
                }
            }
            ?.addTo(disposables)

        // Collection stops at onStop and starts again on the next onStart. Each emission replaces
        // the whole list shown by the controller.
        launchUntilStopped {
            inMemoryPhotoReferences.photos.onEach { photos: List<PhotoModel.GG> ->
                view().apply {
                    visibility = View.VISIBLE
                    setLoading(false)
                    setAddEnabled(true)
                }

                // Set again on every emission, so the camera cell always calls this navigation.
                controller.onUseCameraClicked = { navigation.takeImage() }

                controller.setData(photos)
            }.launchIn(this)
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean = navigation.maybeHandlePermissionsResult(requestCode, permissions, grantResults)

    /**
     * Returns true only for a request code that navigation owns with RESULT_OK. A cancelled result
     * with an owned code returns false, so the caller can keep handling it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return if (
            navigation.canHandleRequestCode(requestCode) &&
            resultCode == Activity.RESULT_OK
        ) {
            photoReferencesProgressPresenter.onActivityResult(
                requestCode,
                resultCode,
                data,
                referencer
            )
            true
        } else {
            false
        }
    }

    /**
     * The parameter hides the constructor's referencer and is the one used. An Rfi with a null
     * rfiUid fails require with IllegalArgumentException, and any other Referencer type throws
     * IllegalStateException. Callers must therefore pass an Rfi that has its uid.
     */
    fun commit(referencer: Referencer) {
        inMemoryPhotoReferences.commit(
            when (referencer) {
                is Referencer.Rfi -> {
                    require(referencer.rfiUid != null)
                    InMemoryPhotoReferences.Referencer.Rfi(referencer.rfiUid)
                }
                else -> throw IllegalStateException("Not supported Referencer type: $referencer")
            }
        )
    }

    class RfiFactory @Inject constructor(
        private val controller: PhotoThumbsController,
        private val navigation: PhotoReferencesNavigation,
        @RfiInMemoryPhotoCreationHandler private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler,
        private val inMemoryPhotoReferencesFactory: InMemoryPhotoReferences.Factory,
        private val photoReferencesProgressPresenterEvents: PhotoReferencesProgressPresenterEvents,
        private val projectFlags: ProjectFlags,
        private val entitlementsProvider: EntitlementsProvider
    ) {
        fun create(fragment: Fragment): InMemoryPhotoReferencesPresenter {
            // The store is scoped to the fragment through ViewModelProvider, so the picked photos
            // outlive a presenter that is recreated with the same fragment.
            val inMemoryPhotoReferences = ViewModelProvider(
                fragment,
                inMemoryPhotoReferencesFactory
            ).get(InMemoryPhotoReferences::class.java)

            // The creation mobius is also fragment-scoped and is wrapped by a new progress
            // presenter on each create.
            val mobius = ViewModelProvider(
                fragment,
                PhotoReferencesCreationMobius.Factory(photoReferencesCreationHandler)
            ).get(PhotoReferencesCreationMobius::class.java)

            // Navigation and the progress presenter get an Rfi without a uid, and commit needs its
            // own referencer. The gallery entitlement is read only once, here.
            return InMemoryPhotoReferencesPresenter(
                fragment = fragment,
                referencer = Referencer.Rfi(rfiUid = null),
                navigation = navigation,
                controller = controller,
                inMemoryPhotoReferences = inMemoryPhotoReferences,
                photoReferencesProgressPresenter = PhotoReferencesProgressPresenter(
                    mobius,
                    photoReferencesProgressPresenterEvents
                ),
                canSelectFromGallery = entitlementsProvider.isAddingPhotoGalleryEnabled()
            )
        }
    }
}
