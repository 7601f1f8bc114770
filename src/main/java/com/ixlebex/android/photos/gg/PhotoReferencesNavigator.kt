/*
 * Connects a photo-references screen to image capture, gallery picking and photo-detail
 * navigation. A host fragment first calls bind, which stores the fragment, referencer, permission
 * state and selection supplier that the other methods read. Lifecycle callbacks on the fragment's
 * view then subscribe to the source-selection menu on start and clear those subscriptions on stop.
 * Child-fragment callbacks attach to each resumed PhotoReferencePickerFragment and report
 * confirmed photo uids through the callback given to bind. Camera, gallery and permission work is
 * passed to ImageRequestHandler, and navigation uses either startActivity or a NavController.
 */
package com.ixlebex.android.photos.gg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.navigation.NavController
import com.ixlebex.android.R
import com.ixlebex.android.components.utils.ProjectIntentProvider
import com.ixlebex.android.components.utils.ProjectIntentType
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.core.photos.MediaIntentProvider
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.fragments.PhotoReferencePickerFragment
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.android.photos.PhotoIntents
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.edit.PhotoEditActivity
import com.ixlebex.android.photos.gg.photopager.PhotoPagerActivity
import com.ixlebex.android.photos.gg.photopager.PhotoPagerFragmentArgs
import com.ixlebex.android.photos.references.PhotoReferencesNavigation
import com.ixlebex.android.photos.references.Referencer
import com.ixlebex.android.viewmodels.ImageSourceSelectionMenu
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * One class serves both PhotoReferencesNavigation in project scope and MediaIntentProvider in
 * activity scope, so the state stored by bind is only set on instances whose bind has been called.
 */
