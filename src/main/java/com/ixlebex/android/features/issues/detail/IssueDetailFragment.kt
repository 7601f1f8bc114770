/*
 * Shows one issue with its stamp and lets the user edit it in place. Arguments give the project,
 * the issue and an optional stamp uid, and lazily created view models and presenters are built
 * from them. Data model streams drive the views, and each user edit goes back as an
 * IssueDataModel.Action on dataModel.action followed by an analytics edit event. Permission
 * streams from IssuePermissionsViewModel enable or disable each control. Subscriptions made from
 * onStart go into stopDisposables and are dropped together in onStop, on a Finished or
 * SheetlessIssueCopied event, or on a critical error.
 */
package com.ixlebex.android.features.issues.detail

import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.comments.CommentListViewModel
import com.ixlebex.android.core.extensions.clearFocusOnImeActionDone
import com.ixlebex.android.core.extensions.setTextIfNotSame
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentIssueDetailBinding
import com.ixlebex.android.extensions.showKeyboard
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.features.issues.rootcause.SearchableRootCauseDialogFragment
import com.ixlebex.android.genericviews.DecimalDigitsInputFilter
import com.ixlebex.android.genericviews.DoubleNumberInputFilter
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.text.ParseException
import java.util.concurrent.TimeUnit
import android.view.View
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.components.sheets.CurrentSheetSetViewModel
import com.ixlebex.android.components.sheets.SheetItemViewComponent
import com.ixlebex.android.components.sheets.SheetsPickerDialogEvents
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.core.util.getComponent
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.features.issues.detail.delete.DeleteTaskDialogEvents
import com.ixlebex.android.features.issues.detail.delete.IssueRemovePresenter
import com.ixlebex.android.features.issues.viewmodels.IssuePermissionsViewModel
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.ImageRequestHandler
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.android.R
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.components.sheets.SheetsPickerDialog
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.features.issues.detail.delete.DeleteTaskDialogFragment
import com.ixlebex.android.features.issues.detail.delete.IssueRemoveView
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.rxkotlin.Observables
import java.util.Random
import android.content.Intent
import android.widget.Toast
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.navigation.NavigationHandler
import com.jakewharton.rxbinding3.view.clicks
import com.ixlebex.pgfoundation.models.task.TaskRootCauseStatus
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.extensions.getDisplayName
import com.ixlebex.android.parsers.json.IssueType
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.toFormattedNumberValue
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.ixlebex.android.core.entities.visitors.usermodel.pg.ShortNameVisitor
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.extensions.isFreshEnoughForQuickSearch
import com.ixlebex.android.extensions.needsUpdate
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.features.issues.views.IssueStatusDropDown
import com.ixlebex.android.popups.PunchPickerPopup
import io.reactivex.functions.Consumer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.components.picker.user.FilterableUserModelAdapter
import com.ixlebex.android.dropDown.DropdownListPopupWindow
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.features.issues.detail.history.TaskHistoryFragment
import com.ixlebex.android.features.issues.entities.IssueTypeEntity
import com.ixlebex.android.features.issues.log.IssueTypeDropdownListItem
import com.ixlebex.android.fragments.LoadingDialogFragment
import com.ixlebex.android.views.ContentWrappingTextView
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.StampDefault
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.DetailSource
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.Edit
import com.ixlebex.android.features.issues.analytics.IssueAnalytics.UserType
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.features.issues.issuelist.IssueListPickerDialogFragment
import com.ixlebex.android.features.issues.location.TaskLocationPickerDialogFragment
import com.ixlebex.android.fragments.AnnotationLayerSelectionDialogFragment
import com.ixlebex.android.project.list.ProjectUpdateDialogFragment

private const val ARG_ANNOTATION_UID = "issue_annotation_uid"
private const val ARG_PROJECT_UID = "prjoect_uid"
private const val ARG_UID = "task_uid"
private const val ARG_HAS_OPTIONS_MENU = "has_options_menu"
private const val ARG_DETAIL_SOURCE = "detail_source"
private const val ARG_LOCATION_METADATA_TYPE = "location_metadata_type"

/**
 * Picker dialogs hand their choices back through the three callback interfaces, and onPunchPicked,
 * onIssueListPicked and onLocationPicked turn each choice into a data model action plus an
 * analytics edit.
 */
