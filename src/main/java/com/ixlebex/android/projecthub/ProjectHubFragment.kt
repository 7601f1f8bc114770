/*
 * Hosts a project overview screen whose two-column list is built by ProjectHubListController from
 * ProjectHubState values streamed by a nav-graph-scoped ProjectHubMobius view model. List
 * callbacks turn taps into Event.Navigation values for an external Listener and send matching
 * analytics effects to the view model. Photo capture is a chain: a bottom-sheet menu result picks
 * a source and sets requestCode, a permission request or media intent follows, and the activity
 * result is turned into photos and tags that are saved in the background. requestCode is the state
 * shared across these steps and is kept in the saved instance state so the chain survives
 * recreation.
 */
package com.ixlebex.android.projecthub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evrinex.analyticslib.AssignedWorkTarget
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.extensions.handleNavigationResult
import com.ixlebex.android.components.photos.ImageSourceMenuItems
import com.ixlebex.android.components.picker.bottomsheetmenu.BottomSheetMenuFragment
import com.ixlebex.android.components.utils.ImageRequestIntentHandler
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.core.photos.MediaIntentProvider
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.domain.repository.PhotoModelRepository
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.genericviews.extensions.showSnackbar
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.photos.DEVICE_MEDIA_MIME_TYPES
import com.ixlebex.android.photos.PhotoModelDefaults
import com.ixlebex.android.photos.getSuccesses
import com.ixlebex.android.photos.tags.TagsRepository
import com.ixlebex.android.projecthub.databinding.FragmentProjectHubBinding
import com.ixlebex.android.projecthub.list.ProjectHubListController
import com.ixlebex.android.projecthub.viewmodel.ProjectHubAction
import com.ixlebex.android.projecthub.viewmodel.ProjectHubEffect
import com.ixlebex.android.projecthub.viewmodel.ProjectHubEvent
import com.ixlebex.android.projecthub.viewmodel.ProjectHubMobius
import com.ixlebex.android.projecthub.viewmodel.ProjectHubState
import com.ixlebex.android.projecthub.viewmodel.factories.CreateProjectHubViewModelFactory
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Built through constructor injection and contributed into an activity-scoped Fragment
 * multibinding keyed by this class, so it has no no-arg constructor. The injected ProjectUid fixes
 * which project the whole screen works on.
 */