@ContributesBinding(boundType = PhotoReferencesNavigation::class, scope = ProjectScope::class)
@ContributesBinding(boundType = MediaIntentProvider::class, scope = ActivityScope::class)
class PhotoReferencesNavigator @Inject constructor(
    private val projectUid: ProjectUid,
    private val imageRequestHandler: ImageRequestHandler,
    private val projectIntentProvider: ProjectIntentProvider
) : PhotoReferencesNavigation, LifecycleObserver {

    /**
     * Stays null until bind, so onStart falls back to an empty selection.
     */
    private var getCurrentlySelectedPhotoUids: (() -> List<String>)? = null
    /**
     * This and the next two lateinit fields are set only by bind; calling navigation, capture or
     * permission methods first throws UninitializedPropertyAccessException.
     */
    private lateinit var referencer: Referencer
    private lateinit var permissions: StateFlow<PhotoPermissions>
    private lateinit var fragment: Fragment

    /**
     * Holds the menu and picker subscriptions so onStop can release them together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Tracks the current picker subscription separately so it can be disposed when the picker
     * pauses, before the next onStop.
     */
    private var savedUidsDisposable: Disposable? = null

    override fun navigateToDetails(
        photoUids: List<String>,
        photoUid: String
    ) {
        // Reads permissions.value at call time, so the pager receives the latest permission state
        // rather than the state at bind.
        fragment.startActivity(
            PhotoPagerActivity.getLaunchIntent(
                fragment.requireContext(),
                projectUid,
                PhotoPagerFragmentArgs(
                    photoUid,
                    permissions.value,
                    referencer,
                    photoUids.toTypedArray()
                )
            )
        )
    }

    override fun openPhotoDetails(
        navController: NavController,
        photoUid: String,
        photoUids: List<String>,
        permissions: PhotoPermissions,
        referencer: Referencer
    ) {
        // Uses the arguments passed in instead of the bound fields and navigates inside the nav
        // graph rather than launching an activity.
        navController.navigate(
            R.id.navigation_photo_pager,
            PhotoPagerFragmentArgs(
                photoUid,
                permissions,
                referencer,
                photoUids.toTypedArray()
            ).toBundle()
        )
    }

    /**
     * Each access builds a new provider, but it returns the same ImageSourceSelectionMenu stored
     * for the fragment, so the menu shown and the observable watched here match.
     */
    private val sourceSelectionMenu
        get() = ViewModelProvider(fragment).get<ImageSourceSelectionMenu>()

    override fun bind(
        fragment: Fragment,
        referencer: Referencer,
        permissions: StateFlow<PhotoPermissions>,
        getCurrentlySelectedPhotoUids: () -> List<String>,
        onGalleryPhotosSelectionConfirmed: ((List<String>) -> Unit)?
    ) {
        this.fragment = fragment
        this.referencer = referencer
        this.permissions = permissions
        this.getCurrentlySelectedPhotoUids = getCurrentlySelectedPhotoUids
        // Observes the view lifecycle, so onStart and onStop follow the fragment's view rather
        // than the fragment itself.
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
        // The false flag limits the callbacks to direct children of this fragment.
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, frag: Fragment) {
                    super.onFragmentResumed(fm, frag)
                    if (frag is PhotoReferencePickerFragment) {
                        // Subscribes again on every resume, and onFragmentPaused disposes the
                        // previous subscription, so at most one picker subscription is active at a
                        // time.
                        savedUidsDisposable = frag.savedUidsObservable
                            .subscribe {
                                // A null confirmation callback leaves the subscription in place
                                // but does nothing with the uids.
                                onGalleryPhotosSelectionConfirmed?.invoke(it.toList())
                            }
                            .addTo(disposables)
                    }
                }

                override fun onFragmentPaused(fm: FragmentManager, frag: Fragment) {
                    super.onFragmentPaused(fm, frag)
                    if (frag is PhotoReferencePickerFragment) {
                        savedUidsDisposable?.dispose()
                    }
                }
            },
            false
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // A new subscription is made on every start; onStop clears it, so repeated start and stop
        // cycles do not stack click handlers.
        sourceSelectionMenu
            .getAppGalleryClickedObservable()
            .subscribe {
                val projectUidString = projectUid.uidString
                // For example, a supplier returning the list a, b, a yields the set {a, b}; with
                // no supplier the picker gets an empty set.
                val currentUids = getCurrentlySelectedPhotoUids?.invoke()?.toHashSet() ?: hashSetOf()
                val pickerDialog =
                    PhotoReferencePickerFragment.newInstance(projectUidString, currentUids)
                // Shown as a child dialog with no tag, so the child callbacks registered in bind
                // see it resume.
                pickerDialog.show(
                    fragment.childFragmentManager,
                    null
                )
            }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // clear disposes every subscription but keeps the container usable for the next onStart.
        disposables.clear()
    }

    override fun takeImage() {
        imageRequestHandler.getPhotoFromCamera(fragment)
    }

    override fun canHandleRequestCode(requestCode: Int): Boolean {
        return imageRequestHandler.canHandleRequestCode(requestCode)
    }

    /**
     * The app-gallery option appears only when the current permission state allows gallery
     * selection.
     */
    override fun showSourceSelection() {
        ImageSourceSelectionMenu.show(
            fragment,
            projectUid.uidString,
            showAppPhotoGalleryOption = permissions.value.canSelectFromGallery
        )
    }

    override fun maybeHandlePermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Returns whether the handler consumed the result, so callers can fall back to their own
        // handling.
        return imageRequestHandler.maybeHandlePermissionResult(
            fragment = fragment,
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    override fun getTakeImageIntent(context: Context, filePath: String): Intent {
        return PhotoEditActivity.getCameraImageIntent(context, projectUid, filePath)
    }

    override fun getTakeVideoIntent(context: Context, filePath: String): Intent {
        return PhotoEditActivity.getCameraVideoIntent(context, projectUid, filePath)
    }

    override fun getMultiCaptureIntent(
        context: Context,
        fileSystem: FileSystem,
        cameraFeatureMode: CameraFeatureMode
    ): Intent {
        // The intent comes from the project intent provider with the MULTI_CAPTURE type and the
        // requested camera mode.
        return projectIntentProvider.getIntent(
            ProjectIntentType.MULTI_CAPTURE,
            cameraFeatureMode
        )
    }

    override fun getDeviceMediaIntent(mimeTypes: Array<String>): Intent {
        return PhotoIntents.deviceGallery(mimeTypes)
    }

    /**
     * Opens the source-selection bottom sheet through the nav graph, with the caller supplying its
     * arguments as the bundle.
     */
    override fun openImageSourceSelection(navController: NavController, bundle: Bundle) {
        navController.navigate(
            R.id.bottomSheetMenuFragment,
            bundle
        )
    }

    override fun openPhotoReferencePicker(navController: NavController, bundle: Bundle) {
        navController.navigate(
            R.id.photoReferencePickerFragment,
            bundle
        )
    }
}
