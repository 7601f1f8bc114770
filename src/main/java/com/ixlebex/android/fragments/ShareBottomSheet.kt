/*
 * Shows a sheet of share options for one drawing sheet: full-size export, issue packet, photo
 * packet and snapshot. The options that open a follow-up sheet dismiss this one. All configuration
 * arrives in the arguments bundle built by the companion factories, and lazy properties read it
 * the first time it is used. A shared permission stream decides whether full-size sharing may
 * proceed; it dims that row and, on click, either opens the next sheet or shows a dialog naming
 * the reason. Subscriptions made while building the dialog go into one CompositeDisposable that
 * onDestroy clears, and onDestroy then signals observers of destroyed().
 */
package com.ixlebex.android.fragments

import android.app.Dialog
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.core.view.children
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.annotations.AnnotationFilter
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.databinding.BottomSheetShareBinding
import com.ixlebex.android.extensions.extractCameraMarkups
import com.ixlebex.android.features.snapshots.ShareSnapshotBottomSheet
import com.ixlebex.android.features.snapshots.SnapshotAnalytics
import com.ixlebex.android.helpers.TaskExportHelper
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.photos.PhotoReportArgs
import com.ixlebex.android.photos.PhotoReportCustomizationFragment
import com.ixlebex.android.photos.toPhotoReportAnnotation
import com.ixlebex.android.sheets.ACSSheetAnalytics
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.sheets.models.SheetPermissions
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.projectContext
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

/**
 * Needs arguments from newInstance or newInstanceForAcs. The punch-doc uid list and the thumbnail
 * fetcher args are read with !!, so a bundle without them throws a NullPointerException when they
 * are first read.
 */
class ShareBottomSheet : PGBottomSheet() {
    private val analytics by lazy { app.environmentComponent.analytics.snapshots }
    private val acsAnalytics: ACSSheetAnalytics by lazy { app.environmentComponent.analytics.acsSheets }
    /**
     * Reading this resolves projectUid, so the first access in onCreate already needs the
     * arguments to be set.
     */
    private val shareAnalytics by lazy {
        app.getProjectComponent(ProjectUid(projectUid)).analytics.shareAnalytics
    }

    private val resourceFetcher by lazy { app.appComponent.resourceFetcher }

    /**
     * Cleared rather than disposed in onDestroy, so the container could still accept new
     * subscriptions afterwards.
     */
    private val disposables = CompositeDisposable()

    private val sheetUid by lazy {
        requireArguments().getStringNotNull(SHEET_UID_KEY)
    }
    @get:VisibleForTesting
    internal val projectUid by lazy {
        requireArguments().getStringNotNull(PROJECT_UID_KEY)
    }
    private val projectName by lazy {
        requireArguments().getString(PROJECT_NAME_KEY)
    }
    private val sheetName by lazy {
        requireArguments().getString(SHEET_NAME_KEY)
    }
    private val issueUids by lazy {
        requireArguments().getStringArrayList(PUNCHDOC_UIDS_KEY)!!
    }
    private val isAcsProject by lazy {
        requireArguments().getBoolean(ACS_PROJECT_KEY)
    }
    /**
     * Fixed to PDF; it is only passed on to IssuesExportBottomSheet.
     */
    private val reportType = TaskExportHelper.ReportType.PDF

    @get:VisibleForTesting
    internal val app by lazy { IxleBexApp.getApp(requireContext()) }
    private val picasso by lazy { app.environmentComponent.picasso }
    private val sheetAnnotationDao by lazy { app.daoFactory.sheetAnnotationDao }

    /**
     * A BehaviorRelay replays its latest value, so a subscriber to destroyed() that arrives after
     * onDestroy still receives true.
     */
    private val destroyedRelay = BehaviorRelay.create<Boolean>()

