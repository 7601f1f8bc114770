/*
 * Shows the pending and failed uploads of one project, chosen by args.projectUid, as two adapter
 * sections, and lets the user retry or discard them by swipe, by row menu or from the options
 * menu. onCreate injects dependencies, gets the activity-scoped view model and builds the adapter;
 * onStart then subscribes to the view model's render stream, the shared text-dialog event stream
 * and the view model's event relay, adding each subscription to stopDisposables. Discarding one
 * item takes two steps: the item is first saved into view-model state with
 * SetLastDiscardUploadItem, and after the confirmation dialog's positive button discardClick reads
 * it back from currentState. A warning banner offers a link that opens a problem-feedback dialog.
 */
package com.ixlebex.android.syncStatus.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.analyticslib.FeedbackSource
import com.evrinex.analyticslib.InteractionType
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.SyncStatusAnalytics
import com.ixlebex.android.components.dialogs.TextDialogFragment
import com.ixlebex.android.decorators.RecyclerViewSwipeDecorator
import com.ixlebex.android.dmodel.dao.PushItemDao
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.fragments.SendFeedbackDialogFragment
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.io.json.feedback.FeedbackWire
import com.ixlebex.android.push.PushQueueUtils
import com.ixlebex.android.push.tasks.UploadItem
import com.ixlebex.android.syncStatus.OnSyncItemClick
import com.ixlebex.android.syncStatus.adapters.SyncItemViewHolder
import com.ixlebex.android.syncStatus.adapters.UploadingSectionAdapter
import com.ixlebex.android.syncStatus.navigation.PushOperationEntityNavigator
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import timber.log.Timber

/**
 * Because it implements OnSyncItemClick<UploadItem> and is passed to the adapter as `this`, row
 * taps and row-menu actions arrive at onItemClicked, onRetryClicked and onDiscardClicked.
 */