class IssueDetailFragment : Fragment(), PunchPickerCallbacks, IssueListPickerCallbacks, LocationPickerCallbacks {
    companion object {
        /**
         * Base for the child dialog tags built below; the assignee and follower dialogs are shown
         * and looked up under literal tags with the same text as "$TAG assignees" and "$TAG
         * followers".
         */
        const val TAG = "TaskDetailFragment"

        private const val TAG_ASSIGNEES = "$TAG assignees"
        private const val TAG_FOLLOWERS = "$TAG followers"
        /**
         * Tag under which onRootCauseClicked shows the root cause dialog in childFragmentManager.
         */
        private const val TAG_ROOT_CAUSES = "$TAG root causes"

        /**
         * Quiet period for the text inputs: an edit is sent only after 400 ms with no further
         * change, so typing "abc" with 100 ms between keys sends a single action holding "abc"
         * about 400 ms after the last key.
         */
        private const val DEBOUNCE_EDIT_MILLIS = 400L

        /**
         * Puts every value the lazy argument properties read into the fragment's Bundle, so the
         * keys here must match those readers: "project_uid", "issue_uid", "uid" and the Args keys.
         */
        @JvmStatic
        fun newInstance(
                        projectUid: String,
                        issueUid: String,
                        punchUid: String?,
                        isCopy: Boolean,
                        showEditButtons: Boolean = true,
                        detailSource: DetailSource,
                        hasOptionsMenu: Boolean = true): IssueDetailFragment {
            val fragment = IssueDetailFragment()

            val bundle = Bundle()
            bundle.putString("project_uid", projectUid)
            bundle.putString("issue_uid", issueUid)
            bundle.putBoolean(Args.IS_COPY, isCopy)
            // TextUtils.isEmpty is true for both null and "", so in either case no "uid" entry is
            // stored and annotationUid later reads null.
            if (!TextUtils.isEmpty(punchUid)) {
                bundle.putString("uid", punchUid)
            }
            bundle.putBoolean(Args.SHOW_EDIT_BUTTONS, showEditButtons)
            bundle.putSerializable(Args.DETAIL_SOURCE, detailSource)
            bundle.putBoolean(Args.HAS_OPTIONS_MENU, hasOptionsMenu)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Bound to the view that onCreateView inflates; every bind method and click handler reaches
     * views through it.
     */
    internal val binding by viewBinding(FragmentIssueDetailBinding::bind)
    /**
     * Holds the subscriptions that load and open the assignee and follower pickers; it is cleared
     * in onDestroyView, not in onStop.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Collects every subscription made from onStart on. onStop, onCriticalModelError and the
     * Finished or SheetlessIssueCopied events clear it, and clearing it disposes all of them at
     * once.
     */
    internal val stopDisposables = CompositeDisposable()

    /**
     * Used by setAssignees and setWatchers, which write members through the repository instead of
     * through dataModel.action.
     */
    internal val issueRepository = IssueRepository()

    /**
     * Posts preventUiJitterRunnable on the main thread; onDestroyView removes the pending callback
     * so it cannot touch binding after the view is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stored by newInstance as a Serializable under Args.DETAIL_SOURCE and passed on to the
     * location picker in onClickLocation.
     */
    private val detailSource: IssueAnalytics.DetailSource by lazy {
        requireArguments()["DETAIL_SOURCE"] as IssueAnalytics.DetailSource
    }

    // Pairs the stamp's sheet with its punch, cached until the fragment stops
    private val locationMetadata: Observable<LocationMetadata> by lazy {
        // combineLatest waits until both the sheet and the punch have emitted once, so
        // onClickLocation, which takes the first value, only opens the picker once both are known.
        Observable.combineLatest(
                stampDataModel.sheet,
                stampDataModel.punch,
                BiFunction(LocationMetadataFactory)
        ).toDistinctAndCached(stopDisposables)
    }

    /**
     * Accessing this before assignment throws; bindDataModel reads it in onStart whenever
     * hasOptionsMenu is true.
     */
    internal lateinit var commentListViewModel: CommentListViewModel

    /**
     * Uses requireContext, so the first access must happen after the fragment is attached.
     */
    private val app: IxleBexApp by lazy { IxleBexApp.getApp(requireContext()) }

    /**
     * Looked up from the project component for projectUid; the first access needs an attached
     * activity.
     */
    internal val analytics: ProjectAnalyticsFacade by lazy {
        (requireActivity().application as IxleBexApp).getProjectComponent(projectUid).analytics
    }

    /**
     * Read by notCurrentFilter, by the not-current badge and by the project update dialog.
     */
    private val preferences: Preferences by lazy { IxleBexApp.getApp(requireContext()).appComponent.preferences }

    /**
     * Only used in onRequestPermissionsResult to pass permission results on.
     */
    private val imageRequestHandler: ImageRequestHandler by lazy {
        IxleBexApp.getApp(requireActivity()).getProjectComponent(projectUid).imageRequestHandler
    }

    /**
     * Scoped to this fragment, so IssueRemovePresenter and the DeleteTaskDialogFragment given it
     * in onAttachFragment get the same instance and can talk to each other.
     */
    private val deleteTaskDialogEvents: DeleteTaskDialogEvents by lazy {
        ViewModelProvider(this).get(DeleteTaskDialogEvents::class.java)
    }

    /**
     * bindPermissionsViewModelData and bindPermissionsViewModelSaveEvents feed it the project,
     * issue, punch and members, and its can* streams decide which controls are enabled.
     */
    private val permissionsViewModel: IssuePermissionsViewModel by lazy {
        ViewModelProvider(this).get(IssuePermissionsViewModel::class.java)
    }

    /**
     * The same instance goes to SheetsPickerDialog in onAttachFragment and to
     * sheetAssociationPresenter, which links the dialog's events to the presenter.
     */
    private val sheetPickerEvents by lazy {
        ViewModelProvider(this).get(SheetsPickerDialogEvents::class.java)
    }

    /**
     * Kept so registerAssigneesListener can remove the previous result subscription before adding
     * a new one.
     */
    private var assigneesDisposable: Disposable? = null
    private var followersDisposable: Disposable? = null
    /**
     * Set when a root cause dialog attaches and disposed when it detaches.
     */
    private var searchableRootCauseEventsDisposable: Disposable? = null

    private val projectViewModel: ProjectViewModel by lazy {
        // The factory passes the app and projectUid, so the view model is built for this project
        // and kept across configuration changes.
        val factory = ProjectViewModel.Factory(app, projectUid)
        ViewModelProvider(this, factory).get(ProjectViewModel::class.java)
    }

    private val resourceFetcher: ResourceFetcher by lazy { app.appComponent.resourceFetcher }

    private val currentSheetSetViewModel: CurrentSheetSetViewModel by lazy {
        // The !! throws if no SheetItemViewComponent is available for this project.
        val factory = getComponent(SheetItemViewComponent::class.java, ProjectUid(projectUid))!!
                .currentSheetSetViewModelFactory
        ViewModelProvider(this, factory).get(CurrentSheetSetViewModel::class.java)
    }

    /**
     * Keyed by projectUid and issueUid; its action relay is where every edit made on this screen
     * is sent.
     */
    internal val dataModel: IssueDataModel by lazy {
        val factory = IssueDataModel.Factory(IxleBexApp.getApp(requireContext()), projectUid, issueUid)
        ViewModelProvider(this, factory).get(IssueDataModel::class.java)
    }

    /**
     * annotationUid may be null when the fragment was created without a stamp uid.
     */
    internal val stampDataModel: StampDataModel by lazy {
        val factory = StampDataModel.Factory(
                ProjectUid(projectUid),
                IxleBexApp.getApp(requireContext()),
                issueUid,
                annotationUid)
        ViewModelProvider(this, factory).get(StampDataModel::class.java)
    }

    /**
     * Presenters are created on first use in onViewCreated and then bind to the view lifecycle
     * there.
     */
    private val issueSheetPresenter: IssueSheetPresenter by lazy {
        IssueSheetPresenter(dataModel, stampDataModel, resourceFetcher,
                IssueSheetErrorHandler(this))
    }

    private val photoReferencesPresenter: IssuePhotoReferencesPresenter by lazy {
        IssuePhotoReferencesPresenter(
                fragment = this,
                projectUid = projectUid,
                issueDataModel = dataModel,
                stampDataModel = stampDataModel,
                issuePermissionsViewModel = permissionsViewModel,
                analytics = analytics,
                onCriticalError = PhotoReferencesErrorHandler(this))
    }

    /**
     * Takes taskDetailEvents, which is lateinit, so that field must be set before onViewCreated
     * first touches this presenter.
     */
    private val issueRemovePresenter: IssueRemovePresenter by lazy {
        IssueRemovePresenter(childFragmentManager, dataModel, stampDataModel,
                permissionsViewModel, analytics, taskDetailEvents,
                deleteTaskDialogEvents, IssueRemoveErrorHandler(this))
    }

    private val sheetAssociationPresenter: SheetAssociationPresenter by lazy {
        SheetAssociationPresenter(
                fragment = this,
                projectUid = projectUid,
                taskUid = issueUid,
                permissionViewModel = permissionsViewModel,
                dataModel = dataModel,
                stampDataModel = stampDataModel,
                sheetPickerEvents = sheetPickerEvents,
                currentSheetSetViewModel = currentSheetSetViewModel,
                taskAnalytics = analytics.issues,
                taskAnalyticsContext = IssueAnalytics.Context.issue_detail
        )
    }

    /**
     * The three popup fields are kept only so dismissDropdowns can close any window still showing
     * when the view is destroyed.
     */
    private var typePickerWindow: PopupWindow? = null
    private var punchPickerWindow: PopupWindow? = null
    private var statusPickerWindow: PopupWindow? = null

    /**
     * onCreateOptionsMenu pushes the comments item in, and because a BehaviorRelay replays its
     * latest value, the combineLatest in bindDataModel gets the item whether the menu is created
     * before or after onStart.
     */
    private var commentMenuItem: BehaviorRelay<MenuItem> = BehaviorRelay.create()
    /**
     * Read in onStart, by the comment icon's click listener and by IssueRemovePresenter; accessing
     * it before assignment throws.
     */
    internal lateinit var taskDetailEvents: TaskDetailEvents

    // Shows the content and hides the progress bar
    private val preventUiJitterRunnable = Runnable {
        binding.scrollView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * The lazy argument readers cast the Bundle entry directly, so a missing key for a non-null
     * type throws on first access; newInstance writes all of them except "uid".
     */
    internal val projectUid: String by lazy { requireArguments()["project_uid"] as String }

    internal val issueUid: String by lazy { requireArguments()["issue_uid"] as String }

    private val annotationUid: String? by lazy { requireArguments()["uid"] as String? }

    /**
     * Passed to setHasOptionsMenu in onViewCreated, and it also decides whether bindDataModel
     * tracks unread comments.
     */
    private val hasOptionsMenu: Boolean by lazy { requireArguments()["HAS_OPTIONS_MENU"] as Boolean }

    /**
     * The dialog is instantiated through the fragment factory and shown as a child, and its
     * selections arrive through the relay that subscribeToDialogEvents subscribes to when the
     * dialog attaches.
     */
    private fun onRootCauseClicked() {
        analytics.issues.viewRootCause(projectUid)

        childFragmentManager.fragmentFactory
            .instantiate(
                SearchableRootCauseDialogFragment::class.java.classLoader!!,
                SearchableRootCauseDialogFragment::class.java.name)
            .let { it as SearchableRootCauseDialogFragment }
            .show(childFragmentManager, TAG_ROOT_CAUSES)
    }

    private fun bindCostImpactInput(): Disposable {
        // Keeps any filters the layout already set and appends the number and decimal digit
        // filters after them.
        val filters = binding.costImpact.filters.toMutableList().apply {
            add(DoubleNumberInputFilter())
            add(DecimalDigitsInputFilter(12, 2))
        }.toTypedArray()

        binding.costImpact.filters = filters

        // Waits for the first model value, then listens to the checkbox; skipInitialValue drops
        // the checked state that checkedChanges emits on subscription.
        dataModel.hasCostImpact.take(1)
            .switchMap {
                binding.costImpactCheck.checkedChanges()
                    .skipInitialValue()
            }
            .subscribe { checked ->
                dataModel.action.accept(IssueDataModel.Action.HasCostImpact(checked))
                analyticsEdit(IssueAnalytics.Edit.cost_impact)

                // Checking the box enables the amount field and opens the keyboard on it;
                // unchecking empties and unfocuses it, which also feeds an empty text into the
                // amount stream below.
                binding.costImpactLayout.isEnabled = checked
                if (checked) {
                    binding.costImpact.showKeyboard()
                } else {
                    binding.costImpact.setTextIfNotSame("")
                    binding.costImpact.clearFocus()
                }
            }
            .addTo(stopDisposables)

        // Pressing the IME done action clears focus from the amount field.
        binding.costImpact.clearFocusOnImeActionDone()

        // Returned disposable is added by bindViewsToData, while the checkbox subscription above
        // goes straight into stopDisposables.
        return binding.costImpact.afterTextChangeEvents()
            .skipInitialValue()
            .debounce(DEBOUNCE_EDIT_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    val costImpact = it.editable.toString().toDoubleOrNull()
                    dataModel.action.accept(IssueDataModel.Action.CostImpact(costImpact))
                    analyticsEdit(IssueAnalytics.Edit.cost_amount)
                } catch (e: ParseException) {
                    Timber.e(e)
                }
            }, CostImpactInputErrorHandler(this))
    }

    private val rootView: View get() = binding.root

    /**
     * Only hides the content, binds presenters and sets click listeners; model data is bound later
     * in onStart through bindDataModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(hasOptionsMenu)
        maybeShowViewingCopyMessage(view)

        // Content starts hidden with the spinner showing until preventUiJitterRunnable swaps them.
        binding.scrollView.isVisible = false
        binding.notCurrentContainer.root.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        // Keep the spinner up for a short, slightly randomized time so the content does not flicker in
        handler.postDelayed(preventUiJitterRunnable, (Random().nextInt(200) + 300).toLong())

        // Each presenter gets viewLifecycleOwner, so its bindings follow the view rather than the
        // fragment.
        photoReferencesPresenter.bindView(viewLifecycleOwner, IssuePhotoReferencesView(rootView))
        issueSheetPresenter.bindView(viewLifecycleOwner, IssueSheetView(rootView))
        issueRemovePresenter.bindView(viewLifecycleOwner, IssueRemoveView(rootView))
        sheetAssociationPresenter.bindView(viewLifecycleOwner, IssueSheetAssociationView(rootView))

        binding.layerListLayout.editLayers.setOnClickListener { onClickLayers() }
        binding.notCurrentContainer.root.setOnClickListener { onClickNotCurrent() }
        binding.statusIndicator.setOnClickListener { onClickStamp() }
        binding.stampArrow.setOnClickListener { onClickStamp() }
        binding.detailButtonBar.copy.setOnClickListener { onClickCopy() }
        binding.history.setOnClickListener { onHistoryClicked() }
        binding.assignedTo.setClickListener { onClickAssignee() }
        binding.followers.setClickListener { onClickFollowers() }
        binding.location.setClickListener { onClickLocation() }
        binding.rootCause.setClickListener { onRootCauseClicked() }

        // A missing flag counts as true, so the button bar shows unless newInstance was told
        // otherwise.
        binding.detailButtonBar.root.isVisible = requireArguments().getBoolean("SHOW_EDIT_BUTTONS", true)

    }

    /**
     * isInvisible keeps the arrow's space in the layout while hiding it, so disabling the stamp
     * does not shift the surrounding views.
     */
    private fun setStampEnabled(enabled: Boolean) {
        binding.statusIndicator.isEnabled = enabled
        binding.stampArrow.isEnabled = enabled
        binding.stampArrow.isInvisible = !enabled
    }

    /**
     * The comments item uses a custom action view, so the icon and its click listener are set on
     * that view's ImageView rather than through onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.issue, menu)
        val item = menu.findItem(R.id.menu_issue_comments)
        item.requireActionView().findViewById<ImageView>(R.id.menuItemIcon)
                .setImageResource(R.drawable.ic_speech_bubble)
        item.requireActionView().findViewById<ImageView>(R.id.menuItemIcon)
                .setOnClickListener { taskDetailEvents.onCommentClicked(item) }
        // Publishing the item lets the unread-comments binding mark its action view activated.
        commentMenuItem.accept(item)
    }

    /**
     * Called from every onStart, and everything it subscribes lives in stopDisposables until the
     * next stop.
     */
    private fun bindDataModel() {
        // A task that does not exist (any more) is treated like a loading failure
        dataModel.state
                .ofType(IssueDataModel.TaskState.NonExistent::class.java)
                .firstOrError()
                .subscribe({ onCriticalModelError(IssueNotFoundException()) }, ::onCriticalModelError)
                .addTo(stopDisposables)

        // Each bind method returns its own composite, so clearing stopDisposables tears down all
        // of these groups together.
        stopDisposables.addAll(
                bindNavigationAnalytics(),
                bindViewsToData(),
                bindViewModelDependentClicks(),
                bindPermissionsViewModelData(),
                bindPermissionsViewModelSaveEvents(),
                bindStampBasedViewVisibility()
        )

        // After recreation the member dialogs may still be in childFragmentManager under these
        // tags, and re-registering reconnects their results to this fragment.
        val assigneesFragment = childFragmentManager.findFragmentByTag("TaskDetailFragment assignees")
        if (assigneesFragment is SearchableUserDialogFragment) {
            registerAssigneesListener(assigneesFragment)
        }
        val followersFragment = childFragmentManager.findFragmentByTag("TaskDetailFragment followers")
        if (followersFragment is SearchableUserDialogFragment) {
            registerFollowersListener(followersFragment)
        }

        // Only with an options menu: the action view is activated while there are unread comments,
        // and combineLatest waits for both the unread flag and the menu item.
        if (hasOptionsMenu) {
            Observables.combineLatest(
                    ToV2ObservableMapper(commentListViewModel.unreadComments()),
                    commentMenuItem
            )
                    .subscribe { (hasUnreadComments, menuItem) ->
                        menuItem.requireActionView().isActivated = hasUnreadComments
                    }
                    .addTo(stopDisposables)
        }
    }

    /**
     * Registers the child lifecycle callbacks before super.onAttach, so they are in place when
     * child dialogs are restored.
     */
    override fun onAttach(context: Context) {
        subscribeToDialogEvents()
        super.onAttach(context)
    }

    private fun subscribeToDialogEvents() {
        // The false flag limits the callbacks to direct children of this fragment.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                // Each attach of a root cause dialog replaces the stored subscription with one
                // that forwards its clicks to RootCauseSelectionHandler.
                if (f is SearchableRootCauseDialogFragment) {
                    searchableRootCauseEventsDisposable = f.rootCauseClickRelay
                            .subscribe(RootCauseSelectionHandler(this@IssueDetailFragment))
                }
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f is SearchableRootCauseDialogFragment) {
                    searchableRootCauseEventsDisposable?.dispose()
                }
            }
        }, false)
    }

    /**
     * Runs for new children and for ones restored after recreation, giving the delete and sheet
     * picker dialogs this fragment's view model instances.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is DeleteTaskDialogFragment) {
            childFragment.events = deleteTaskDialogEvents
        } else if (childFragment is SheetsPickerDialog) {
            childFragment.sheetsPickerDialogEvents = sheetPickerEvents
            childFragment.currentSheetSetViewModel = currentSheetSetViewModel
        }
    }

    /**
     * The layer list row shows only for stamp-based issues; an error in this stream goes to
     * onCriticalModelError.
     */
    private fun bindStampBasedViewVisibility(): Disposable = dataModel
            .isStampBased
            .subscribe({ binding.layerListLayout.root.isVisible = it }, { e -> onCriticalModelError(e) })

    /**
     * Inflates without attaching; binding then binds to this view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_issue_detail, container, false)
    }

    /**
     * The IS_COPY flag is removed after the snackbar shows, so recreating the view does not show
     * it again.
     */
    private fun maybeShowViewingCopyMessage(view: View) {
        if (requireArguments().getBoolean("IS_COPY")) {
            Snackbar.make(
                    view,
                    resources.getString(R.string.viewing_copied_task),
                    Snackbar.LENGTH_LONG
            ).show()
            requireArguments().remove("IS_COPY")
        }

    }

    /**
     * Closes whichever picker popups are still showing; a null or already closed window is
     * skipped.
     */
    private fun dismissDropdowns() {
        if (punchPickerWindow != null && punchPickerWindow!!.isShowing) {
            punchPickerWindow!!.dismiss()
        }
        if (statusPickerWindow != null && statusPickerWindow!!.isShowing) {
            statusPickerWindow!!.dismiss()
        }
        if (typePickerWindow != null && typePickerWindow!!.isShowing) {
            typePickerWindow!!.dismiss()
        }
    }

    /**
     * Clears the picker subscriptions, closes popups and cancels the pending spinner swap before
     * the view goes away.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        dismissDropdowns()
        handler.removeCallbacks(preventUiJitterRunnable)
        super.onDestroyView()
    }

    /**
     * Binds the model first, then watches screen events; Finished and SheetlessIssueCopied clear
     * stopDisposables, which also ends this event subscription.
     */
    override fun onStart() {
        super.onStart()
        bindDataModel()

        stopDisposables.addAll(
            taskDetailEvents.events.subscribe { event ->
                when (event) {
                    is TaskDetailEvent.Finished,
                    is TaskDetailEvent.SheetlessIssueCopied -> {
                        stopDisposables.clear()
                    }
                    is TaskDetailEvent.OnCommentClicked -> {}
                }
            }
        )
    }

    /**
     * Clearing here stops all model-driven view updates while the fragment is not visible; onStart
     * binds them again.
     */
    override fun onStop() {
        stopDisposables.clear()
        super.onStop()
    }

    /**
     * The photo presenter returns true when it handles the result; otherwise it goes on to the
     * default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!photoReferencesPresenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Clears the subscriptions first so no further emissions reach the views. The two not-found
     * errors finish the screen with a toast, and any other error is logged and passed to
     * NavigationHandler.
     */
    internal fun onCriticalModelError(err: Throwable) {
        stopDisposables.clear()

        if (err is IssueNotFoundException) {
            taskDetailEvents.finish()
            Toast.makeText(context, getString(R.string.task_not_found), Toast.LENGTH_LONG).show()
        } else if (err is PunchNotFoundException) {
            taskDetailEvents.finish()
            Toast.makeText(context, getString(R.string.stamp_not_found), Toast.LENGTH_LONG).show()
        } else {
            Timber.e(err)
            NavigationHandler.handleError(err, requireActivity(), projectUid)
        }
    }

    /**
     * Errors routed here only log at info level and leave the screen and its other subscriptions
     * running.
     */
    internal fun onAcceptableModelError(err: Throwable) {
        Timber.i(err, "Model error")
    }

    /**
     * Title edits are debounced, sent as Title actions and logged as analytics edits; failures
     * only log.
     */
    private fun bindTitleInput(): Disposable {
        binding.title.clearFocusOnImeActionDone()

        return binding.title.afterTextChangeEvents()
            .skipInitialValue()
            .skip(1)
            .debounce(DEBOUNCE_EDIT_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dataModel.action.accept(IssueDataModel.Action.Title(it.editable.toString()))
                analyticsEdit(IssueAnalytics.Edit.title)
            }, ::onAcceptableModelError)
    }

    /**
     * An empty Optional from the picker becomes DueDate(null), which clears the date.
     */
    private fun bindDueDateInput(): Disposable =
        binding.dueDatePicker.onDateChanged()
            .subscribe({
                dataModel.action.accept(IssueDataModel.Action.DueDate(it.orElse(null)))
                analyticsEdit(IssueAnalytics.Edit.due_date)
            }, ::onAcceptableModelError)

    /**
     * Same as the due date: an empty Optional becomes StartDate(null).
     */
    private fun bindStartDateInput(): Disposable {
        return binding.startDatePicker.onDateChanged()
            .subscribe {
                dataModel.action.accept(IssueDataModel.Action.StartDate(it.orElse(null)))
                analyticsEdit(IssueAnalytics.Edit.start_date)
            }
    }

    /**
     * Works like bindTitleInput, including dropping the first change after binding, but sends
     * Description actions.
     */
    private fun bindDescriptionInput(): Disposable {
        binding.description.clearFocusOnImeActionDone()

        return binding.description.afterTextChangeEvents()
            .skipInitialValue()
            .skip(1)
            .debounce(DEBOUNCE_EDIT_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dataModel.action.accept(IssueDataModel.Action.Description(it.editable.toString()))
                analyticsEdit(IssueAnalytics.Edit.description)
            }, ::onAcceptableModelError)
    }

    /**
     * Mirrors the cost impact input: the checkbox toggles HasTimeImpact and the field, and the
     * debounced text goes through Issue.generateScheduleImpactFromString before being sent as
     * TimeImpact.
     */
    private fun bindScheduleImpactInputs(): Disposable {
        dataModel.hasScheduleImpact
            .take(1).switchMap {
                binding.scheduleImpactCheck.checkedChanges().skipInitialValue()
            }.subscribe {
                dataModel.action.accept(IssueDataModel.Action.HasTimeImpact(it))
                analyticsEdit(IssueAnalytics.Edit.schedule_impact)
                // Checking enables the days field and opens the keyboard; unchecking empties and
                // unfocuses it.
                binding.scheduleImpactLayout.isEnabled = it
                if (!it) {
                    binding.scheduleImpact.setTextIfNotSame("")
                    binding.scheduleImpact.clearFocus()
                } else {
                    binding.scheduleImpact.showKeyboard()
                }
            }.addTo(stopDisposables)

        binding.scheduleImpact.clearFocusOnImeActionDone()

        return binding.scheduleImpact.afterTextChangeEvents()
            .skipInitialValue()
            .debounce(DEBOUNCE_EDIT_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val timeImpact = it.editable.toString()
                dataModel.action.accept(
                    IssueDataModel.Action.TimeImpact(
                        Issue.generateScheduleImpactFromString(timeImpact)
                    )
                )
                analyticsEdit(IssueAnalytics.Edit.schedule_amount)
            }, ::onAcceptableModelError)
    }

    /**
     * Groups every view binding into one disposable; each field's view binding is subscribed
     * before its input binding.
     */
    private fun bindViewsToData(): Disposable =
        CompositeDisposable(
            bindPublishButton(),
            bindCopyButton(),
            bindLocationView(),
            bindStampPicker(),
            bindTitleView(),
            bindTitleInput(),
            bindIssueListView(),
            bindStatusView(),
            bindDueDateView(),
            bindDueDateInput(),
            bindStartDateView(),
            bindStartDateInput(),
            bindAssigneesView(),
            bindFollowersView(),
            bindCreatedByView(),
            bindCostImpactView(),
            bindCostImpactInput(),
            bindScheduleImpactView(),
            bindScheduleImpactInputs(),
            bindTypeView(),
            bindRootCauseView(),
            bindDescriptionView(),
            bindDescriptionInput(),
            bindLayersView(),
            bindNotCurrentBadge()
        )

    /**
     * Each emission of canWeCloseIssue replaces the listener, so the dropdown opened by the next
     * click gets the latest value.
     */
    private fun enableStatusClickListeners(canCloseIssue: Boolean) {
        binding.status.setClickListener { v -> onClickStatus(v, canCloseIssue) }
    }

    /**
     * Sets click listeners that depend on permissions and routes the permission view model's save
     * events to the save handlers.
     */
    private fun bindViewModelDependentClicks(): Disposable {
        return CompositeDisposable(
        permissionsViewModel.canWeEditIssue.subscribe({ canEditIssue ->
                if (canEditIssue) {
                    // Only an emission of true installs the type listener; a false emission leaves
                    // the existing listener unchanged.
                    binding.type.setClickListener(ClickTypeListener(this))
                }
            },
            { err -> Timber.v("DEBUGGING: bindViewModelDependentClicks").also { onCriticalModelError(err) } }),
        permissionsViewModel.canWeCloseIssue.subscribe { can ->
            enableStatusClickListeners(can)
        },
        permissionsViewModel.canWeEditIssueLists.subscribe {
            // The listener is replaced on each emission and carries the current
            // canWeEditIssueLists value into the picker.
            binding.issueList.setClickListener(ClickIssueListListener(this, it))
        },
        permissionsViewModel.onSaveFollowersEvents.subscribe { event ->
                onRequestSaveFollowers(event)
        },
        permissionsViewModel.onSaveAssigneesEvents.subscribe { event ->
                onRequestSaveAssignees(event)
        })
    }

    /**
     * Feeds the permission view model the inputs its permission streams are computed from: the
     * project, issue, punch and published punch uids.
     */
    private fun bindPermissionsViewModelData(): Disposable {
        return CompositeDisposable(
            projectViewModel.project
            .subscribe { project -> permissionsViewModel.project = project },
            dataModel.issue
            .subscribe { issue -> permissionsViewModel.issue = issue },
            stampDataModel.punch.subscribe { punch -> permissionsViewModel.punch = punch },
            dataModel.issuePunchUidList.subscribe { permissionsViewModel.publishedPunchUids = it })
    }

    /**
     * Keeps the permission view model's member lists current so it can tell whether a save would
     * hide the issue from the user.
     */
    private fun bindPermissionsViewModelSaveEvents(): Disposable {
        return CompositeDisposable(
            dataModel.assignees.subscribe { permissionsViewModel.assignees = it },
            dataModel.followers.subscribe { permissionsViewModel.followers = it })
    }

    /**
     * Sends the navigation analytics event only when the activity's intent carries both "source"
     * and "type" extras.
     */
    private fun bindNavigationAnalytics(): Disposable {
        val intent = requireActivity().intent
        return if (null != intent && intent.hasExtra("source") && intent.hasExtra("type")) {
            CompositeDisposable(
            dataModel.issue
                .take(1)
                .subscribe({ issue -> // once the Issue has been loaded, send the navigation analytics event
                    analytics.notification.onNavigationSuccessIntent(projectUid, intent)
                    // Removing the extras after the first issue load keeps later onStart calls
                    // from sending the event again for the same intent.
                    intent.removeExtra("source")
                    intent.removeExtra("type")
                }, { err -> Timber.v("DEBUGGING: bindNavigationAnalytics").also { onCriticalModelError(err) } }))
        } else {
            CompositeDisposable()
        }
    }

    // Combines the publish click handling with the publish button's checked and enabled state.
    private fun bindPublishButton(): Disposable {

        return CompositeDisposable(
            setupPublishClickListener(),
            bindPublishState()
        )
    }

    /**
     * switchMap resubscribes to publish clicks each time the punch or the permission changes, so
     * every click is mapped with the current values; PublishStampPresentCheck filters the clicks
     * before mapping.
     */
    private fun setupPublishClickListener(): Disposable {
        return Observables.combineLatest(stampDataModel.punch,
            permissionsViewModel.willPunchDisappearIfUnpublished.toObservable())
            .switchMap { (punch, willPunchDisappearIfUnpublished) ->
                binding.detailButtonBar.publish.clicks()
                    .filter(PublishStampPresentCheck(punch))
                    .map(PublishStampPairMapper(punch, willPunchDisappearIfUnpublished))
            }
            .subscribe { (isPublished, willDisappear) ->
                // A missing permission value counts as "will not disappear".
                onClickPublish(isPublished, willDisappear == true)
            }
    }

    /**
     * Drives the publish toggle's checked and enabled state from whether the issue is stamp-based
     * and whether a punch is present.
     */
    private fun bindPublishState(): Disposable {
        return Observables.combineLatest(dataModel.isStampBased, stampDataModel.punch)
            .switchMap { (isStampBased, punchOpt) ->
                when {
                    // A non-stamp-based issue shows as published and the toggle stays disabled.
                    isStampBased.not() -> {
                        binding.detailButtonBar.publish.apply {
                            isChecked = true
                        }
                        Observable.just(false)
                    }
                    // With a punch, the toggle mirrors its published flag and is enabled by the
                    // unpublish permission when published, or the publish permission when not.
                    punchOpt.isPresent -> {
                        val published = punchOpt.get().isPublished
                        binding.detailButtonBar.publish.apply {
                            isChecked = published
                        }
                        if (published) {
                            permissionsViewModel.canWeUnPublishMarkup.toObservable()
                        } else {
                            permissionsViewModel.canWePublishMarkup.toObservable()
                        }
                    }
                    else -> Observable.just(false)
                }
            }
            .startWith(false) // don't start enabled
            .subscribe({ binding.detailButtonBar.publish.isEnabled = it }, { err ->
                Timber.v("DEBUGGING: bindPublishButton").also {
                    onCriticalModelError(
                    err
                )
                }
            })
    }

    /**
     * Subscribe to the permission streams from the [IssuePermissionsViewModel] to update the
     * UI to reflect those permissions.
     */
    private fun bindCopyButton(): Disposable =
        permissionsViewModel.canWeCopyTask.subscribe(
            { b: Boolean -> binding.detailButtonBar.copy.isEnabled = b },
            { e ->
              Timber.v("DEBUGGING: bindCopyButton")
              onCriticalModelError(e)
            }
        )

    /**
     * Subscribe to the stamp related permission streams from the [IssuePermissionsViewModel] and the
     * data streams for the stamp from the [StampDataModel] in order to properly configure the stamp
     * picker.
     */
    private fun bindStampPicker(): Disposable =
      CompositeDisposable(
          permissionsViewModel.canWeChangeStamp.subscribe(
              { enabled -> setStampEnabled(enabled) },
              { e -> onAcceptableModelError(e) }
          ),
          stampDataModel.stampModel
              .subscribe(
                  { stampViewModel ->
                    binding.statusIndicator.updateData(stampViewModel)
                    // The indicator becomes visible once the first stamp model has been applied.
                    binding.statusIndicator.visibility = View.VISIBLE
                  },
                  { e ->
                    Timber.v("DEBUGGING: bindStampPicker")
                    onCriticalModelError(e)
                  }
              )
      )

    /**
     * Subscribe to the title stream from the [IssueDataModel] in order to set the initial/updated
     * title value and subscribe to the permissions from the [IssuePermissionsViewModel] to update this
     * field
     */
    private fun bindTitleView(): Disposable =
      CompositeDisposable(
          // Subscribe to changes from the model to update the title view
          dataModel.title.subscribe(
              { optionalMaybeText -> binding.title.setTextIfNotSame(optionalMaybeText.orElse(null)) },
              ::onCriticalModelError
          ),
          // Subscribe to permission changes
          permissionsViewModel.canWeEditIssue
              .startWith(false)
              .subscribe({ b -> binding.titleLayout.isEnabled = b }, ::onCriticalModelError)
      )

    /**
     * Subscribe to the issue list stream from the [IssueDataModel] in order to set the initial/updated
     * list name value and subscribe to the permissions from the [IssuePermissionsViewModel] to update
     * this field
     */
    private fun bindIssueListView(): Disposable {
      // An absent list shows an em dash; distinctUntilChanged keeps the same label from being set
      // again.
      val labelStream = dataModel.issueList
          .map { optIssueList ->
            if (optIssueList.isPresent) optIssueList.get().name else getString(R.string.em_dash)
          }
          .distinctUntilChanged()

      return CompositeDisposable(
          // Subscribe to changes from the model to update the issue list view
          labelStream.subscribe(binding.issueList::setText, ::onAcceptableModelError),
          // Subscribe to permission changes
          permissionsViewModel.canWeEditIssue
              .subscribe(
                  { b -> binding.issueList.isEnabled = b },
                  { e -> onAcceptableModelError(e) }
              )
      )
    }

    /**
     * Subscribe to the rootCause stream from the [IssueDataModel] to set the initial/updated rootCause
     * value and subscribe to the permissions from the [IssuePermissionsViewModel] to update this
     * field
     */
    private fun bindRootCauseView(): Disposable =
      CompositeDisposable(
          dataModel
              .rootCause
              .map { optionalRootCause ->
                if (optionalRootCause.isPresent) {
                  when (optionalRootCause.get().status) {
                    TaskRootCauseStatus.ACTIVE -> optionalRootCause.get().name
                    else -> getString(R.string.root_cause_inactive, optionalRootCause.get().name)
                  }
                } else {
                  getString(R.string.em_dash)
                }
              }.subscribe(binding.rootCause::setText, ::onAcceptableModelError),
          permissionsViewModel.canWeEditIssue
              .subscribe(
                  { b ->
                    binding.rootCause.isEnabled = b
                  },
                  { e -> onAcceptableModelError(e) }
              )
      )

    /**
     * Subscribe to the status from the [IssueDataModel] in order to set the initial/updated status
     * value and subscribe to the permissions from the [IssuePermissionsViewModel] to update this
     * field
     */
    private fun bindStatusView(): Disposable =
      CompositeDisposable(
          permissionsViewModel
              .canWeUpdateIssueStatus
              .subscribe(
                  {
                    binding.status.isEnabled = it
                  },
                  { e ->
                    Timber.v("DEBUGGING: bindStatusView status enabled")
                    onCriticalModelError(e)
                  }
              ),
          dataModel.status
              .subscribe(
                  { binding.status.setTextResId(it) },
                  { e ->
                    Timber.v("DEBUGGING: bindStatusView text")
                    onCriticalModelError(e)
                  }
              )
      )

    /**
     * Enables the type field by the edit permission and shows the issue type's label.
     */
    private fun bindTypeView(): Disposable {
        val onOffEnabler: Disposable = permissionsViewModel.canWeEditIssue
                .subscribe(
                        { canEdit -> binding.type.isEnabled = canEdit },
                        {
                            Timber.v("DEBUGGING: bindTypeView enabled")
                            onCriticalModelError(it)
                        }
                )

        // Re-evaluated whenever the issue or the list of types changes.
        val clickText: Disposable = Observable.combineLatest(
                dataModel.issue,
                dataModel.types,
                BiFunction { issue, types ->
                    // Translated label of the issue's type, or "unknown" when no type matches.
                    return@BiFunction types.find { type -> type.value == issue.issueType }?.run {
                        IssueType.Type.getTranslatedValueOrDefault(resources, issue.issueType
                                ?: IssueType.Type.ISSUE.value, label)
                    } ?: resources.getString(R.string.unknown)
                }
        )
                .distinctUntilChanged()
                .subscribe(
                        { binding.type.setText(it) },
                        {
                            Timber.v("DEBUGGING: bindTypeView text")
                            onCriticalModelError(it)
                        }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

    /**
     * Enabled by the edit permission; the picker shows whatever due date the model emits.
     */
    private fun bindDueDateView(): Disposable {
        val onOffEnabler: Disposable = permissionsViewModel.canWeEditIssue
                .subscribe(
                        { canEdit -> binding.dueDatePicker.isEnabled = canEdit },
                        { onAcceptableModelError(it) }
                )

        val clickText: Disposable = dataModel.dueDate
                .subscribe(
                        { binding.dueDatePicker.date = it },
                        { onAcceptableModelError(it) }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

    private fun bindStartDateView(): Disposable {
        val onOffEnabler: Disposable = permissionsViewModel.canWeEditIssue
                .subscribe(
                        { canEdit -> binding.startDatePicker.isEnabled = canEdit },
                        { onAcceptableModelError(it) }
                )


        val clickText: Disposable = dataModel.startDate
                .subscribe(
                        { startDate -> binding.startDatePicker.date = startDate },
                        { onAcceptableModelError(it) }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

    /**
     * The assignee row is enabled by canWeEditAssignees, separate from the general edit
     * permission.
     */
    private fun bindAssigneesView(): Disposable {
        val onOffEnabler = permissionsViewModel.canWeEditAssignees
                .subscribe(
                        { canEdit -> binding.assignedTo.isEnabled = canEdit },
                        { onAcceptableModelError(it) }
                )
        
        // Each assignee list is turned into a comma-separated short-name string, or an em dash
        // when it is empty.
        val clickText = dataModel.assignees
                .map { assignees: List<ProjectUserOrGroup> ->
                    getAssigneesDisplayName(assignees)
                }
                .subscribe(
                        { binding.assignedTo.setText(it) },
                        { onAcceptableModelError(it) }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

    /**
     * Uses canWeEditWatchers for enabling, and the followers' display name comes from the
     * getDisplayName extension.
     */
    private fun bindFollowersView(): Disposable {
        val onOffEnabler = permissionsViewModel.canWeEditWatchers
                .subscribe(
                        { canEdit -> binding.followers.isEnabled = canEdit },
                        { onAcceptableModelError(it) }
                )

        val clickText = dataModel.followers
                .map { it.getDisplayName(requireContext()) }
                .subscribe(
                        { binding.followers.setText(it) },
                        { onAcceptableModelError(it) }
                )

        return CompositeDisposable(onOffEnabler, clickText)
    }

    /**
     * Builds the created-by line from the creation time, formatted with the context's date-time
     * format, and the creator's short name.
     */
    private fun bindCreatedByView(): Disposable {
        return Observable.combineLatest(
            dataModel.issue
                .map(CreatedByEpochMillisMapper)
                .map { dateCreatedMillis: Long ->
                    DateConstants.getDateTimeFormat(requireContext()).format(dateCreatedMillis)
                }
                .distinctUntilChanged(),
            dataModel.createdBy
                .map { user: User? ->
                    user!!.getShortName(resources)
                }
                .distinctUntilChanged(),
            // the format takes the user name first, then the date
            BiFunction<String, String, String> { displayDate: String, displayName: String ->
                getString(R.string.task_created_by, displayName, displayDate)
            })
            .distinctUntilChanged()
            .subscribe({ text: String? -> binding.createdBy.setText(text) }
            ) { e: Throwable -> this.onAcceptableModelError(e) }
    }

    /**
     * Keeps the cost checkbox, the amount layout and the amount text in step with the model and
     * the edit permission.
     */
    private fun bindCostImpactView(): Disposable {
        return CompositeDisposable(
            permissionsViewModel.canWeEditIssue
                .subscribe({ canEdit: Boolean? ->
                    binding.costImpactCheck.isEnabled = canEdit!!
                }
                ) { e: Throwable -> this.onAcceptableModelError(e) },
            Observable.combineLatest(dataModel.hasCostImpact, // updating entire layout enabled mode
                permissionsViewModel.canWeEditIssue.toObservable(),
                BiFunction<Boolean, Boolean, Boolean> { cost: Boolean, issuePermission: Boolean -> cost && issuePermission }
            )
                .distinctUntilChanged()
                .subscribe({ enabled: Boolean -> binding.costImpactLayout.isEnabled = enabled }
                ) { e: Throwable -> this.onAcceptableModelError(e) },
            dataModel.hasCostImpact //updating checkbox state, reset amount on checkbox uncheck
                .subscribe({ hasCost: Boolean ->
                    binding.costImpactCheck.isChecked = hasCost
                    // A model value of no cost impact also empties the amount text.
                    if (!hasCost) {
                        binding.costImpact.setTextIfNotSame("")
                    }
                }
                ) { e: Throwable -> this.onAcceptableModelError(e) },
            dataModel.issue //observe cost impact (if it has)
                .filter { issue -> issue.hasCostImpact() }
                .map { issue -> Optional.ofNullable(issue.costImpactAmount) }
                .subscribe({ amount: Optional<Double> ->
                    binding.costImpact.setTextIfNotSame(
                        (if (amount.isPresent()) amount.get().toString() else "").toFormattedNumberValue(
                            2
                        )
                    )
                }
                ) { e: Throwable -> this.onAcceptableModelError(e) }
        )
    }

    /**
     * Same structure as bindCostImpactView, for schedule impact and its day count.
     */
    private fun bindScheduleImpactView(): Disposable {
        return CompositeDisposable(permissionsViewModel.canWeEditIssue
            .subscribe({ canEdit: Boolean? ->
                binding.scheduleImpactCheck.isEnabled = canEdit!!
            }, { e: Throwable? ->
                onAcceptableModelError(e!!)
            }),
            dataModel.hasScheduleImpact // updating checkbox state
                .subscribe({ hasSchedule: Boolean ->
                    binding.scheduleImpactCheck.isChecked =
                        hasSchedule
                }, { e: Throwable? ->
                    onAcceptableModelError(
                        e!!
                    )
                }),
            Observable.combineLatest(dataModel.hasScheduleImpact, // updating entire layout enabled mode
                permissionsViewModel.canWeEditIssue
                    .toObservable(),
                BiFunction<Boolean, Boolean, Boolean> { schedule: Boolean, issuePermission: Boolean -> schedule && issuePermission })
                .distinctUntilChanged()
                .subscribe({ enabled: Boolean ->
                    binding.scheduleImpactLayout.setEnabled(
                        enabled
                    )
                }, { e: Throwable? ->
                    onAcceptableModelError(
                        e!!
                    )
                }),
            dataModel.scheduleImpactInDays
                .subscribe({ days: Optional<Long> ->
                    binding.scheduleImpact.setTextIfNotSame(
                        if (days.isPresent()) days.get()
                            .toString() else ""
                    )
                }) { e: Throwable ->
                    this.onAcceptableModelError(e)
                },
            dataModel.hasScheduleImpact // reset days when schedule impact is unchecked
                .filter { hasSchedule: Boolean -> !hasSchedule }
                .subscribe({ hasSchedule: Boolean ->
                    binding.scheduleImpact.setTextIfNotSame("")
                }) { e: Throwable ->
                    this.onAcceptableModelError(e)
                }
        )
    }

    /**
     * An absent description becomes "", so setTextIfNotSame gets a non-null string.
     */
    private val descriptionTransform: (Optional<String>) -> String =
        { optional: Optional<String> ->
            if (optional.isPresent) optional.get() else ""
        }

    private fun bindDescriptionView(): Disposable {
        val permissionDisposable = permissionsViewModel.canWeEditIssue.subscribe(
            { binding.descriptionLayout.isEnabled = it },
            { onAcceptableModelError(it) }
        )

        val dataDisposable = dataModel.description.map(descriptionTransform).subscribe(
            { text -> binding.description.setTextIfNotSame(text) },
            { onAcceptableModelError(it) }
        )

        return CompositeDisposable(permissionDisposable, dataDisposable)
    }

    /**
     * Bind to [permissionsViewModel.canWeEditIssue].
     */
    private fun bindLocationView(): Disposable {
        // startWith(false) keeps the location row disabled until the permission is known.
        val permissionDisposable = permissionsViewModel.canWeEditIssue.startWith(false).subscribe(
            { canWeEdit -> binding.location.isEnabled = canWeEdit },
            this::onAcceptableModelError
        )
        // A missing or blank location, such as "   ", shows an em dash instead.
        val locationDisposable = dataModel.location
            .map { maybeLocation: Optional<String> ->
                if (maybeLocation.isPresent && !maybeLocation.get().isBlank()) {
                    maybeLocation.get()
                } else {
                    getString(R.string.em_dash)
                }
            }
            .distinctUntilChanged()
            .subscribe(
                binding.location::setText,
                this::onAcceptableModelError
            )

        return CompositeDisposable(
            permissionDisposable,
            locationDisposable
        )
    }

    /**
     * Used only after layersFilter, so get() is applied only to present values.
     */
    private val layersMapper: (Optional<List<String>>) -> List<String> = { it.get() }

    private val layersFilter: (Optional<List<String>>) -> Boolean = { it.isPresent }

    /**
     * Shows the stamp's layer names joined by the separator string, or the no-layers string for an
     * empty list; an absent Optional leaves the text as it is.
     */
    private fun bindLayersView(): Disposable {
        val layersDisposable = stampDataModel.annotationLayers
            .filter(layersFilter)
            .map(layersMapper)
            .map { names ->
                if (names.isNotEmpty()) {
                    TextUtils.join(
                        getString(R.string.layer_list_separator),
                        names
                    )
                } else {
                    getString(R.string.layers_none)
                }
            }
            .distinctUntilChanged()
            .subscribe(
                {
                    binding.layerListLayout.layers.text = it
                },
                { onAcceptableModelError(it) }
            )

        return CompositeDisposable(
            layersDisposable,
            permissionsViewModel.canWeEditIssue.subscribe(
                {
                    binding.layerListLayout.editLayers.isEnabled = it
                },
                { onAcceptableModelError(it) }
            )
        )
    }

    /**
     * Lets through models that need an update or are fresh enough for quick search; any other
     * model is skipped and the badge keeps its last state.
     */
    private val notCurrentFilter = { o: ProjectModel ->
        val useThrottling = o.needsUpdate(preferences)
        useThrottling || o.isFreshEnoughForQuickSearch(preferences)
    }

    /**
     * bind notCurrent badge to property in [projectViewModel.projectModel]
     */
    private fun bindNotCurrentBadge(): Disposable {
        // Of the models that pass, the badge is visible only when needsUpdate is true.
        return projectViewModel.projectModel
            .filter(notCurrentFilter)
            .subscribe { model ->
                binding.notCurrentContainer.notCurrent.visibility =
                    if (model.needsUpdate(preferences)) View.VISIBLE else View.GONE
            }
    }

    /**
     * Does nothing with the result; onClickStamp does its work inside the combining function.
     */
    private val stampClickHandler = Consumer<Unit> { }

    /**
     * Turns each member into a domain model and takes its short name through ShortNameVisitor, so
     * two members give "NameA, NameB"; an empty list gives an em dash.
     */
    private fun getAssigneesDisplayName(assignees: List<ProjectUserOrGroup>): String {
        if (assignees.isEmpty()) return getString(R.string.em_dash)
        val visitor = ShortNameVisitor(resources)

        val names = ArrayList<String>()

        for (p in assignees) {
            names.add(
                p.toDomain().accept(visitor)
            )
        }
        return TextUtils.join(", ", names)
    }

    private fun onClickStamp() {
        // firstOrError means the popup is built once per click from the first project and
        // stamp-based values.
        Observable.combineLatest(projectViewModel.project.toObservable(),
            dataModel.isStampBased,
            BiFunction<Project, Boolean, Unit>
                { project, isStampBased ->
                    val activity: AppCompatActivity = this@IssueDetailFragment.activity as AppCompatActivity

                    // The popup reports the chosen stamp type back through onPunchPicked, because
                    // this fragment is passed in as the callback.
                    punchPickerWindow = PunchPickerPopup(activity, project, this, isStampBased)
                    punchPickerWindow!!.showAsDropDown(
                        binding.statusIndicator,
                        resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                            resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset))
                })
            .firstOrError()
            .subscribe(
                stampClickHandler,
                {
                    Timber.v("DEBUGGING: onClickStamp")
                    onCriticalModelError(it)
                })
            .addTo(stopDisposables)
    }

    /**
     * Opens the status dropdown for the issue's current category acronym; StatusChangeHandler
     * receives the choice.
     */
    private fun onClickStatus(statusView: View, canCloseIssue: Boolean) {
        dataModel.issue.firstOrError().subscribe { issue: Issue ->
            statusPickerWindow = IssueStatusDropDown(
                requireContext(), issue.categoryAcronym,
                canCloseIssue,
                StatusChangeHandler(this@IssueDetailFragment)
            )
            statusPickerWindow!!.showAsDropDown(
                statusView,
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset),
                resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
            )
        }.addTo(stopDisposables)
    }

    internal fun onClickType(typeView: View) {
        // zip pairs the first type list with the first issue, and firstOrError keeps only that
        // pair, so one click opens one dropdown.
        Observable.zip(
            dataModel.types,
            dataModel.issue,
            BiFunction<List<IssueTypeEntity>, Issue, Unit>
            { issueTypes: List<IssueTypeEntity>, issue: Issue ->
                instantiateAndShowTypePickerDropdown(typeView, issue, issueTypes)
            })
            .firstOrError()
            .subscribe()
            .addTo(stopDisposables)
    }

    /**
     * Each choice in the dropdown sends a Type action with the chosen entity's value and logs a
     * type edit.
     */
    private fun instantiateAndShowTypePickerDropdown(anchor: View, issue: Issue, issueTypes: List<IssueTypeEntity>) {
        val dropdownItems = issueTypes.map { IssueTypeDropdownListItem(it) }.let { ArrayList(it) }
        typePickerWindow = DropdownListPopupWindow(
            context = requireContext(),
            items = dropdownItems,
            selectionListener = { item: IssueTypeDropdownListItem ->
                dataModel.action.accept(IssueDataModel.Action.Type(item.issueTypeEntity.value))
                analyticsEdit(IssueAnalytics.Edit.type)
            }
        )
        val x = resources.getDimensionPixelOffset(R.dimen.dropdown_window_x_offset)
        val y = resources.getDimensionPixelOffset(R.dimen.dropdown_window_y_offset)
        typePickerWindow?.showAsDropDown(anchor, x, y)
    }

    private fun onClickCopy() {
        // Takes one issue and punch pair, logs the copy event and passes the pair with both copy
        // handlers to issueAndStampEvaluator.
        stopDisposables.add(Observables.combineLatest(dataModel.issue, stampDataModel.punch)
            .take(1)
            .map { (issue, stamp) ->
                IssueAndStamp(issue, stamp)
            }
            .subscribe(
                { issueAndStamp ->
                    analytics.issues.copy(projectUid, IssueAnalytics.Context.issue_detail)
                    issueAndStampEvaluator(
                        issueAndStamp,
                        stampBased = CopyStampHandler(this),
                        nonStampBased = CopyIssueHandler(this)
                    )
                },
                {
                    Timber.v("DEBUGGING: onClickCopy")
                    onCriticalModelError(it)
                }
            ))
    }

    private fun onHistoryClicked() {
        TaskHistoryFragment
            .newInstance(projectUid = projectUid, issueUid = issueUid)
            .show(childFragmentManager, TaskHistoryFragment.TAG)
    }

    /**
     * Uses the current punch once; if no punch is present nothing happens.
     */
    private fun onClickPublish(isPublishedChecked: Boolean, willDisapearIfUnpublished: Boolean){
        val disposable = stampDataModel.punch
            .take(1)
            .filter { it.isPresent }
            .map { it.get() }
            .subscribe { punch ->
                PublishToggleHandler(isPublishedChecked, willDisapearIfUnpublished, this)(punch)
            }
        disposable.addTo(stopDisposables)
    }

    /**
     * Shows a loading dialog, then opens the assignee picker pre-filled with the current member
     * ids and limited to two selections.
     */
    private fun onClickAssignee() {
        val loadingDialogFragment = LoadingDialogFragment()
        loadingDialogFragment.show(
            childFragmentManager,
            LoadingDialogFragment::class.java.simpleName + "/" + SearchableUserDialogFragment.TAG
        )

        val assigneesObs = memberIds(dataModel.assignees)
        val getProject = projectViewModel.project.toObservable()

        // withLatestFrom emits only if the project has already emitted; otherwise the one-shot
        // member stream completes with nothing and the loading dialog is still dismissed in
        // doOnTerminate.
        val disposable = assigneesObs
            .withLatestFrom(getProject, BiFunction<ArrayList<String>, Project, SearchableUserDialogFragment> {
                    assignees, project -> childFragmentManager.fragmentFactory
                    .instantiate(SearchableUserDialogFragment::class.java.classLoader!!,
                        SearchableUserDialogFragment::class.java.name)
                    .let { with(SearchableUserDialogFragment) { (it as SearchableUserDialogFragment)
                    .attachArguments(
                        title = R.string.assign_task,
                        promptTitle = R.string.add_two_assignees,
                        promptText = R.string.assign_task_prompt,
                        positiveLabel = R.string.assign,
                        negativeLabel = R.string.cancel,
                        defaultMembers = assignees,
                        currentUserid = Preferences.getInstance(requireContext()).currentUserId!!,
                        pinnedToTopUserId = Preferences.getInstance(requireContext()).currentUserId!!,
                        clickMode = FilterableUserModelAdapter.ClickModes.MULTI,
                        selectionLimit = 2
                    ) } }
            })
            .take(1)
            .doOnTerminate {
                loadingDialogFragment.dismiss()
            }
            .subscribe {
                it.showAllowingStateLoss(childFragmentManager, "TaskDetailFragment assignees")
                registerAssigneesListener(it)
            }

        // Added to viewDisposables, so a pending load is cancelled when the view is destroyed.
        disposable.addTo(viewDisposables)
    }

    /**
     * Same flow as onClickAssignee for followers, with no selection limit and no negative label.
     */
    private fun onClickFollowers() {
        val loadingDialogFragment = LoadingDialogFragment()
        loadingDialogFragment.show(
            childFragmentManager,
            LoadingDialogFragment::class.java.simpleName + "/" + SearchableUserDialogFragment.TAG
        )

        val followersObs = memberIds(dataModel.followers)
        val getProject = projectViewModel.project.toObservable()

        val disposable = followersObs
            .withLatestFrom(getProject, BiFunction<ArrayList<String>, Project, SearchableUserDialogFragment> {
                    followers, project -> childFragmentManager.fragmentFactory
                    .instantiate(SearchableUserDialogFragment::class.java.classLoader!!,
                        SearchableUserDialogFragment::class.java.name)
                    .let { with(SearchableUserDialogFragment) { (it as SearchableUserDialogFragment)
                    .attachArguments(
                        title = R.string.followers_watching,
                        promptTitle = R.string.keep_team_updated,
                        promptText = R.string.keep_team_updated_explanation,
                        positiveLabel = R.string.done,
                        defaultMembers = followers,
                        currentUserid = Preferences.getInstance(requireContext()).currentUserId!!,
                        pinnedToTopUserId = Preferences.getInstance(requireContext()).currentUserId!!,
                        clickMode = FilterableUserModelAdapter.ClickModes.MULTI
                    ) } }
            })
            .take(1)
            .doOnTerminate {
                loadingDialogFragment.dismiss()
            }
            .subscribe {
                it.showAllowingStateLoss(childFragmentManager, "TaskDetailFragment followers")
                registerFollowersListener(it)
            }

        disposable.addTo(viewDisposables)
    }

    /**
     * take(1) takes one snapshot of the current members before mapping them to id strings.
     */
    private fun memberIds(users: Observable<List<ProjectUserOrGroup>>): Observable<ArrayList<String>> {
        return users
            .take(1)
            .map(MemberIdsMapper)
    }

    /**
     * Saves at once when the user stays able to see the issue. Otherwise a confirmation dialog
     * appears; confirming saves, removes the issue locally and finishes the screen, and cancelling
     * saves nothing.
     */
    private fun onRequestSaveAssignees(event: IssuePermissionsViewModel.OnSaveAssigneesEvent) {
        fun IssuePermissionsViewModel.OnSaveAssigneesEvent.save() {
            setAssignees(project, issue, newAssignees, newFollowers)
        }

        if (event.willBeVisible) {
            event.save()
        } else {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.remove_self_as_assignee_disappear_title)
                .setView(ContentWrappingTextView.forAlertDialog(context, getString(R.string.remove_self_as_assignee_disappear_body)))
                .setPositiveButton(resources.getString(R.string.remove_self_as_assignee_disappear_confirm)) { _, _ ->
                    event.save()
                    removeIssueAndPunchesLocallyAndDie()
                }
                .setNegativeButton(resources.getString(R.string.cancel), null)
                .show()
        }
    }

    /**
     * Keys written by newInstance and read back by the lazy properties and the onViewCreated
     * checks.
     */
    object Args {
        const val IS_COPY: String = "IS_COPY"
        const val SHOW_EDIT_BUTTONS: String = "SHOW_EDIT_BUTTONS"
        const val HAS_OPTIONS_MENU: String = "HAS_OPTIONS_MENU"
        const val DETAIL_SOURCE: String = "DETAIL_SOURCE"
    }

    /**
     * Any earlier result subscription is removed first; only the dialog's first result is turned
     * into a save request.
     */
    private fun registerAssigneesListener(dialog: SearchableUserDialogFragment) {
        unsubscribeAssigneesListener()
        assigneesDisposable = dialog.resultUserModel()
                .map { users -> RegisterAssigneesListenerMapper(users) }
                .firstElement()
                .toFlowable()
                .subscribe { permissionsViewModel.onRequestSaveAssignees(it) }
        // Adding to stopDisposables means the result listener ends at onStop and is re-attached by
        // bindDataModel if the dialog is still present.
        stopDisposables.add(assigneesDisposable!!)
        dialog.onMemberAdded {
            analytics.issues.assigneeSelect(
                    projectUid = projectUid,
                    issueUid = issueUid,
                    type = UserType.valueOf(it.userOrGroup.toApp().type)
            )
        }
        dialog.onMemberRemoved {
            analytics.issues.assigneeDeselect(
                    projectUid = projectUid,
                    issueUid = issueUid,
                    type = UserType.valueOf(it.userOrGroup.toApp().type)
            )
        }
    }

    /**
     * Same confirmation flow as for assignees, but only the followers are written.
     */
    private fun onRequestSaveFollowers(saveEvent: IssuePermissionsViewModel.OnSaveFollowersEvent) {
        if (saveEvent.willBeVisible) {
            setWatchers(saveEvent.project, saveEvent.issue, saveEvent.newFollowers)
        } else {
            MaterialAlertDialogBuilder(requireActivity())
                            .setTitle(R.string.remove_self_as_follower_disappear_title)
                            .setView(ContentWrappingTextView.forAlertDialog(context, getString(R.string.remove_self_as_follower_disappear_body)))
                            .setPositiveButton(getString(R.string.remove_self_as_follower_disappear_confirm)) { _, _ ->
                                setWatchers(saveEvent.project, saveEvent.issue, saveEvent.newFollowers)
                                removeIssueAndPunchesLocallyAndDie()
                            }
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show()
        }
    }

    /**
     * CompositeDisposable.remove also disposes the removed subscription, so the old listener stops
     * receiving results.
     */
    private fun unsubscribeAssigneesListener() {
        if (assigneesDisposable != null && !assigneesDisposable!!.isDisposed) {
            stopDisposables.remove(assigneesDisposable!!)
        }
    }

    private fun unsubscribeFollowersListener() {
        if (followersDisposable != null && !followersDisposable!!.isDisposed) {
            stopDisposables.remove(followersDisposable!!)
        }
    }

    /**
     * Mirrors registerAssigneesListener for followers, with the subscription stored and added to
     * stopDisposables in one chain.
     */
    private fun registerFollowersListener(dialog: SearchableUserDialogFragment) {
        unsubscribeFollowersListener()
        followersDisposable = dialog.resultUserModel()
                .map { users -> RegisterFollowersListenerMapper(users) }
                .firstElement()
                .toFlowable()
                .subscribe {permissionsViewModel.onRequestSaveFollowers(it) }
                .addTo(stopDisposables)
        dialog.onMemberAdded {
            analytics.issues.watcherSelect(
                    projectUid = projectUid,
                    issueUid = issueUid,
                    type = UserType.valueOf(it.userOrGroup.toApp().type)
            )
        }
        dialog.onMemberRemoved {
            analytics.issues.watcherDeselect(
                    projectUid = projectUid,
                    issueUid = issueUid,
                    type = UserType.valueOf(it.userOrGroup.toApp().type)
            )
        }
    }

    /**
     * Removes the issue and its punches on the device only (pushToBackend = false) and then
     * finishes the screen.
     */
    private fun removeIssueAndPunchesLocallyAndDie() {
        dataModel.action.accept(IssueDataModel.Action.Remove(pushToBackend = false))
        taskDetailEvents.finish()
    }

    /**
     * Writes assignees and followers together through the repository and logs an assignee edit.
     */
    private fun setAssignees(project: Project, issue: Issue, assignees: List<ProjectUserOrGroup>, followers: List<ProjectUserOrGroup>) {
        issueRepository.setAssignees(requireContext(), project.uid, issue.uid, issue.title, assignees, followers)
        analyticsEdit(Edit.assignee)
    }

    private fun setWatchers(project: Project, issue: Issue, followers: List<ProjectUserOrGroup>) {
        issueRepository.setFollowers(requireContext(), project.uid, issue.uid, issue.title, followers)
        analyticsEdit(Edit.watching)
    }

    /**
     * Shows the list picker as a child dialog, and the chosen list comes back through
     * onIssueListPicked.
     */
    internal fun onClickIssueList(canWeEditIssueLists: Boolean) {
        IssueListPickerDialogFragment.newInstance(projectUid, canWeEditIssueLists, R.string.clear_selected, false)
                .show(childFragmentManager, IssueListPickerDialogFragment::class.java.simpleName)
    }

    override fun onIssueListPicked(issueList: IssueList?) {
        // A null list sends ListUid(null), which clears the issue's list.
        dataModel.action.accept(IssueDataModel.Action.ListUid(issueList?.uid))
        analyticsEdit(Edit.list)
    }

    private fun onClickLocation() {
        // Uses the first location metadata to open the picker on the stamp's sheet; failures are
        // only logged.
        locationMetadata.firstOrError()
                .subscribe(
                        { TaskLocationPickerDialogFragment.newInstance(projectUid, issueUid, it.sheetUid, detailSource).show(childFragmentManager, "TaskLocationPickerDialogFragment") },
                        Timber::e)
                .addTo(stopDisposables)
    }

    override fun onLocationPicked(picked: String?) {
        // A null pick is passed on unchanged as Location(null).
        dataModel.action.accept(IssueDataModel.Action.Location(picked))
        analyticsEdit(Edit.location)
    }

    override fun onPunchPicked(punchType: StampDefault) {
        // Only the acronym of the chosen stamp type is sent to the data model.
        dataModel.action.accept(IssueDataModel.Action.Acronym(punchType.acronym))
        analyticsEdit(Edit.acronym)
    }

    private fun onClickLayers() {
        // Only the current stamp is considered; nothing is shown unless it is a Punch
        stampDataModel.punch
                .firstOrError()
                .filter { it.isPresent() }
                .map { it.get() }
                .subscribe {
                    // Opens the layer selection for just this one punch uid.
                    AnnotationLayerSelectionDialogFragment.newInstance(it.projectUid, listOf(it.uid))
                            .show(childFragmentManager, AnnotationLayerSelectionDialogFragment.TAG)
                }
                .addTo(stopDisposables)
    }

    /**
     * Opens the project update dialog for the first project model.
     */
    private fun onClickNotCurrent() {
        projectViewModel
                .projectModel
                .firstOrError()
                .subscribe { it ->
                    ProjectUpdateDialogFragment.newProjectActivityInstance(resources, it, preferences)
                            .show(childFragmentManager, ProjectUpdateDialogFragment.TAG)
                }
                .addTo(stopDisposables)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the image handler after the default handling, so photo permission
        // requests can continue.
        imageRequestHandler.maybeHandlePermissionResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Every edit event from this screen is tagged with the issue detail context, the project uid
     * and the issue uid.
     */
    internal fun analyticsEdit(edit: Edit) {
        analytics.issues.edit(
                projectUid = projectUid,
                taskUid = issueUid,
                context = IssueAnalytics.Context.issue_detail,
                edit = edit
        )
    }

}