@FragmentKey(ProjectHubFragment::class)
@ContributesMultibinding(
    boundType = Fragment::class,
    scope = ActivityScope::class
)
class ProjectHubFragment
@Inject
constructor(
    private val viewModelFactory: CreateProjectHubViewModelFactory,
    private val environment: RegionEnvironment,
    private val resourceFetcher: IResourceFetcher,
    private val projectUidArg: ProjectUid,
    private val fileSystem: FileSystem,
    private val mediaIntentProvider: MediaIntentProvider,
    internal val imageRequestIntentHandler: ImageRequestIntentHandler,
    internal val photoRepository: PhotoModelRepository,
    internal val tagsRepository: TagsRepository,
    private val acsRfiFlagBearer: AcsRfiFlagBearer,
    internal val projectFlags: ProjectFlags,
    internal val entitlementsProvider: EntitlementsProvider
) : Fragment() {

    // Receives every navigation request from this screen; the fragment itself only pops the back
    // stack and never navigates to the targets named by Event.
    interface Listener {
        fun onEvent(event: Event)
    }

    // Bundle key under which requestCode is saved in onSaveInstanceState and read back in
    // onCreate.
    companion object {
        const val PHOTO_SOURCE_REQUEST_CODE = "photo_source_request_code"
    }

    // Sealed so a Listener can match every event exhaustively; each case carries only what the
    // list callback passes in.
    sealed interface Event {
        sealed interface Navigation : Event {
            /**
             * A null file is sent for the "see all" entry, a set file when one recent document is
             * tapped.
             */
            data class Files(
                val file: Document? = null
            ) : Navigation

            /**
             * filterBy is the filter string from the list, null for the add-issue entry, which
             * also drives which analytics target sendIssuesAnalytics picks.
             */
            data class Issues(
                val filterBy: String?,
                val overdue: Boolean
            ) : Navigation

            data class Sheets(
                val sheet: SheetListItem? = null
            ) : Navigation

            data class Forms(
                val formUid: String? = null
            ) : Navigation

            data class Submittals(
                val filterBy: String?,
                val overdue: Boolean
            ) : Navigation

            data class Rfis(
                val filterBy: String?,
                val overdue: Boolean
            ) : Navigation

            object FormsAssignedDrafts : Navigation

            /**
             * Carries the args Bundle of a menu built in startPhotoCapture; its selection comes
             * back through the "BottomSheetMenuPickerResult" navigation result.
             */
            data class BottomSheetMenu(
                val args: Bundle
            ) : Navigation

            object PhotoGallery : Navigation
        }
    }

    // Non-null only between onCreateView and onDestroyView; the binding getter throws a
    // NullPointerException if used outside that window.
    private var _binding: FragmentProjectHubBinding? = null
    val binding
        get() = _binding!!
    // Created once per fragment and cleared, not disposed, in onDestroyView, so the same container
    // takes the new subscriptions when the view is created again.
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    // Scoped to the navigation_project_hub graph, so fragments in that graph share this one
    // instance and its state outlives this fragment's view.
    internal val viewModel: ProjectHubMobius by navGraphViewModels(R.id.navigation_project_hub) {
        viewModelFactory
    }
    // Lazy so the injected argument is read once; the same string is sent with CreationViewCreated
    // and wrapped again into the photo defaults.
    internal val projectUid: String by lazy { projectUidArg.uidString }
    private lateinit var epoxyController: ProjectHubListController
    var listener: Listener? = null
    // Which capture source is in flight: 100 photo, 101 video, 200 device gallery, 700
    // multi-capture, -1 none. The permission callback and resultToPhotos both read it after the
    // user returns.
    internal var requestCode = -1

    // Shared by both activity launchers; it runs in the view lifecycle scope, so a result that
    // arrives with no view would fail at viewLifecycleOwner.
    private val onActivityResult: (ActivityResult) -> Unit =
        { result ->
            viewLifecycleOwner.lifecycleScope.launch {
                // NonCancellable becomes the parent job, so saving photos goes on even if the view
                // scope is cancelled mid-way. The outer block does not join this child, so the
                // entitlement check below runs without waiting for the saves.
                launch(Dispatchers.IO + NonCancellable) {
                    val defaults = PhotoModelDefaults(
                        ProjectUid(projectUid),
                        ProjectMode.BUILD,
                        referencerType = PhotoReferencerType.GALLERY
                    )
                    // The handler is given the requestCode set when capture started, together with
                    // the result code and data; only successful conversions are kept, each saved
                    // as a gallery-referenced photo.
                    imageRequestIntentHandler.resultToPhotos(
                        requestCode,
                        result.resultCode,
                        result.data,
                        defaults
                    )
                        .getSuccesses()
                        .forEach {
                            // The photo is created first so its uid exists before its tags are
                            // written under that same uid.
                            photoRepository.create(it.photo, PhotoReferencerType.GALLERY)
                            tagsRepository.updateTags(it.photo.stringUid(), it.tags)
                        }
                }

                // Opening the photo gallery after any activity result, including a cancelled one,
                // depends only on this entitlement.
                if (entitlementsProvider.isAddingPhotoGalleryEnabled()) {
                    listener?.onEvent(
                        Event.Navigation.PhotoGallery
                    )
                }
            }
        }

    // Camera, video and multi-capture intents go through this launcher; device-gallery picks use
    // deviceMediaLauncher. Both are registered as field initialisers, which keeps registration
    // before the fragment is created, as the API requires.
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResult(result) }
    private val deviceMediaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResult(result) }

    // Only the CAMERA grant is checked; denied location permissions do not stop capture.
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            if (isGranted[android.Manifest.permission.CAMERA] == true) {
                // requestCode picks the intent; any value other than 100, 101 or 700 (for example
                // -1 after recreation with no pending capture) throws IllegalStateException here.
                val capturePhotoIntent = when (requestCode) {
                    100 -> {
                        mediaIntentProvider.getTakeImageIntent(
                            requireContext(),
                            getTempFile(".jpeg")
                        )
                    }
                    101 -> {
                        mediaIntentProvider.getTakeVideoIntent(
                            requireContext(),
                            getTempFile(".mp4")
                        )
                    }
                    700 -> {
                        mediaIntentProvider.getMultiCaptureIntent(
                            requireContext(),
                            this.fileSystem,
                            CameraFeatureMode.GENERAL
                        )
                    }
                    else -> error("Unhandled requestCode")
                }
                // Photo and video intents are given a fresh temp file path to write into, while
                // the multi-capture intent receives the FileSystem itself.
                activityResultLauncher.launch(capturePhotoIntent)
            } else {
                // Indefinite snackbar whose OK action only dismisses it; no retry of the
                // permission request is offered.
                view?.showSnackbar(
                    com.ixlebex.android.components.R.string.camera_permission_required,
                    length = Snackbar.LENGTH_INDEFINITE,
                    actionMessageId = com.ixlebex.android.components.R.string.ok
                ) {
                    // no-op
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentProjectHubBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation requestCode stays -1; after recreation it is restored so a pending
        // capture result is still matched to its source.
        if (savedInstanceState != null)
            requestCode = savedInstanceState.getInt(PHOTO_SOURCE_REQUEST_CODE)
    }

    // Creates the file on disk under a temp name built from "camera_photo" plus the extension, for
    // example "camera_photo.jpeg", and returns its absolute path for the capture intent.
    fun getTempFile(fileExt: String): String {
        return fileSystem.createImageFile(
            fileSystem.getTempFile(
                "camera_photo" + fileExt
            )
        ).absolutePath
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shared by the grid layout manager and the controller so span sizes and columns agree.
        val spanCount = 2
        val layoutManager = GridLayoutManager(context, spanCount)

        // Handles the source chosen in the bottom-sheet menu sent from startPhotoCapture.
        handleNavigationResult<String>("BottomSheetMenuPickerResult") { result ->
            this@ProjectHubFragment.findNavController().popBackStack()
            // Reset first so a source that starts no capture, such as PROJECT_PHOTOS_GALLERY,
            // leaves no stale code behind.
            requestCode = -1
            // Enum valueOf throws IllegalArgumentException if the result string is not an exact
            // constant name.
            when (ImageSourceMenuItems.valueOf(result)) {
                ImageSourceMenuItems.CAMERA -> {
                    requestCode = 100
                    permissionLauncher.launch(
                        arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
                ImageSourceMenuItems.VIDEO -> {
                    requestCode = 101
                    permissionLauncher.launch(
                        arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
                ImageSourceMenuItems.PROJECT_PHOTOS_GALLERY -> {
                    // Nothing to do for this source here
                }
                // No permission step: the picker intent is launched directly and its result
                // reaches onActivityResult with code 200.
                ImageSourceMenuItems.DEVICE_GALLERY -> {
                    requestCode = 200
                    val galleryIntent = mediaIntentProvider.getDeviceMediaIntent(DEVICE_MEDIA_MIME_TYPES)
                    deviceMediaLauncher.launch(galleryIntent)
                }
                ImageSourceMenuItems.MULTICAPTURE -> {
                    requestCode = 700
                    permissionLauncher.launch(
                        arrayOf(
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
                else -> {
                    Timber.i("Unhandled image source menu item: $this")
                }
            }
        }

        // The first two positional lambdas handle the files "see all" entry and a single recent
        // file. Each callback first sends a navigation event, then an analytics effect. The two
        // trailing flags are read once here, so a flag change takes effect only when the view is
        // recreated.
        epoxyController = ProjectHubListController(
            requireContext(),
            environment,
            resourceFetcher,
            { isEnabled ->
                listener?.onEvent(
                    Event.Navigation.Files()
                )
                // The controller's Boolean decides which analytics effect is sent; navigation to
                // Files is the same either way.
                if (isEnabled) {
                    viewModel.effect(ProjectHubEffect.Analytics.SeeAllRecentDocuments)
                } else {
                    viewModel.effect(ProjectHubEffect.Analytics.GoToDocuments)
                }
            },
            { file ->
                listener?.onEvent(
                    Event.Navigation.Files(file = file)
                )
                viewModel.effect(ProjectHubEffect.Analytics.UseDocument(file))
            },
            openSheets = { sheetData, source ->
                listener?.onEvent(
                    Event.Navigation.Sheets(
                        sheet = sheetData
                    )
                )
                sendSheetAnalytics(source)
            },
            openIssues = { filterType, overdue, openCount ->
                listener?.onEvent(
                    Event.Navigation.Issues(
                        filterType,
                        overdue
                    )
                )
                sendIssuesAnalytics(filterType, overdue, openCount)
            },
            openForms = { formUid ->
                listener?.onEvent(
                    Event.Navigation.Forms(
                        formUid = formUid
                    )
                )
                if (formUid != null) {
                    // A tapped form logs its uid; a null uid means the "see all" entry was used.
                    viewModel.effect(ProjectHubEffect.Analytics.FieldReport(formUid))
                } else {
                    viewModel.effect(ProjectHubEffect.Analytics.SeeAllFieldReport)
                }
            },
            openAssignedDraft = {
                listener?.onEvent(
                    Event.Navigation.FormsAssignedDrafts
                )
                viewModel.effect(ProjectHubEffect.Analytics.WorkStatusAssignedWork)
            },
            openSubmittals = { filterType, overdue, openCount ->
                listener?.onEvent(
                    Event.Navigation.Submittals(
                        filterType,
                        overdue
                    )
                )
                sendSubmittalsAnalytics(filterType, overdue, openCount)
            },
            openRfis = { filterType, overdue, openCount ->
                listener?.onEvent(
                    Event.Navigation.Rfis(
                        filterType,
                        overdue
                    )
                )

                sendRfisAnalytics(filterType, overdue, openCount)
            },
            startPhotoCapture = {
                BottomSheetMenuFragment.Menu.Builder(view.resources)
                    .apply {
                        // With multi-capture on, the menu has two items (multi-capture and device
                        // gallery); with it off it has three (camera, video and device gallery).
                        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_MULTI_CAPTURE)) {
                            addItem(ImageSourceMenuItems.MULTICAPTURE.getItem(resources))
                        } else {
                            addItem(ImageSourceMenuItems.CAMERA.getItem(resources))
                            addItem(ImageSourceMenuItems.VIDEO.getItem(resources))
                        }
                        addItem(ImageSourceMenuItems.DEVICE_GALLERY.getItem(resources))
                    }
                    .build("photo references section")
                    .also { menu ->
                        listener?.onEvent(Event.Navigation.BottomSheetMenu(menu.args))
                        viewModel.effect(ProjectHubEffect.Analytics.PhotoCaptureClick)
                    }
            },
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION),
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_GALLERY_ACCESS)
        ).apply { setSpanCount(spanCount) }
        // Lets the controller decide how many of the two columns each row spans.
        layoutManager.spanSizeLookup = epoxyController.spanSizeLookup
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = epoxyController.adapter
        }
        // State subscription is set up before the creation action is sent, and each emitted state
        // rebuilds the list through updateState.
        viewModel.renderDataStream
            .subscribe(::updateState) { error -> Timber.e(error) }
            .addTo(disposables)

        // Starts loading for this project; results come back through renderDataStream and
        // eventRelay.
        viewModel.action(ProjectHubAction.CreationViewCreated(projectUid))

        viewModel.eventRelay
            .subscribe(::processEvent) { error -> Timber.e(error) }
            .addTo(disposables)
    }

    // Keeps requestCode across recreation, since the capture activity may outlive this fragment's
    // instance.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(PHOTO_SOURCE_REQUEST_CODE, requestCode)
    }

    // Maps a list tap to an analytics target by filter and overdue flag, for example ("ASSIGNED",
    // true, 3) sends IssueList(YOUR_OVERDUE_TASKS, 3). A null filter means the add-issue entry;
    // any other string sends nothing.
    private fun sendIssuesAnalytics(filterType: String?, overdue: Boolean, openCount: Int) {
        when (filterType) {
            null -> viewModel.effect(ProjectHubEffect.Analytics.AddIssue)
            "PROJECT" -> if (overdue) {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.PROJECT_OVERDUE_TASKS, openCount))
            } else {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.PROJECT_ONGOING_TASKS, openCount))
            }
            "ASSIGNED" -> if (overdue) {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.YOUR_OVERDUE_TASKS, openCount))
            } else {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.YOUR_ONGOING_TASKS, openCount))
            }
        }
    }

    // Same mapping as for issues but with submittal targets, still sent as an IssueList effect; a
    // null or unknown filter sends nothing.
    private fun sendSubmittalsAnalytics(filterType: String?, overdue: Boolean, openCount: Int) {
        when (filterType) {
            "PROJECT" -> if (overdue) {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.PROJECT_OVERDUE_SUBMITTALS, openCount))
            } else {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.PROJECT_OPEN_SUBMITTALS, openCount))
            }
            "ASSIGNED" -> if (overdue) {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.YOUR_OVERDUE_SUBMITTALS, openCount))
            } else {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.YOUR_OPEN_SUBMITTALS, openCount))
            }
        }
    }

    // Mirrors the submittal mapping with RFI targets; for example ("PROJECT", false, 5) sends
    // IssueList(PROJECT_OPEN_RFIS, 5).
    private fun sendRfisAnalytics(filterType: String?, overdue: Boolean, openCount: Int) {
        when (filterType) {
            "PROJECT" -> if (overdue) {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.PROJECT_OVERDUE_RFIS, openCount))
            } else {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.PROJECT_OPEN_RFIS, openCount))
            }
            "ASSIGNED" -> if (overdue) {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.YOUR_OVERDUE_RFIS, openCount))
            } else {
                viewModel.effect(ProjectHubEffect.Analytics.IssueList(AssignedWorkTarget.YOUR_OPEN_RFIS, openCount))
            }
        }
    }

    // Only RecentSheetOpen carries data, the index of the tapped recent sheet, which is passed on
    // unchanged.
    private fun sendSheetAnalytics(source: SheetEvent) {
        when (source) {
            is SheetEvent.RecentSheetOpen -> viewModel.effect(
                ProjectHubEffect.Analytics.RecentSheetOpen(
                    source.index
                )
            )
            SheetEvent.SeeAllRecentSheets -> viewModel.effect(ProjectHubEffect.Analytics.SeeAllRecentSheets)
            SheetEvent.EmptyRecentSheets -> viewModel.effect(ProjectHubEffect.Analytics.EmptyRecentSheets)
        }
    }

    private fun updateState(state: ProjectHubState) {
        epoxyController.setData(state)
        // Decorations are recomputed because rows can move or change span when new data is set.
        binding.recyclerView.invalidateItemDecorations()
    }

    // ProjectHubEvent has only the one case handled here, so any other event is ignored.
    private fun processEvent(event: ProjectHubEvent) {
        when (event) {
            is ProjectHubEvent.CheckEmptyStateFiles -> {
                // File data is requested only when the files section is not empty; an empty
                // section triggers no further loading.
                if (!event.emptyFiles) {
                    with(viewModel) {
                        action(ProjectHubAction.LoadFileData)
                        action(ProjectHubAction.CheckForMoreRecentFiles)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops state and event subscriptions so they do not touch a destroyed binding;
        // onViewCreated subscribes again.
        disposables.clear()

        // Released after super so the view hierarchy is not held beyond the view's lifetime.
        _binding = null
    }

    // The private constructor limits subclasses to these three nested ones, which
    // sendSheetAnalytics matches one by one.
    abstract class SheetEvent private constructor() {
        object EmptyRecentSheets : SheetEvent()
        object SeeAllRecentSheets : SheetEvent()
        data class RecentSheetOpen(
            val index: Int
        ) : SheetEvent()
    }
}
