/*
 * Shows one project's resource downloads as two sections, failed items (status 3) and pending
 * ones, with a banner and a menu to retry all or open help. In onStart, three Rx subscriptions
 * drive the screen: dialog events, the project's sync status, and the view model's render stream.
 * The first flag-updating one stores whether the project is in a blocking sync, and the render
 * handler reads that flag when it builds the banner text. Discarding takes two steps: the item id
 * is saved in the shared view model, then read back when the confirmation dialog reports a
 * positive click. Every subscription goes into stopDisposables, so it ends on stop and is made
 * again on the next start.
 */
package com.ixlebex.android.syncStatus.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.SyncStatusAnalytics
import com.ixlebex.android.components.dialogs.TextDialogFragment
import com.ixlebex.android.dmodel.dao.ResourceDownloadDao
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.android.services.ResourceDownloadService
import com.ixlebex.android.syncStatus.OnSyncItemClick
import com.ixlebex.android.syncStatus.adapters.DownloadingSectionAdapter
import com.ixlebex.android.syncStatus.adapters.SyncDownloadDisplayItem
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProjectItemsDownloadingFragment(
) : SyncFragment<DownloadingSectionAdapter>(), OnSyncItemClick<SyncDownloadDisplayItem> {

    /**
     * Lazy because requireActivity() only works once the fragment is attached; it is first read in
     * onCreate for injection.
     */
    private val app by lazy { requireActivity().application as IxleBexApp }

    private val args: ProjectItemsDownloadingFragmentArgs by navArgs()

    /**
     * Written by the project sync status subscription and read by the render subscription; it
     * keeps its last value between emissions.
     */
    private var isRequiredMetadataSyncing = false

    @Inject
    lateinit var mobiusFactory: SyncStatusMobiusViewModel.Factory

    @Inject
    lateinit var resourceDownloadDao: ResourceDownloadDao

    @Inject
    lateinit var projectSyncStatusState: ProjectSyncStatusState

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var textDialogEvents: TextDialogFragment.TextInputEvents

    @Inject
    lateinit var localFlags: LocalFlags

    @Inject
    lateinit var syncStatusAnalytics: SyncStatusAnalytics

    private lateinit var syncStatusMobiusViewModel: SyncStatusMobiusViewModel

    private var optionsMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before the view model lookup below, because that lookup uses the
        // injected mobiusFactory.
        app.userComponent.inject(this)

        // Scoped to the activity, so sibling fragments in the same activity get the same view
        // model instance and state.
        syncStatusMobiusViewModel = ViewModelProvider(
            requireActivity(),
            mobiusFactory
        ).get(SyncStatusMobiusViewModel::class.java)

        adapter = DownloadingSectionAdapter(requireActivity(), this)
        syncStatusMobiusViewModel.dispatch(SyncStatusMobiusViewModel.Action.InitDownloads)
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()

        // Every dialog event dismisses its dialog; only a positive click goes on to delete the
        // remembered download.
        textDialogEvents.events.subscribe { event ->
            cancelClicked(event.dialog)

            if (event is TextDialogFragment.Event.OnPositive) {
                discardClicked()
            }
        }.addTo(stopDisposables)

        // The flag is true only for ProjectSyncStatus.Syncing.Blocking; any other status sets it
        // back to false.
        projectSyncStatusState.streamForProject(ProjectUid(args.projectUid)).subscribe { projectSyncStatus ->
            isRequiredMetadataSyncing = projectSyncStatus is ProjectSyncStatus.Syncing.Blocking
        }.addTo(stopDisposables)

        // throttleLatest lets at most one state per second reach the UI, and the true flag still
        // emits the final state when the stream completes.
        syncStatusMobiusViewModel.renderDataStream
            .throttleLatest(1000L, TimeUnit.MILLISECONDS, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewState ->

                val downloads = viewState.downloadItems.filter {
                    // The view model holds downloads for every project, so only those matching
                    // this fragment's projectUid are kept.
                    it.projectUid == args.projectUid
                }

                // The empty view is shown only after the data has loaded; an empty list before
                // loading does not count.
                showEmpty(
                    downloads.isEmpty() && viewState.hasLoadedDownloadItemsData
                )

                // status 3 marks a failed download
                val failedDownloads = downloads.filter {
                    it.status == 3
                }

                // Everything that is not failed falls into the pending section, so the two lists
                // together cover all of this project's downloads.
                val downloadsBuckets = downloads.filterNot {
                    it.status == 3
                }

                // The loading state shows only while nothing has loaded yet and both lists are
                // empty. For example, one failed item arriving before hasLoadedDownloadItemsData
                // is true already hides it.
                showInitialDataLoading(
                    !viewState.hasLoadedDownloadItemsData &&
                        failedDownloads.isEmpty() &&
                        downloadsBuckets.isEmpty()
                )

                // Both sections are staged in the order errors, then pending, and are applied
                // together by confirmStagedSections.
                adapter.addSectionToStaging(
                    getString(R.string.sync_download_errors),
                    failedDownloads
                )

                adapter.addSectionToStaging(
                    getString(R.string.sync_pending_downloads),
                    downloadsBuckets
                )

                adapter.confirmStagedSections()

                // isShowBanner lives in the companion object, so closing the banner in one
                // instance hides it for every instance.
                if (isShowBanner) {
                    // The warning banner takes priority: if any item has failed, the blocking-sync
                    // flag does not affect the text.
                    initBannerText(failedDownloads.isNotEmpty(), isRequiredMetadataSyncing)
                    showBanner(downloads.isNotEmpty())
                }
            }.addTo(stopDisposables)

        // If the menu already exists from an earlier start, the retry item's subscription is
        // renewed here, because onStop disposed it.
        optionsMenu?.let { subscribeRetryItem(it) }
    }

    /**
     * Depending on the sync state of the project, we will show the banners
     * for the required sync blocking versus a passive one indicating the user
     * can use the project downloads
     *
     * @param hasFailedItems             true for any failed items or not
     * @param isRequiredMetadataSyncing  true if project is on blocking sync or not
     */
    private fun initBannerText(hasFailedItems: Boolean, isRequiredMetadataSyncing: Boolean) {
        if (!hasFailedItems) {
            with(binding.banner) {
                setBannerType(AlloyBanner.BannerType.BLUE)
                setPrimaryText(R.string.project_sync_notification)

                // While a blocking sync runs, the banner says project data is downloading;
                // otherwise it says the project can already be used.
                if (isRequiredMetadataSyncing) {
                    setSecondaryText(R.string.sync_downloading_project_data_message)
                } else {
                    setSecondaryText(R.string.sync_downloading_project_accesible_message)
                }
            }
        } else {
            with(binding.banner) {
                setBannerType(AlloyBanner.BannerType.WARNING)
                setPrimaryText(R.string.project_sync_download_failure_title)

                setSecondaryText(
                    Utils.getSupportSpannableString(
                        requireActivity(),
                        this@ProjectItemsDownloadingFragment.resources.getString(R.string.project_sync_download_failure_description)
                    ) {
                        // The feedback dialog is built through the fragment factory. An arguments
                        // bundle is created if missing, so putAll merges feedbackType into any
                        // arguments already present.
                        val feedbackDialog = childFragmentManager.fragmentFactory.instantiate(
                            SendFeedbackDialogFragment::class.java.classLoader!!,
                            SendFeedbackDialogFragment::class.java.name
                        ) as SendFeedbackDialogFragment
                        if (feedbackDialog.arguments == null) {
                            feedbackDialog.arguments = Bundle()
                        }
                        feedbackDialog.requireArguments().putAll(
                            Bundle().apply {
                                putSerializable("feedbackType", FeedbackWire.FeedbackType.PROBLEM)
                            }
                        )
                        feedbackDialog.show(childFragmentManager, SendFeedbackDialogFragment.TAG)
                    }!!
                )

                // A link movement method is needed for the clickable span in the secondary text to
                // receive taps.
                setSecondaryMovementMethod(LinkMovementMethod.getInstance())
            }
        }
    }

    override fun initBanner() {
        // Closing the banner hides it and clears the shared companion flag, so later render
        // updates skip the banner.
        binding.banner.setOnCancelClickedListener {
            binding.banner.visibility = View.GONE
            isShowBanner = false
        }
    }

    override fun onItemClicked(item: SyncDownloadDisplayItem) {}

    /**
     * When retry is clicked on a failed download,
     * a message is sent by way of an intent to ResourceDownloadService to retry it
     *
     * @param item Failed download item
     */
    override fun onRetryClicked(item: SyncDownloadDisplayItem) {
        // Retry only applies to failed items; taps on other items do nothing.
        if (item.status == 3) {
            val retryIntent = Intent(activity, ResourceDownloadService::class.java)
            retryIntent.putExtra("retry_download", item.id)
            requireActivity().startService(retryIntent)
        }
    }

    override fun onDiscardClicked(item: SyncDownloadDisplayItem) {
        // The id is stored before the status check, so it is saved even when no dialog follows;
        // discardClicked later reads it from the view model state.
        syncStatusMobiusViewModel.action(
            SyncStatusMobiusViewModel.Action.SetLastDiscardDownloadItemId(item.id)
        )

        if (item.status == 3) {
            val title = getString(R.string.sync_upload_discard_warning_title)
            val message = getString(R.string.sync_upload_discard_warning_message)

            // The dialog is built with a discard and a cancel button, and the danger color for the
            // action.
            val args = TextDialogFragment.Args.createArgs(
                title, message,
                R.string.discard, R.string.cancel, false,
                R.color.danger
            )

            val textDialog = childFragmentManager.fragmentFactory.instantiate(
                TextDialogFragment::class.java.classLoader!!,
                TextDialogFragment::class.java.name
            ) as TextDialogFragment
            textDialog.arguments = args
            // The result of this dialog comes back through textDialogEvents, not through a
            // callback on the dialog itself.
            textDialog.show(childFragmentManager, "javaClass")
        }
    }

    private fun cancelClicked(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Called when the discard warning is confirmed; sends the last discarded
     * item id by way of an intent to ResourceDownloadService to delete the
     * failed download
     */
    private fun discardClicked() {
        val mostRecentItemId = syncStatusMobiusViewModel.currentState.lastDiscardDownloadItemId
        // No delete request is sent while the stored id is 0L.
        if (mostRecentItemId != 0L) {
            val resetIntent = Intent(activity, ResourceDownloadService::class.java)
            resetIntent.putExtra("delete_download", mostRecentItemId)
            requireActivity().startService(resetIntent)
        }
    }

    /**
     * Update the menu, the option to retry all downloads is enabled
     * only while there are failed downloads
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_sync_downloads, menu)

        // The retry item is enabled only while failed downloads exist; this subscription is
        // disposed with the other stop-scoped subscriptions and renewed in onStart.
        optionsMenu = menu
        // The menu is kept in optionsMenu so that onStart can subscribe the retry item again after
        // a stop.
        subscribeRetryItem(menu)
    }

    private fun subscribeRetryItem(menu: Menu) {
        syncStatusMobiusViewModel
            .renderDataStream
            .map(SyncStatusMobiusViewModel.State::hasAcsFailedDownloads)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ hasAcsFailedDownloads ->
                val retryItem = menu.findItem(R.id.menu_retry_downloads)
                retryItem.isEnabled = hasAcsFailedDownloads
            }, { error ->
                Timber.e(error)
            }).addTo(stopDisposables)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for the two items handled here; any other item goes to the superclass.
        return when (item.itemId) {
            R.id.menu_help -> {
                // Opens Help Dialog
                findNavController().navigate(
                    ProjectItemsUploadingFragmentDirections.openHelpDialog(
                        false,
                        args.projectName
                    )
                )
                true
            }

            R.id.menu_retry_downloads -> {
                // The analytics event is recorded before the sync starts, and it is recorded
                // whether or not the device is online.
                syncStatusAnalytics.retryAllProjectDownloads(args.projectName)

                syncProject()

                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun syncProject() {
        // Offline, no sync starts; instead an alert explains this, and its OK button only closes
        // it.
        if (networkState.isConnected) {
            // Starts a full sync of the project, not just the failed downloads, tagged with the
            // RETRY_FAILED_SYNC origin.
            ProjectSyncUtilImpl.startFullSync(app, args.projectUid, ProjectSyncOrigin.RETRY_FAILED_SYNC)
        } else {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.project_not_connected_title)
                .setView(ContentWrappingTextView.forAlertDialog(requireContext(), R.string.project_not_connected_sync_msg))
                .setCancelable(true)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    companion object {
        const val PROJECT_NAME = "projectName"
        const val PROJECT_UID = "projectUid"

        /**
         * Shared by every instance of the fragment and kept for as long as the class stays loaded.
         */
        var isShowBanner = true

        /**
         * Stores the name and uid under the same names that args.projectName and args.projectUid
         * use. It also sets the shared isShowBanner flag to false, which suppresses the banner for
         * all instances.
         */
        fun newInstance(projectName: String, projectUid: String): ProjectItemsDownloadingFragment {
            val args = Bundle()
            args.putString(PROJECT_NAME, projectName)
            args.putString(PROJECT_UID, projectUid)
            val downloadingFragment = ProjectItemsDownloadingFragment()
            downloadingFragment.arguments = args
            isShowBanner = false
            return downloadingFragment
        }
    }
}