class ProjectItemsUploadingFragment :
    SyncFragment<UploadingSectionAdapter>(),
    OnSyncItemClick<UploadItem> {

    @Inject
    lateinit var localFlags: LocalFlags

    @Inject
    lateinit var mobiusFactory: SyncStatusMobiusViewModel.Factory

    @Inject
    lateinit var pushItemDao: PushItemDao

    @Inject
    lateinit var pushOperationEntityNavigator: PushOperationEntityNavigator

    /**
     * Lazy because requireContext() only works once the fragment is attached; it serves as the
     * context for every PushQueueUtils call.
     */
    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }

    @Inject
    lateinit var syncStatusAnalytics: SyncStatusAnalytics

    /**
     * Obtained with the activity as owner, so the state, including the last item chosen for
     * discard, outlives this fragment's view and is shared with anything else that asks the
     * activity's ViewModelProvider for it.
     */
    private lateinit var syncStatusMobiusViewModel: SyncStatusMobiusViewModel

    @Inject
    lateinit var textDialogEvents: TextDialogFragment.TextInputEvents

    /**
     * projectUid filters the rendered items and scopes retry-all and discard-all; projectName is
     * sent to analytics and to the help dialog.
     */
    private val args: ProjectItemsUploadingFragmentArgs by navArgs()

    companion object {
        const val PROJECT_NAME = "projectName"
        const val PROJECT_UID = "projectUid"

        // Dialog tags passed to show() and compared with event.tag, so that the single shared
        // dialog event stream can tell which confirmation was accepted.
        const val SYNC_WARNING_DISCARD_SINGLE_TAG = "SYNC_WARNING_DISCARD_SINGLE_TAG"
        const val SYNC_WARNING_DISCARD_ALL_TAG = "SYNC_WARNING_DISCARD_ALL_TAG"

        // Cleared once the user dismisses the banner
        var isShowBanner = true

        // Puts the project name and uid into a fresh arguments bundle under the PROJECT_NAME and
        // PROJECT_UID keys.
        fun newInstance(projectName: String, projectUid: String): ProjectItemsUploadingFragment {
            val args = Bundle()
            args.putString(PROJECT_NAME, projectName)
            args.putString(PROJECT_UID, projectUid)
            val fragment = ProjectItemsUploadingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before the next statement, because mobiusFactory is lateinit and
        // reading it earlier throws UninitializedPropertyAccessException.
        IxleBexApp.getApp(requireContext()).userComponent.inject(this)
        syncStatusMobiusViewModel =
            ViewModelProvider(requireActivity(), mobiusFactory)
                .get(SyncStatusMobiusViewModel::class.java)

        // The adapter is created here so it already exists when onViewCreated attaches swipe
        // handling and when onStart pushes sections into it.
        adapter = UploadingSectionAdapter(requireActivity(), this)

        // Without this the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val callback: ItemTouchHelper.SimpleCallback =
            object : ItemTouchHelper.SimpleCallback(
                0,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            ) {
                // Drag flags are always 0. The cast requires every view holder in the list to be a
                // SyncItemViewHolder. For example, a row whose menu is hidden returns flags 0 and
                // ignores swipes.
                override fun getMovementFlags(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder
                ): Int {
                    // Only items showing their menu can be swiped
                    val menu = (viewHolder as SyncItemViewHolder).menu.isVisible
                    val dragFlags = 0
                    val swipeFlags = if (menu) ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0
                    return makeMovementFlags(dragFlags, swipeFlags)
                }

                // ItemTouchHelper calls this only while dragging, and drag is never enabled here,
                // so the return value has no effect.
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    return true
                }

                // The row is rebound right away so it slides back instead of staying swiped off.
                // The action runs after the platform's short animation time, by which point the
                // row has settled, and the item is then looked up by the adapter's id in the view
                // model's full uploadItems list. If no item matches, for example because it left
                // the list in the meantime, nothing happens.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val position = viewHolder.bindingAdapterPosition
                    adapter.notifyItemChanged(position)
                    Handler(Looper.getMainLooper()).postDelayed({
                        val itemId = adapter.getItemId(position)
                        val item = syncStatusMobiusViewModel.currentState.uploadItems.find { it.id == itemId }
                        // Swiping right discards, swiping left retries
                        item?.let {
                            if (direction == ItemTouchHelper.RIGHT) onSwipeDiscardClicked(item) else onSwipeRetryClicked(item)
                        }
                    }, resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                }

                // The decorator paints behind the row: on a left swipe an accent background with
                // the retry icon and label, and on a right swipe a danger background with the
                // discard icon and label. These match the directions that onSwiped maps to retry
                // and discard. It runs before super, which moves the row by dX.
                override fun onChildDraw(
                    c: Canvas,
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    dX: Float,
                    dY: Float,
                    actionState: Int,
                    isCurrentlyActive: Boolean
                ) {
                    RecyclerViewSwipeDecorator.Builder(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                        .addSwipeLeftBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.accent
                            )
                        )
                        .addSwipeRightBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.danger
                            )
                        )
                        .addSwipeLeftActionIcon(R.drawable.ic_sync_swipe_retry)
                        .addSwipeLeftLabel(getString(R.string.sync_error_retry))
                        .setSwipeLeftLabelColor(Color.WHITE)
                        .addSwipeRightActionIcon(R.drawable.ic_sync_swipe_discard)
                        .addSwipeRightLabel(getString(R.string.sync_error_discard))
                        .setSwipeRightLabelColor(Color.WHITE)
                        .create()
                        .decorate()
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }

        // binding.list is the list view from the base class binding; swipes have no effect until
        // the helper is attached to it.
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(binding.list)
    }

    @SuppressLint("CheckResult")
    override fun onStart() {
        super.onStart()
        // Recreates the options menu so its subscriptions are made again after onStop.
        requireActivity().invalidateOptionsMenu()

        // Each render state is reduced to this project's items. For example, if the state holds
        // uploads for projects A and B and args.projectUid is A, only A's items reach the adapter.
        // They are then split into failed and not-failed lists.
        syncStatusMobiusViewModel
            .renderDataStream
            .subscribe {
                it.uploadItems.filter { it.projectUid == args.projectUid }
                    .run {
                        // Before the first load the filtered list is also empty, so
                        // hasLoadedUploadItemsData keeps the empty view hidden until data has
                        // actually arrived.
                        showEmpty(isEmpty() && it.hasLoadedUploadItemsData)
                        val errorUploads = this.filter { it.failed }
                        val inProgressUploads = this.filter { it.failed.not() }
                        // The loading indicator shows only while nothing has loaded and neither
                        // section has items.
                        showInitialDataLoading(it.hasLoadedUploadItemsData.not() && errorUploads.isEmpty() && inProgressUploads.isEmpty())
                        // Both sections are staged, errors first and then pending, and
                        // confirmStagedSections commits them together, so each render replaces the
                        // sections as a pair.
                        adapter.addSectionToStaging(
                            getString(R.string.sync_upload_errors),
                            errorUploads
                        )
                        adapter.addSectionToStaging(
                            getString(R.string.sync_pending_uploads),
                            inProgressUploads
                        )
                        adapter.confirmStagedSections()
                        // Once the banner has been dismissed, later renders no longer call
                        // showBanner at all; until then it is called on every render with whether
                        // this project has failed uploads.
                        if (isShowBanner)
                            showBanner(errorUploads.isNotEmpty())
                    }
            }
            .addTo(stopDisposables)

        // Each dialog event dismisses its dialog first, whichever button it came from. Only a
        // positive event then acts, chosen by tag, and tags other than the two discard tags are
        // ignored.
        textDialogEvents
            .events
            .subscribe { event ->
                cancelClick(event.dialog)
                if (event is TextDialogFragment.Event.OnPositive) {
                    when (event.tag) {
                        SYNC_WARNING_DISCARD_SINGLE_TAG -> discardClick()
                        SYNC_WARNING_DISCARD_ALL_TAG -> onDiscardAll()
                    }
                }
            }
            .addTo(stopDisposables)

        // Only NavigateToEntity events are handled, by opening the entity with the navigator.
        // Stream errors are logged through the second callback instead of being left unhandled.
        syncStatusMobiusViewModel
            .eventRelay
            .subscribe({ event ->
                when (event) {
                    is SyncStatusMobiusViewModel.Event.NavigateToEntity ->
                        pushOperationEntityNavigator.navigate(requireContext(), event.entity)
                    else -> Unit
                }
            }, {
                Timber.e(it)
            }).addTo(stopDisposables)
    }

    /**
     * The row-menu and swipe paths differ only in the analytics interaction type, CONTEXTUAL_MENU
     * here and SWIPE_MENU below; both end in retryClicked.
     */
    override fun onRetryClicked(item: UploadItem) {
        syncStatusAnalytics.retryItemUpload(InteractionType.CONTEXTUAL_MENU)
        retryClicked(item)
    }

    private fun onSwipeRetryClicked(uploadItem: UploadItem) {
        syncStatusAnalytics.retryItemUpload(InteractionType.SWIPE_MENU)
        retryClicked(uploadItem)
    }

    /**
     * A single retry is queued right away by project and operation uid; unlike discard, it asks
     * for no confirmation.
     */
    private fun retryClicked(uploadItem: UploadItem) {
        PushQueueUtils.retry(
            app,
            uploadItem.projectUid,
            uploadItem.operationUid
        )
    }

    /**
     * Saves the item with false, meaning it did not come from the row menu, so discardClick can
     * report SWIPE_MENU once the user confirms.
     */
    private fun onSwipeDiscardClicked(uploadItem: UploadItem) {
        syncStatusMobiusViewModel.action(
            SyncStatusMobiusViewModel.Action.SetLastDiscardUploadItem(
                uploadItem,
                false
            )
        )
        discardClicked()
    }

    /**
     * Same as the swipe path, but true marks the row menu as the source, which discardClick
     * reports as CONTEXTUAL_MENU.
     */
    override fun onDiscardClicked(item: UploadItem) {
        syncStatusMobiusViewModel.action(
            SyncStatusMobiusViewModel.Action.SetLastDiscardUploadItem(
                item,
                true
            )
        )
        discardClicked()
    }

    /**
     * Only forwards the tap to the view model; any navigation comes back as a NavigateToEntity
     * event on eventRelay.
     */
    override fun onItemClicked(item: UploadItem) {
        syncStatusMobiusViewModel.action(SyncStatusMobiusViewModel.Action.OnUploadItemClicked(item))
    }

    /**
     * Runs for every dialog event, positive or not, before the tag is checked.
     */
    private fun cancelClick(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * The dialog is built through childFragmentManager's fragmentFactory and shown with the
     * single-discard tag, so its positive event is routed to discardClick. Its arguments give the
     * warning title and message, the Discard and Cancel labels and the danger colour.
     */
    private fun discardClicked() {
        val args = TextDialogFragment.Args.createArgs(
            getString(R.string.sync_upload_discard_warning_title),
            getString(R.string.sync_upload_discard_warning_message),
            R.string.discard, R.string.cancel, false,
            R.color.danger
        )
        (
            childFragmentManager.fragmentFactory.instantiate(
                TextDialogFragment::class.java.classLoader!!,
                TextDialogFragment::class.java.name
            ) as TextDialogFragment
        ).apply {
            arguments = args
        }.show(childFragmentManager, SYNC_WARNING_DISCARD_SINGLE_TAG)
    }

    /**
     * The item comes from view-model state rather than a field of this fragment, so it remains
     * available while the activity's view model lives. If no item is stored, neither the analytics
     * event nor the discard happens.
     */
    private fun discardClick() {
        val lastUploadItem = syncStatusMobiusViewModel.currentState.lastDiscardUploadItem
        val isLastUploadItemFromMenu =
            syncStatusMobiusViewModel.currentState.isLastDiscardItemFromMenu
        lastUploadItem?.let {
            syncStatusAnalytics.discardItemUpload(
                if (isLastUploadItemFromMenu) InteractionType.CONTEXTUAL_MENU else InteractionType.SWIPE_MENU
            )
            PushQueueUtils.discard(app, lastUploadItem.projectUid, lastUploadItem.operationUid)
        }
    }

    /**
     * The retry-downloads entry is hidden on this uploads screen. Retry-all and discard-all are
     * enabled only while the render state reports failed uploads, and because onStart invalidates
     * the menu, this subscription is made again each time the fragment starts.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_sync, menu)
        val retryDownloadsMenuItem = menu.findItem(R.id.menu_retry_downloads)
        retryDownloadsMenuItem.isVisible = false
        syncStatusMobiusViewModel
            .renderDataStream
            .map { it.hasFailedUploads }
            .subscribe({
                menu.findItem(R.id.menu_retry_all_uploads).isEnabled = it
                menu.findItem(R.id.menu_discard_all_uploads).isEnabled = it
            }, {
                Timber.e(it)
            })
            .addTo(stopDisposables)
    }

    /**
     * The three handled entries return true to consume the click; all other items go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_help -> {
                // Opens the help dialog with false and the project name as its navigation
                // arguments.
                findNavController().navigate(
                    ProjectItemsUploadingFragmentDirections.openHelpDialog(
                        false,
                        args.projectName
                    )
                )
                true
            }
            R.id.menu_discard_all_uploads -> {
                showDiscardAllWarningDialog()
                true
            }
            R.id.menu_retry_all_uploads -> {
                retryAllUploads()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Discard-all goes through a confirmation dialog tagged SYNC_WARNING_DISCARD_ALL_TAG, and its
     * positive event calls onDiscardAll.
     */
    private fun showDiscardAllWarningDialog() {
        val args = TextDialogFragment.Args.createArgs(
            getString(R.string.sync_upload_discard_all_warning_title),
            getString(R.string.sync_upload_discard_all_warning_message),
            R.string.discard_all,
            R.string.cancel,
            false,
            R.color.danger
        )

        (
            childFragmentManager.fragmentFactory.instantiate(
                TextDialogFragment::class.java.classLoader!!,
                TextDialogFragment::class.java.name
            ) as TextDialogFragment
        ).apply {
            arguments = args
        }.show(childFragmentManager, SYNC_WARNING_DISCARD_ALL_TAG)
    }

    /**
     * Unlike discard-all, retry-all acts immediately: it logs analytics with the project name,
     * then retries every queued operation for the project uid.
     */
    private fun retryAllUploads() {
        syncStatusAnalytics.retryAllProjectUploads(args.projectName)
        PushQueueUtils.retryAll(
            app,
            args.projectUid
        )
    }

    /**
     * Reached only from a positive event on the discard-all dialog; it discards every queued
     * operation for this project's uid.
     */
    private fun onDiscardAll() {
        syncStatusAnalytics.discardAllProjectUploads(args.projectName)
        PushQueueUtils.discardAll(
            app,
            args.projectUid
        )
    }

    private fun onDismiss(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Dismissing the banner hides it and clears the companion flag. Since that flag lives in the
     * companion object, new instances in the same process skip the banner as well.
     */
    override fun initBanner() {
        binding.banner.setOnCancelClickedListener {
            binding.banner.visibility = View.GONE
            isShowBanner = false
        }
        // The click lambda on the support link logs a feedback-form view with ERROR_BANNER as the
        // source and opens SendFeedbackDialogFragment with the PROBLEM feedback type.
        val span = Utils.getSupportSpannableString(
            requireActivity(),
            resources.getString(R.string.sync_project_changes_not_syncing_message)
        ) {
            syncStatusAnalytics.feedbackFormView(FeedbackSource.ERROR_BANNER)
            (
                childFragmentManager.fragmentFactory.instantiate(
                    SendFeedbackDialogFragment::class.java.classLoader!!,
                    SendFeedbackDialogFragment::class.java.name
                ) as SendFeedbackDialogFragment
            )
                .apply {
                    // A newly instantiated dialog may have no arguments, and requireArguments()
                    // would throw, so an empty bundle is set before feedbackType is merged in.
                    if (arguments == null) {
                        arguments = Bundle()
                    }

                    requireArguments().putAll(
                        Bundle().apply {
                            putSerializable("feedbackType", FeedbackWire.FeedbackType.PROBLEM)
                        }
                    )
                }.run {
                    // The qualified this is needed because inside run `this` is the dialog; the
                    // dialog is shown in this fragment's child fragment manager.
                    show(this@ProjectItemsUploadingFragment.childFragmentManager, SendFeedbackDialogFragment.TAG)
                }
        }
        binding.banner.setBannerType(AlloyBanner.BannerType.WARNING)
        binding.banner.setPrimaryText(R.string.sync_project_changes_not_syncing_title)
        // The non-null assertion means a null return from getSupportSpannableString throws here.
        binding.banner.setSecondaryText(span!!)
        // LinkMovementMethod lets the clickable span in the secondary text receive taps.
        binding.banner.setSecondaryMovementMethod(LinkMovementMethod.getInstance())
    }
}
