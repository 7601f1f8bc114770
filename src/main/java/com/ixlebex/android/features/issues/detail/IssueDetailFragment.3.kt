package com.ixlebex.android.features.issues.detail

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.comments.CommentListViewModel
import com.ixlebex.android.components.picker.user.SearchableUserDialogFragment
import com.ixlebex.android.components.sheets.SheetsPickerDialog
import com.ixlebex.android.extensions.requireActionView
import com.ixlebex.android.features.issues.IssueListPickerCallbacks
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.detail.delete.DeleteTaskDialogFragment
import com.ixlebex.android.features.issues.detail.delete.IssueRemovePresenter
import com.ixlebex.android.features.issues.detail.delete.IssueRemoveView
import com.ixlebex.android.features.issues.rootcause.SearchableRootCauseDialogFragment
import com.ixlebex.android.interfaces.LocationPickerCallbacks
import com.ixlebex.android.interfaces.PunchPickerCallbacks
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import java.util.Random

class IssueDetailFragment
    : Fragment(),
        PunchPickerCallbacks,
        IssueListPickerCallbacks,
        LocationPickerCallbacks
{

    // Must be set before bindDataModel runs when hasOptionsMenu is true, or access throws.
    lateinit var commentListViewModel: CommentListViewModel

    private var punchPickerWindow: PopupWindow? = null

    private var searchableRootCauseEventsDisposable: Disposable? = null

    private var statusPickerWindow: PopupWindow? = null

    // Must be set before the comments icon is clicked, or access throws.
    lateinit var taskDetailEvents: TaskDetailEvents

    private var typePickerWindow: PopupWindow? = null

    private val stopDisposables = CompositeDisposable()

    // Posting to the main looper keeps the view changes in preventUiJitterRunnable on the UI
    // thread.
    private val handler = Handler(Looper.getMainLooper())

    private val photoReferencesPresenter: IssuePhotoReferencesPresenter
            by injectToScope(ViewModelScope.Containing(this)) { _, _ -> IssuePhotoReferencesPresenter() }

    private val issueRemovePresenter: IssueRemovePresenter
            by injectToScope(ViewModelScope.Containing(this)) { _, _ -> IssueRemovePresenter(
                    recentProjectsViewModel = injector.getTyped(),
                    failureHandler = injector.getTyped(),
                    eventTracker = injector.getTyped(),
                    recentProjectPresenter = injector.getTyped(),
                    issueDataModel = dataModel
            )}

    private val sheetAssociationPresenter: SheetAssociationPresenter
            by injectToScope(ViewModelScope.Containing(this)) { _, _ -> SheetAssociationPresenter() }

    private var commentMenuItem: BehaviorRelay<MenuItem> = BehaviorRelay.create()

    private val preventUiJitterRunnable = object : Runnable {
        override fun run() {
            binding.scrollView.isVisible = true
            binding.progressBar.isVisible = false
        }
    }

    // Required argument: a missing PROJECT_UID throws on first access.
    internal val projectUid: String by lazy { requireArguments().getString("PROJECT_UID")!! }

    // Required argument: a missing ISSUE_UID throws on first access.
    internal val issueUid: String by lazy { requireArguments().getString("ISSUE_UID")!! }

    private val annotationUid: String? by lazy { requireArguments().getString("ANNOTATION_UID") }

    // Defaults to true when the caller does not pass the flag.
    private val hasOptionsMenu: Boolean by lazy { requireArguments().getBoolean("HAS_OPTIONS_MENU", true) }

    private val detailSource: IssueAnalytics.DetailSource? by lazy {
        requireArguments().getSerializable("DETAIL_SOURCE") as IssueAnalytics.DetailSource?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(hasOptionsMenu)
        maybeShowViewingCopyMessage(view)

        // The content stays hidden until preventUiJitterRunnable reveals it after 300 to 499 ms
        // (nextInt(200) gives 0..199, plus 300).
        binding.scrollView.isVisible = false
        binding.notCurrentContainer.root.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        // Keep the spinner up for a short, slightly randomized time so the content does not flicker in
        handler.postDelayed(preventUiJitterRunnable, (Random().nextInt(200) + 300).toLong())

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

        // Edit buttons are shown unless the caller passes false.
        binding.detailButtonBar.root.isVisible = requireArguments().getBoolean("SHOW_EDIT_BUTTONS", true)

    }

    private fun setStampEnabled(enabled: Boolean) {
        binding.statusIndicator.isEnabled = enabled
        binding.stampArrow.isEnabled = enabled
        // isInvisible keeps the arrow's space in the layout, so the indicator does not shift when
        // the stamp is disabled.
        binding.stampArrow.isInvisible = !enabled
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.issue, menu)
        val item = menu.findItem(R.id.menu_issue_comments)
        // The item uses a custom action view, so the click is set on its icon instead of going
        // through onOptionsItemSelected.
        item.requireActionView().findViewById<ImageView>(R.id.menuItemIcon)
                .setImageResource(R.drawable.ic_speech_bubble)
        item.requireActionView().findViewById<ImageView>(R.id.menuItemIcon)
                .setOnClickListener { taskDetailEvents.onCommentClicked(item) }
        // BehaviorRelay replays the latest item, so the combineLatest in bindDataModel gets it
        // whether the menu was created before or after binding.
        commentMenuItem.accept(item)
    }

    private fun bindDataModel() {
        // A task that does not exist (any more) is treated like a loading failure
        dataModel.state
                .ofType(IssueDataModel.TaskState.NonExistent::class.java)
                .firstOrError()
                .subscribe({ onCriticalModelError(IssueNotFoundException()) }, ::onCriticalModelError)
                .addTo(stopDisposables)

        stopDisposables.addAll(
                bindNavigationAnalytics(),
                bindViewsToData(),
                bindViewModelDependentClicks(),
                bindPermissionsViewModelData(),
                bindPermissionsViewModelSaveEvents(),
                bindStampBasedViewVisibility()
        )

        // Dialogs restored after recreation keep their tags but not their listeners, so listeners
        // are registered again here.
        val assigneesFragment = childFragmentManager.findFragmentByTag("TaskDetailFragment assignees")
        if (assigneesFragment is SearchableUserDialogFragment) {
            registerAssigneesListener(assigneesFragment)
        }
        val followersFragment = childFragmentManager.findFragmentByTag("TaskDetailFragment followers")
        if (followersFragment is SearchableUserDialogFragment) {
            registerFollowersListener(followersFragment)
        }

        // commentMenuItem only emits from onCreateOptionsMenu, so without an options menu
        // combineLatest would never emit.
        if (hasOptionsMenu) {
            Observables.combineLatest(
                    commentListViewModel.unreadComments().to { RxJavaInterop.toV2Observable(it) },
                    commentMenuItem
            )
                    .subscribe { (hasUnreadComments, menuItem) ->
                        menuItem.requireActionView().isActivated = hasUnreadComments
                    }
                    .addTo(stopDisposables)
        }
    }

    override fun onAttach(context: Context) {
        // Registered before super.onAttach so the callbacks are in place before any child root
        // cause dialog attaches; false limits them to direct children of childFragmentManager.
        subscribeToDialogEvents()
        super.onAttach(context)
    }

    private fun subscribeToDialogEvents() {
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is SearchableRootCauseDialogFragment) {
                    searchableRootCauseEventsDisposable = f.rootCauseClickRelay
                            .subscribe { onRootCauseSelected(it) }
                }
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f is SearchableRootCauseDialogFragment) {
                    // Ends the relay subscription with the dialog, so a detached dialog no longer
                    // delivers root cause selections.
                    searchableRootCauseEventsDisposable?.dispose()
                }
            }
        }, false)
    }

    // Child dialogs, including ones the FragmentManager recreates, get their event handlers and
    // view model here, because these are not restored with them.
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is DeleteTaskDialogFragment) {
            childFragment.events = deleteTaskDialogEvents
        } else if (childFragment is SheetsPickerDialog) {
            childFragment.sheetsPickerDialogEvents = sheetPickerEvents
            childFragment.currentSheetSetViewModel = currentSheetSetViewModel
        }
    }

    private fun bindStampBasedViewVisibility(): Disposable = dataModel
            .isStampBased
            .subscribe({ binding.layerListLayout.root.isVisible = it }, { e -> onCriticalModelError(e) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_issue_detail, container, false)
    }

    private fun maybeShowViewingCopyMessage(view: View) {
        if (requireArguments().getBoolean("IS_COPY")) {
            Snackbar.make(
                    view,
                    resources.getString(R.string.viewing_copied_task),
                    Snackbar.LENGTH_LONG
            ).show()
            // Fragment arguments survive recreation, so the flag is cleared to show the snackbar
            // only once.
            requireArguments().remove("IS_COPY")
        }

    }

    private fun dismissDropdowns() {
        // A window may be null or already dismissed, so each one is checked before dismiss.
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

}