    /**
     * In the ACS branch, combineLatest emits only after all three sources have emitted once, which
     * is why the result is seeded with startWith. share() makes the alpha subscription and the
     * click handler use one upstream instead of querying twice.
     */
    private val sharePermissionStatus: Observable<SharePermissionStatus> by lazy {
        val source = if (isAcsProject) {
            val globalContext = app.pgFoundationContext.globalContext
            val projectContext = app.pgFoundationContext.projectContext(ProjectUid(projectUid))

            Observables.combineLatest(
                globalContext.globalObjectRepository.projectDocumentsSettingsRepository.getByProjectUid(ProjectUid(projectUid)).flowable()
                    .toObservable(),
                globalContext.globalObjectRepository.currentUserRepository.currentUser().flowable().firstOrError()
                    .flatMapObservable {
                        // The permission check uses only the first user that the repository emits,
                        // because of firstOrError; a later change of user is not followed.
                        projectContext.objectRepository.sheetPermissionRepository.hasPermission(it.uid.uidString, SheetPermissions.DOWNLOAD).flowable().toObservable()
                    },
                app.appComponent.networkState.observeConnection()
            ) { t1, t2, t3 ->
                when {
                    !t1.publicLinkSharingEnabled -> SharePermissionStatus.Disallowed(ShareDisallowedReason.NO_PUBLIC_LINK)
                    !t2 -> SharePermissionStatus.Disallowed(ShareDisallowedReason.NO_PERMISSION)
                    !t3 -> SharePermissionStatus.Disallowed(ShareDisallowedReason.NO_CONNECTION)
                    else -> SharePermissionStatus.Allowed
                }
            }
        } else {
            // Outside ACS projects, connectivity is the only condition for full-size sharing.
            app.appComponent.networkState.observeConnection().map {
                if (!it) {
                    SharePermissionStatus.Disallowed(ShareDisallowedReason.NO_CONNECTION)
                } else {
                    SharePermissionStatus.Allowed
                }
            }
        }

        // Sharing counts as disallowed until the first real status arrives
        source.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(SharePermissionStatus.Disallowed(ShareDisallowedReason.NO_CONNECTION))
            .share()
    }

    /**
     * Created without synchronization, so it relies on being first read from a single thread; here
     * that is onCreateDialog.
     */
    private val binding: BottomSheetShareBinding by lazy(LazyThreadSafetyMode.NONE) {
        BottomSheetShareBinding.inflate(layoutInflater)
    }

    /**
     * Sets the inflated view as the dialog content, then wires every row. Each call adds a new set
     * of subscriptions to the shared container.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setContentView(dialog, binding.root)

        // Only dims the row to 0.5 when sharing is not allowed; the row stays clickable so a tap
        // can explain why.
        sharePermissionStatus.subscribe { status ->
            binding.fullSizeRow.alpha = if (status is SharePermissionStatus.Allowed) 1.0f else 0.5f
        }.addTo(disposables)

        // withLatestFrom pairs each tap with the newest status that this subscriber has seen; a
        // tap that comes before any status has reached it is dropped.
        binding.fullSizeRow.clicks()
            .withLatestFrom(sharePermissionStatus) { _, status -> status }
            .subscribe { status ->
                if (status == SharePermissionStatus.Allowed) {
                    analytics.selectType(
                        projectUid,
                        sheetUid,
                        SnapshotAnalytics.Option.fullsize
                    )
                    // ACS projects get the build variant of the full-size sheet and an extra
                    // analytics event. Both variants receive this sheet's arguments unchanged.
                    if (isAcsProject) {
                        acsAnalytics.sheetShareFullSize()
                        ShareFullSizeBuildBottomSheet.newInstance(arguments)
                            .show(requireFragmentManager(), ShareFullSizeBuildBottomSheet.TAG)
                    } else {
                        ShareFullSizeBottomSheet.newInstance(arguments)
                            .show(requireFragmentManager(), ShareFullSizeBottomSheet.TAG)
                    }

                    dismiss()
                } else if (status is SharePermissionStatus.Disallowed) {
                    val reason = status.reason
                    // The when is exhaustive over the enum, so adding a reason requires adding its
                    // message string here.
                    val errorMessage = when (reason) {
                        ShareDisallowedReason.NO_CONNECTION -> R.string.full_sheet_report_err_network
                        ShareDisallowedReason.NO_PUBLIC_LINK -> R.string.full_sheet_report_err_no_public_link
                        ShareDisallowedReason.NO_PERMISSION -> R.string.full_sheet_report_err_no_permission
                    }

                    // The message is run through Utils.fromHtml, so the string resources may
                    // contain markup.
                    MaterialAlertDialogBuilder(requireActivity())
                        .setTitle(R.string.full_sheet_report_err_title)
                        .setView(
                            ContentWrappingTextView.forAlertDialog(
                                activity, Utils.fromHtml(
                                    getString(errorMessage)
                                )
                            )
                        )
                        .setPositiveButton(R.string.ok, null)
                        .show()
                }
            }
            .addTo(disposables)

        binding.issuePacketRow.setOnClickListener {
            analytics.selectType(projectUid, sheetUid, SnapshotAnalytics.Option.issue_packet)
            shareAnalytics.logExportPunches()

            // A non-empty list opens the issue export with the PDF report type. An empty list
            // shows a toast instead, and the dismiss call after the if closes the sheet in both
            // cases.
            if (issueUids.isNotEmpty()) {
                IssuesExportBottomSheet.newInstance(
                    projectUid, projectName, reportType, sheetName, issueUids
                ).show(requireFragmentManager(), IssuesExportBottomSheet.TAG)
                dismiss()
            } else {
                Toast.makeText(activity, getString(R.string.no_punch_items), Toast.LENGTH_SHORT).show()
            }
            dismiss()
        }

        // The Single is cold, so every subscription runs the DAO query again. The click handler
        // below fetches fresh groups rather than reusing the ones that decided whether the row is
        // enabled.
        val cameraMarkups = getCameraMarkups(sheetUid)
        cameraMarkups
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { photoGroups ->
                if (photoGroups.isEmpty()) {
                    // With no photo groups, no click listener is set and the child views are
                    // disabled, so the row does nothing.
                    binding.photosPacketRow.children.forEach { it.isEnabled = false }
                } else {
                    binding.photosPacketRow.setOnClickListener {

                        cameraMarkups
                            .map { groups -> groups.map { it.toPhotoReportAnnotation() } }
                            .subscribe { it ->

                                with(PhotoReportCustomizationFragment) {
                                    // The photo groups are converted to report annotations and
                                    // passed as sheet-scoped report arguments.
                                    newInstance(
                                        projectUid,
                                        app
                                    ).withAttachedArguments(
                                        PhotoReportArgs.Sheet(
                                            sheetUid,
                                            it
                                        )
                                    )
                                        .show(
                                            requireFragmentManager(),
                                            PhotoReportCustomizationFragment.TAG
                                        )
                                }
                                dismiss()

                            }.addTo(disposables)
                    }
                }
            }.addTo(disposables)

        // ACS projects hide the issue and photo rows; their listeners stay attached but cannot be
        // reached.
        if (isAcsProject) {
            binding.issuePacketRow.visibility = View.GONE
            binding.photosPacketRow.visibility = View.GONE
        }

        // The path is present when onScreenshotComplete stored it earlier, so a recreated dialog
        // shows the snapshot again without a new capture.
        val snapshotPath =
            requireArguments().getString(SNAPSHOT_THUMB_KEY)
        snapshotPath?.apply {
            onScreenshotComplete(this)
        }

        // A failure to fetch the thumbnail is only logged, and the full-size image stays empty.
        val fetcherArgs: ResourceFetcher.Args =
            requireArguments().getParcelable<ResourceFetcher.Args>(SHEET_THUMB_RESOURCE_FETCHER_ARGS_KEY)!!
        resourceFetcher.getFile(fetcherArgs)
            .subscribe({ file -> binding.fullSizeImage.setFile(file) }, { Timber.e(it) })
            .addTo(disposables)

        return dialog
    }

    /**
     * Subscriptions are cleared before the relay fires, so this sheet's own streams do not react
     * to its destruction.
     */
    override fun onDestroy() {
        disposables.clear()
        destroyedRelay.accept(true)

        super.onDestroy()
    }

