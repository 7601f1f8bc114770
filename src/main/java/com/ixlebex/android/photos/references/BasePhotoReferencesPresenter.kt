/*
 * Drives a section view listing the photos referenced by a referencer: it wires navigation, a
 * progress presenter and a thumbnail controller to the view, then renders repository data against
 * the current photo permissions. bindView must run once before onStart, which subscribes to a
 * combination of the repository's photo stream and a shared permission state and redraws the list,
 * add button, camera action and missing-photo placeholder on every emission. Both onStart
 * subscriptions are added to disposables. Outcomes such as added, empty or successfully created
 * photos are reported through the optional events listener.
 */
package com.ixlebex.android.photos.references

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.domain.references.ReferencesWithMissingCount
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.R
import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.withContext

abstract class BasePhotoReferencesPresenter(
    protected val fragment: Fragment,
    protected val referencer: Referencer,
    protected val navigation: PhotoReferencesNavigation,
    protected val controller: PhotoThumbsController,
    protected val photoReferencesRepository: PhotoReferencesRepository,
    protected val photoReferencesProgressPresenter: PhotoReferencesProgressPresenter,
    private val eventsListener: ((Event) -> Unit)? = null
) : BasePresenter<ReferencePickerSectionView>() {


    /**
     * Called with each loaded set of photo references.
     */
    var onDataLoaded: ((ReferencesWithMissingCount<PhotoModel>) -> Unit)? = null

    /**
     * Resolved at construction with requireContext, so the fragment must already be attached when
     * the presenter is created or construction throws.
     */
    internal val context: Context = fragment.requireContext()
    internal val resources: Resources = context.resources

    /**
     * Shared by navigation, which receives it in bindView, and the combined stream in onStart, so
     * both see the same current value; it starts from a default PhotoPermissions().
     */
    private val photoPermissionsState: MutableStateFlow<PhotoPermissions> =
        MutableStateFlow(PhotoPermissions())

    /**
     * Passed to navigation as a callback, so it is read whenever navigation asks for it rather
     * than once at bind time.
     */
    abstract fun getCurrentlySelectedPhotouids(): List<String>

    /**
     * The repository write runs on the IO dispatcher, and the OnPhotoReferencesAdded event is sent
     * only after it returns; if addReference throws, no event is sent.
     */
    internal fun onGalleryPhotoSelectionConfirmed(newPhotoUids: List<String>) {
        launchUntilDestroyed {
            withContext(Dispatchers.IO) {
                photoReferencesRepository.addReference(referencer, newPhotoUids)
            }
            eventsListener?.invoke(Event.OnPhotoReferencesAdded(newPhotoUids))
        }
    }

    /**
     * Also true before the first data arrives, because currentData is null until then.
     */
    fun isEmpty(): Boolean = controller.currentData.isNullOrEmpty()

    init {
        // A thumbnail click opens details over every currently shown uid, in list order, starting
        // at the clicked photo; with no data the list is empty.
        controller.onItemClicked = { photo ->
            val photoDataModels: List<PhotoModel> = controller.currentData ?: emptyList()
            navigation.navigateToDetails(
                photos = photoDataModels.map { it.stringUid() },
                startingUid = photo.stringUid()
            )
        }
    }

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: ReferencePickerSectionView,
        savedInstanceState: Bundle?
    ) {
        // Checked before super.bindView, so a second call fails with IllegalArgumentException
        // before anything is rebound.
        require(!isAlreadyBound) { "Don't call bindView multiple times" }

        super.bindView(lifecycleOwner, view, savedInstanceState)

        navigation.bind(
            fragment,
            referencer,
            photoPermissionsState,
            getCurrentlySelectedPhotoUids = ::getCurrentlySelectedPhotouids,
            onGalleryPhotosSelectionConfirmed = ::onGalleryPhotoSelectionConfirmed
        )

        photoReferencesProgressPresenter.bindView(
            lifecycleOwner,
            PhotoReferencesProgressDialogView(fragment.childFragmentManager),
            savedInstanceState
        )

        // Loading stays on until the first combined emission in onStart turns it off.
        view.setLoading(true)
        view.list.adapter = controller.adapter
        view.setAddClickListener { navigation.showSourceSelection() }
        view.setTitle(R.string.reference_header_photos)
    }


    fun setPhotoPermissions(permissions: PhotoPermissions) {
        photoPermissionsState.value = permissions
    }

    fun setCanAdd(canAdd: Boolean) {
        // copy keeps every other permission field and replaces only canAdd; setCanRemove does the
        // same for canRemove.
        photoPermissionsState.value = photoPermissionsState.value.copy(canAdd = canAdd)
    }

    fun setCanRemove(canRemove: Boolean) {
        photoPermissionsState.value = photoPermissionsState.value.copy(canRemove = canRemove)
    }

    override fun onStart() {
        // combineLatest waits until both sources have emitted; the StateFlow emits its current
        // value at once, so the first render waits on the repository, and each later change from
        // either source re-renders.
        Observables.combineLatest(
            photoReferencesRepository.photos(referencer).asObservable(Dispatchers.Main),
            photoPermissionsState
                .asObservable(Dispatchers.Main.immediate)
                .map { permissions ->
                    permissions.canAdd
                }
        )
            .subscribe { (refs, canAdd) ->
                view().setVisibility(if (!canAdd && refs.isEmpty) View.GONE else View.VISIBLE)
                view().setLoading(false)
                view().setAddEnabled(canAdd)
                // The camera action is offered only while adding is allowed; clearing it otherwise
                // removes the callback.
                if (canAdd) {
                    controller.onUseCameraClicked = { navigation.takeImage() }
                } else {
                    controller.onUseCameraClicked = null
                }
                controller.setData(refs.items)

                if (refs.missingCount > 0) {
                    // The count is passed twice, once to pick the plural form and once as the
                    // format argument, so a count of 2 picks the plural form and shows 2.
                    val missing = fragment.requireContext().resources.getQuantityString(
                        R.plurals.missing_photo_placeholder, refs.missingCount, refs.missingCount
                    )
                    view().setPlaceHolder(
                        ReferencePickerSectionView.PlaceHolderData(missing, true) {
                            // Tapping the placeholder opens a dialog whose OK button only
                            // dismisses it.
                            MaterialAlertDialogBuilder(context)
                                .setTitle(resources.getString(R.string.couldnt_display_reference))
                                .setMessage(resources.getString(R.string.selection_deleted_or_no_permission))
                                .setPositiveButton(R.string.ok) { _, _ -> }
                                .create()
                                .show()
                        }
                    )
                } else {
                    view().setPlaceHolder(null)
                }

                onDataLoaded?.invoke(refs)

                if (refs.items.isEmpty()) {
                    // Posted so the listener runs on a later pass of the view's message queue and
                    // reads the parent at that moment; the parent is passed as null when it is not
                    // a ViewGroup.
                    view().post {
                        eventsListener?.invoke(
                            Event.OnPhotoReferencesEmpty(
                                viewGroup = view().parent as? ViewGroup
                            )
                        )
                    }
                }

            }
            .addTo(disposables)

        // When the progress presenter exposes no events, nothing is subscribed; only
        // PhotoCreationSuccess is forwarded to the listener.
        photoReferencesProgressPresenter.events?.subscribe { event ->
            if (event is PhotoReferencesProgressPresenterEvents.Event.PhotoCreationSuccess) {
                eventsListener?.invoke(Event.OnPhotoCreationSuccess(event.results))
            }
        }?.addTo(disposables)
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Returns whether navigation consumed the permission result.
        return navigation.maybeHandlePermissionsResult(
            requestCode, permissions, grantResults
        )
    }

    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Only results with a request code owned by navigation and RESULT_OK are passed on,
        // together with the referencer; a cancelled result returns false even for an owned code.
        return if (navigation.canHandleRequestCode(requestCode) && resultCode ==
            Activity.RESULT_OK
        ) {
            photoReferencesProgressPresenter.onActivityResult(
                requestCode, resultCode, data,
                referencer
            )
            true
        } else {
            false
        }
    }


    sealed class Event {

        data class OnPhotoReferencesAdded(
            val uids: List<String>
        ) : Event()

        data class OnPhotoReferencesEmpty(
            val viewGroup: ViewGroup?
        ) : Event()


        /**
         * This is fired after photos have been _successfully_ created.
         */
        data class OnPhotoCreationSuccess(
            val results: List<PhotoCreationResult.Success>
        ) : Event()
    }

}
