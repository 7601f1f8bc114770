/*
 * Presents an issue's photo references as a single photo section, backed by a camera-style
 * PhotosAdapter whose contents, add permission and click target follow the issue and stamp data
 * model streams. bindView installs the section and binds a nested progress presenter that shows
 * photo creation through a dialog in the fragment's child fragment manager. onStart opens the
 * subscriptions for photos, permission, the issue and punch pair and section visibility, and each
 * one sends its errors to onCriticalError. Camera and picker results come back through
 * onActivityResult, which logs analytics and passes accepted results to the photo creation view
 * model.
 */
package com.ixlebex.android.features.issues.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders

import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.ImageOrigin
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.adapters.PhotosAdapter
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.android.fragments.ProgressDialog
import com.ixlebex.android.fragments.ProgressDialogFragment
import com.ixlebex.android.features.issues.photos.IssuePhotoDetailActivity
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius
import com.ixlebex.android.photos.references.PhotoReferencesProgressDialogView
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenter
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents
import com.ixlebex.android.photos.references.TaskPhotoReferencesEffectsHandler
import com.ixlebex.android.viewmodels.ImageSourceSelectionMenu
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

internal class IssuePhotoReferencesPresenter(
    private val fragment: Fragment,
    private val projectUid: String,
    private val issueDataModel: IssueDataModel,
    private val stampDataModel: StampDataModel,
    private val issuePermissionsViewModel: IssuePermissionsViewModel,
    private val analytics: ProjectAnalyticsFacade,
    private val taskAnalyticsContext: IssueAnalytics.Context = IssueAnalytics.Context.issue_detail,
    private val onCriticalError: (Throwable) -> Unit
) : BasePresenter<PhotoReferencesView>() {

    /**
     * requireContext throws if the fragment is not attached, so the presenter must be built while
     * the fragment has a host.
     */
    private val context: Context = fragment.requireContext()
    private val app = IxleBexApp.getApp(context)
    /**
     * The project component is looked up by uid, so it must already exist for this project when
     * the presenter is constructed.
     */
    private val imageRequestHandler = app.getProjectComponent(projectUid).imageRequestHandler
    private val photosAdapter = PhotosAdapter.newCameraInstance(
        ProjectMode.IXLEBEX,
        this.context,
        OnItemClick<View> { imageRequestHandler.getPhotoFromCamera(fragment) },
        // The click listener is set in onStart, once the issue and punch are known.
        null
    )

    /**
     * Scoped to the fragment through ViewModelProviders, so the same creation view model is
     * returned while the fragment stays alive. The lazy delegate is read right away by the
     * progress presenter field below, so it is created during construction.
     */
    private val photoReferencesMobius by lazy {
        ViewModelProviders.of(fragment, PhotoReferencesCreationMobius.Factory(
            TaskPhotoReferencesEffectsHandler(
                app = app,
                projectUid = ProjectUid(projectUid),
                issueDataModel = issueDataModel,
                stampDataModel = stampDataModel,
                analytics = analytics
            )
        )).get(PhotoReferencesCreationMobius::class.java)
    }

    private val photoReferencesProgressPresenterEvents = PhotoReferencesProgressPresenterEvents()

    private val progressDialog: ProgressDialog = ProgressDialogFragment.newInstance()

    private val photoReferencesProgressPresenter =
        PhotoReferencesProgressPresenter(
            photoReferencesMobius,
            photoReferencesProgressPresenterEvents)

    /**
     * viewLifecycleOwner throws unless the fragment's view exists, so this presenter must be
     * constructed between the fragment's view creation and its view destruction.
     */
    init {
        fragment.viewLifecycleOwner.lifecycle.addObserver(photoReferencesProgressPresenter)
    }

    override fun bindView(lifecycleOwner: LifecycleOwner, view: PhotoReferencesView, savedInstanceState: Bundle?) {
        super.bindView(lifecycleOwner, view, savedInstanceState)
        val canAddPhotoToIssue = issuePermissionsViewModel.canAddPhotoToIssue

        // addEnabled receives the permission stream itself, so the add control can follow later
        // permission changes.
        view.setSections(listOf(
            ReferenceSectionType.Photo(
                adapter = photosAdapter,
                addClick = { openPhotoPickerMenu() },
                addEnabled = canAddPhotoToIssue
            )
        ))
        val childFragmentManager = fragment.childFragmentManager
        photoReferencesProgressPresenter.bindView(
            lifecycleOwner,
            PhotoReferencesProgressDialogView(childFragmentManager, progressDialog),
            savedInstanceState
        )
    }


    override fun onStart() {
        bindPhotoAdapterClickListener()
        bindReferencesAdapter()
        bindData()
        bindReferencesVisibility()
    }

    private fun bindReferencesVisibility() {
        val canAddPhotoToIssue = issuePermissionsViewModel.canAddPhotoToIssue

        // combineLatest emits only once both streams have produced a value. Example: no permission
        // and no photos gives false and hides the section, and the first photo arriving turns it
        // to true. distinctUntilChanged stops repeated identical values from reaching setVisible.
        val canAddOrHasPhotos = Flowable.combineLatest(
            canAddPhotoToIssue,
            issueDataModel.photos.toFlowable(BackpressureStrategy.LATEST).map { !it.isEmpty() },
            BiFunction { canAdd: Boolean, hasPhotos: Boolean ->
                canAdd || hasPhotos
            })
            .distinctUntilChanged()

        canAddOrHasPhotos.subscribe(view()::setVisible, { onCriticalError.invoke(it) })
            .addTo(disposables)
    }

    private fun bindReferencesAdapter() {
        val canAddPhotoToIssue = issuePermissionsViewModel.canAddPhotoToIssue

        // Mirrors each permission change onto the adapter, which uses it for its add-photo cell.
        canAddPhotoToIssue.subscribe({
            photosAdapter.setCanAddPhotos(it)
        }, { onCriticalError.invoke(it) })
            .addTo(disposables)
    }

    private fun openPhotoPickerMenu() {
        ImageSourceSelectionMenu.show(fragment = fragment,
            projectUid = this.projectUid,
            showAppPhotoGalleryOption = true)
    }

    private fun bindData() {
        issueDataModel.photos
            .subscribe({
                photosAdapter.setData(it)
            }, { onCriticalError.invoke(it) })
            .addTo(disposables)
    }

    private fun bindPhotoAdapterClickListener() {
        // Each new issue or punch emission replaces the adapter's listener, so a click always uses
        // the most recent pair. Until both streams have emitted, the adapter keeps the null
        // listener given at construction.
        Observables.combineLatest(issueDataModel.issue, stampDataModel.punch)
            .map { (issue, punch) -> IssueAndStamp(issue, punch) }
            .subscribe({ issueAndStamp ->
                photosAdapter.setClickListener(object : PhotosAdapter.PhotoClickListener {
                    override fun onPhotoClicked(photo: Photo) {
                        val projectUid = issueAndStamp.issue.projectUid
                        val issueUid = issueAndStamp.issue.uid
                        // The stamp is optional; without one the detail screen is opened with a
                        // null punch uid.
                        val punchUid = if (issueAndStamp.stamp.isPresent()) issueAndStamp.stamp.get().uid else null
                        val photoUid = photo.uid

                        val launchIntent = IssuePhotoDetailActivity.getLaunchIntent(
                            context = context,
                            projectUid = projectUid,
                            issueUid = issueUid,
                            punchUid = punchUid,
                            photoUid = photoUid
                        )
                        fragment.startActivity(launchIntent)
                    }
                })
            }, { onCriticalError.invoke(it) }).addTo(disposables)
    }
    /**
     * Returns true whenever the image request handler recognises the request code, even when the
     * result is neither OK nor CANCELED and nothing is done, so the caller can stop looking for
     * another handler. It returns false for unrelated request codes.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (imageRequestHandler.canHandleRequestCode(requestCode)) {
            when(resultCode) {
                Activity.RESULT_OK -> {
                    // The edit event is logged before creation starts, so it is recorded even if
                    // creating the photos later fails.
                    analytics.issues.edit(projectUid, issueDataModel.issueUid, taskAnalyticsContext,
                        IssueAnalytics.Edit.add_photo)

                    // The raw request code, result code and intent go to the creation view model,
                    // which drives the progress presenter's dialog.
                    photoReferencesMobius.createPhotos(requestCode, resultCode, data)
                }

                Activity.RESULT_CANCELED -> analytics.logAnalyticsEvent(AnalyticsEvents.PhotoCreateCancel(
                    source = NavigationSource.ISSUE_LOG,
                    // Maps the image request code to the source the photo would have come from
                    origin = when(requestCode) {
                        // Request codes 100 and 101 both map to CAMERA, and any code not listed
                        // also falls back to CAMERA.
                        100,
                        101 -> ImageOrigin.CAMERA
                        200 -> ImageOrigin.LIBRARY
                        300 -> ImageOrigin.MARKUP
                        else -> ImageOrigin.CAMERA
                    },
                    numCancelled = -1
                ))
            }
            return true
        }
        return false
    }
}