    /**
     * Writes the path back into the arguments so that hasNoSavedSnapshot turns false and the
     * snapshot sheet receives the path. The Picasso cache is invalidated so a new capture at the
     * same path is read from disk, not from memory. This reads the binding, so it inflates the
     * layout if that has not happened yet.
     */
    fun onScreenshotComplete(snapshotPath: String) {
        val image = File(snapshotPath)
        requireArguments().putString(SNAPSHOT_THUMB_KEY, snapshotPath)

        binding.snapshotRow.setOnClickListener { onClickSnapshot() }
        binding.progressBar.visibility = View.GONE
        picasso.invalidate(image)
        picasso
            .load(image)
            .error(R.color.charcoal_300)
            .fit()
            .centerInside()
            .into(binding.snapshotImage)
    }

    /**
     * Only logs the error; the progress bar stays visible and the snapshot row gets no click
     * listener.
     */
    fun onScreenshotError(err: Throwable) {
        Timber.e(err, "Screenshot was null!")
    }

    /**
     * True until onScreenshotComplete has stored a path in the arguments.
     */
    fun hasNoSavedSnapshot(): Boolean {
        return requireArguments().getString(SNAPSHOT_THUMB_KEY) == null
    }

    /**
     * Forwards the whole arguments bundle, including the stored snapshot path, to the snapshot
     * sheet.
     */
    private fun onClickSnapshot() {
        analytics.selectType(projectUid, sheetUid, SnapshotAnalytics.Option.snapshot)
        ShareSnapshotBottomSheet.newInstance(arguments)
            .show(requireFragmentManager(), ShareSnapshotBottomSheet.TAG)
        dismiss()
    }

    /**
     * LATEST keeps only the newest value when a subscriber falls behind, which is enough for a
     * one-shot signal.
     */
    fun destroyed(): Flowable<Boolean> = destroyedRelay.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Filters annotations by the sheet uid and takes only the first emission of the DAO stream. If
     * that stream completes without emitting, firstOrError signals an error instead.
     */
    private fun getCameraMarkups(sheetUid: String): Single<Collection<PhotoGroup>> {
        val annotationFilter =
            AnnotationFilter().apply { addFilter("sheet", sheetUid) }
        return sheetAnnotationDao.fetchByFilter(annotationFilter).firstOrError()
            .map<Collection<PhotoGroup>> { it.extractCameraMarkups() }

    }


    /**
     * Logs the share view once for each fragment creation, not once for each dialog creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareAnalytics.logExportShareView()
    }

    companion object {

        @JvmField
        val TAG: String = ShareBottomSheet::class.java.simpleName

        /**
         * Bundle keys shared with the follow-up sheets, which receive this fragment's arguments as
         * they are.
         */
        const val PROJECT_UID_KEY = "project_uid_key"
        const val PROJECT_NAME_KEY = "project_name_key"
        const val SHEET_UID_KEY = "sheet_uid_key"
        const val SHEET_NAME_KEY = "sheet_name_key"
        const val SHEET_THUMB_RESOURCE_FETCHER_ARGS_KEY = "sheet_thumb_resource_fetcher_args_key"
        const val SNAPSHOT_THUMB_KEY = "snapshot_thumb_key"
        const val PUNCHDOC_UIDS_KEY = "punchdoc_uids_key"
        const val VIEWPORT_KEY = "viewport_key"
        const val ANNOTATION_UIDS_KEY = "annotation_uids_key"
        const val ACS_PROJECT_KEY = "acs_project_key"

        /**
         * Only newInstanceForAcs writes these keys; they reach the follow-up sheets through the
         * forwarded arguments.
         */
        const val SHEET_VERSION_NAME_KEY = "sheet_version_key"
        const val SHEET_COLLECTION_NAME_KEY = "sheet_collection_key"

        const val PROJECT_USER_NAME_KEY = "project_user_key"


        /**
         * Builds the arguments that the lazy properties read; projectName and sheetName may be
         * null.
         */
        @JvmStatic
        fun newInstance(
            projectUid: String,
            projectName: String?,
            sheetUid: String,
            sheetName: String?,
            sheetThumbArgs: ResourceFetcher.Args,
            punchDocUids: ArrayList<String>,
            viewport: RectF,
            isAcsProject: Boolean
        ): ShareBottomSheet {
            val bundle = Bundle()
            bundle.putString(PROJECT_UID_KEY, projectUid)
            bundle.putString(PROJECT_NAME_KEY, projectName)
            bundle.putString(SHEET_UID_KEY, sheetUid)
            bundle.putString(SHEET_NAME_KEY, sheetName)
            bundle.putParcelable(SHEET_THUMB_RESOURCE_FETCHER_ARGS_KEY, sheetThumbArgs)
            bundle.putStringArrayList(PUNCHDOC_UIDS_KEY, punchDocUids)
            bundle.putParcelable(VIEWPORT_KEY, viewport)
            bundle.putBoolean(ACS_PROJECT_KEY, isAcsProject)
            val fragment = ShareBottomSheet()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Writes the same bundle as newInstance plus three optional strings. The ACS flag still
         * comes from the isAcsProject parameter, not from which factory is used.
         */
        @Suppress("LongParameterList")
        fun newInstanceForAcs(
            projectUid: String,
            projectName: String?,
            sheetUid: String,
            sheetName: String?,
            sheetThumbArgs: ResourceFetcher.Args,
            punchDocUids: ArrayList<String>,
            viewport: RectF,
            isAcsProject: Boolean,
            sheetVersionName: String? = null,
            sheetCollectionName: String? = null,
            userName: String? = null
        ): ShareBottomSheet {
            val bundle = Bundle()
            bundle.putString(PROJECT_UID_KEY, projectUid)
            bundle.putString(PROJECT_NAME_KEY, projectName)
            bundle.putString(SHEET_UID_KEY, sheetUid)
            bundle.putString(SHEET_NAME_KEY, sheetName)
            bundle.putParcelable(SHEET_THUMB_RESOURCE_FETCHER_ARGS_KEY, sheetThumbArgs)
            bundle.putStringArrayList(PUNCHDOC_UIDS_KEY, punchDocUids)
            bundle.putParcelable(VIEWPORT_KEY, viewport)
            bundle.putBoolean(ACS_PROJECT_KEY, isAcsProject)

            bundle.putString(SHEET_VERSION_NAME_KEY, sheetVersionName)
            bundle.putString(SHEET_COLLECTION_NAME_KEY, sheetCollectionName)

            bundle.putString(PROJECT_USER_NAME_KEY, userName)

            val fragment = ShareBottomSheet()
            fragment.arguments = bundle
            return fragment
        }
    }
}
