/*
 * Shows one snapshot's image, date, author and title, and offers menu actions to edit the title,
 * delete the snapshot, open its sheet, or share its file by email. newInstance writes the
 * arguments, which the lazy properties read on first use, and provideViewModel supplies both view
 * models. onStart subscribes to the snapshot and user streams to fill the views, and to menuRelay
 * to set which menu items are visible. Menu actions take the current snapshot once and add their
 * subscriptions to the same disposables, so onStop drops any action still pending.
 */
package com.ixlebex.android.features.snapshots

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.components.utils.FileExport
import com.ixlebex.android.controllers.project.ProjectViewModel
import com.ixlebex.android.databinding.FragmentSnapshotDetailBinding
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.dmodel.Project
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.domain.sheets.SheetFilter
import com.ixlebex.android.extensions.ViewModelSettings
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.showAllowingStateLoss
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.viewmodel.BaseViewModelFactory
import com.ixlebex.android.views.ContentWrappingTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class SnapshotDetailFragment : Fragment() {

    /**
     * Holds every subscription from onStart and from menu actions; onStop clears it, and the same
     * container is reused when onStart runs again.
     */
    private val disposables = CompositeDisposable()

    private val app by lazy { IxleBexApp.getApp(requireContext()) }
    /**
     * Reading this also reads projectUid, so it needs the arguments bundle to be set.
     */
    private val analytics by lazy { app.getProjectComponent(projectUid).analytics.snapshots }

    /**
     * The cast throws if the key is missing; newInstance always writes both uids.
     */
    private val projectUid by lazy { requireArguments().get(Args.PROJECT_UID) as String }
    private val snapshotUid by lazy { requireArguments().get(Args.SNAPSHOT_UID) as String }
    /**
     * Defaults to true when absent, which shows both the edit and delete actions subject to their
     * other checks.
     */
    private val showsEditingButtons by lazy { requireArguments().getBoolean(Args.SHOWS_EDITING_BUTTONS, true) }
    /**
     * Null unless newInstance was given a referrer; together with typeUid it decides which delete
     * onConfirmedDelete performs.
     */
    private val referrerUid by lazy { requireArguments().getString(Args.REFERRER_UID) }
    private val typeUid by lazy { requireArguments().getString(Args.TYPE_UID) }

    private val resourceFetcher by lazy { ResourceFetcher(requireContext()) }

    /**
     * Replays the last menu to each new subscriber, so subscriptions made in onStart still receive
     * a menu inflated earlier, and visibility updates wait until a menu exists.
     */
    private val menuRelay: BehaviorRelay<Menu> = BehaviorRelay.create()

    private val projectViewModel: ProjectViewModel by lazy {
        val settings = ViewModelSettings()
        val factory = ProjectViewModel.Factory(app, projectUid)
        settings.tag = factory.tag()
        // Activity scope lets fragments of the same activity that use the same tag share one
        // project view model.
        settings.scope = requireActivity()
        provideViewModel(settings, factory.create(ProjectViewModel::class.java))
    }

    private val snapshotViewModel: SnapshotViewModel by lazy {
        val settings = ViewModelSettings()
        // The scope is left unset here, so provideViewModel picks the provider from whatever the
        // settings hold by default.
        val factory = SnapshotViewModel.Factory(app, snapshotUid)
        settings.tag = factory.tag()
        provideViewModel(settings, factory.create(SnapshotViewModel::class.java))
    }

    private val fileSystem by lazy { FileSystem(requireContext()) }
    private val fileExport by lazy { FileExport(requireContext()) }

    private var _binding: FragmentSnapshotDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, when _binding is null.
     */
    private val binding
        get() = _binding!!

    /**
     * Must be assigned by the host before a delete is confirmed, or onConfirmedDelete throws on
     * finished().
     */
    lateinit var events: SnapshotDetailFragmentEvents

    // Looks up the view model in the settings' scope (fragment, activity or this fragment), keyed by tag if one is set.
    private inline fun <reified T : ViewModel> provideViewModel(settings: ViewModelSettings, model: T): T {
        val factory = BaseViewModelFactory(model)
        val scope = settings.scope
        val provider = when (scope) {
            is Fragment -> ViewModelProviders.of(scope, factory)
            is FragmentActivity -> ViewModelProviders.of(scope, factory)
            else -> ViewModelProviders.of(this, factory)
        }
        val tag = settings.tag
        // A tag lets several instances of the same view model class live in one scope, for example
        // one per snapshot uid; without it there is one per class.
        return if (!tag.isNullOrEmpty()) {
            provider.get(tag, T::class.java)
        } else {
            provider.get(T::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this the fragment's onCreateOptionsMenu is not called, the relay never emits and
        // no visibility rule runs.
        setHasOptionsMenu(true)

        _binding = FragmentSnapshotDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.snapshot_detail, menu)
        menuRelay.accept(menu)
    }

    override fun onStart() {
        super.onStart()

        // Emits once both streams have a value and again whenever either changes; each emission
        // refills the views and starts another file fetch.
        Flowables.combineLatest(snapshotViewModel.snapshot, snapshotViewModel.user)
            .subscribe { (snapshot, user) ->
                setUpViews(snapshot, user)
            }
            .addTo(disposables)

        // The edit action needs both the permission check on the current snapshot and
        // showsEditingButtons; a new menu or a new snapshot recomputes it.
        Observables.combineLatest(
            menuRelay, snapshotViewModel.snapshot.toObservable()
        )
            .subscribe { (menu, snapshot) ->
                menu.findItem(R.id.action_edit).isVisible =
                    PGPermissionManager.getInstance(app).canEditSnapshotTitle(snapshot) &&
                            showsEditingButtons
            }
            .addTo(disposables)

        // Delete visibility depends only on the argument, so it follows the menu alone.
        menuRelay.subscribe { menu ->
            menu.findItem(R.id.action_delete).isVisible = showsEditingButtons
        }.addTo(disposables)
    }

    override fun onStop() {
        // clear disposes the subscriptions but leaves the container usable for the next onStart.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }

    private fun setUpViews(snapshot: Snapshot, user: User) {
        val userName = user.getShortName(resources)

        // A failed fetch is only logged, leaving the detail view without a new file.
        resourceFetcher.getFile(snapshot.getSourceResourceFetcherArgs(requireContext()))
            .subscribe({ file ->
                binding.snapshotDetailView.setFile(file)
            }, { Timber.e(it) })
            .addTo(disposables)

        // With an empty short name the label is just the formatted date; otherwise date_and_user
        // receives the date and the name as its two values.
        binding.snapshotDate.text = when {
            userName.isEmpty() -> {
                DateConstants.getDateTimeFormat(requireContext()).format(
                    snapshot.getDateCreatedForDisplay().toEpochMilli()
                )
            }
            else -> {
                getString(
                    R.string.date_and_user,
                    DateConstants.getDateTimeFormat(requireContext()).format(
                        snapshot.getDateCreatedForDisplay().toEpochMilli()
                    ),
                    userName
                )
            }
        }

        binding.snapshotTitle.text = snapshot.getDisplayTitle(requireContext())

        // Same empty-name rule as the label, but using the short date format.
        requireActivity().title = when {
            userName.isEmpty() -> snapshot.getDateCreatedString(
                DateConstants.getShortDateFormat()
            )
            else -> {
                getString(
                    R.string.date_and_user,
                    snapshot.getDateCreatedString(DateConstants.getShortDateFormat()),
                    userName
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_edit -> {
                // Takes the snapshot's current value once; if the stream ends without a value the
                // error is only logged.
                snapshotViewModel.snapshot
                    .firstOrError()
                    .subscribe(::editTitle) { Timber.e(it) }
                    .addTo(disposables)
                true
            }
            R.id.action_delete -> {
                buildConfirmDeleteSnapshotDialog()
                true
            }
            R.id.action_link -> {
                snapshotViewModel.snapshot
                    .firstOrError()
                    .subscribe(
                        {
                            analytics.link(it)
                            linkToSheet(it)
                        },
                        { Timber.e(it) }
                    )
                    .addTo(disposables)
                true
            }
            R.id.action_share -> {
                // zip pairs the first item of each stream; a sheet error becomes Sheet.EMPTY so
                // sharing still works, and composeEmail switches its wording on that value.
                Flowables.zip(
                    projectViewModel.project,
                    snapshotViewModel.sheet.onErrorReturn { Sheet.EMPTY },
                    snapshotViewModel.snapshot
                )
                    .firstOrError()
                    .subscribe({ composeEmail(it.first, it.second, it.third) }, { Timber.e(it) })
                    .addTo(disposables)
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun editTitle(snapshot: Snapshot) {
        // Shown on the child fragment manager under a fixed tag, even if state has already been
        // saved.
        EditSnapshotDialogFragment.newInstance(snapshot)
            .showAllowingStateLoss(
                childFragmentManager,
                EditSnapshotDialogFragment.TAG
            )
    }

    private fun buildConfirmDeleteSnapshotDialog() {
        AlertDialog.Builder(requireContext())
            .setView(
                ContentWrappingTextView.forAlertDialog(
                    requireContext(),
                    R.string.confirm_snapshot_delete
                )
            )
            .setPositiveButton(R.string.menu_delete_caps) { _, _ ->
                onConfirmedDelete()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun onConfirmedDelete() {
        snapshotViewModel.snapshot
            .firstOrError()
            .subscribe(
                { snapshot ->
                    analytics.delete(snapshot)
                    when {
                        // Both uids are needed for the reference-only path; for example typeUid
                        // set but referrerUid null deletes the whole snapshot.
                        referrerUid.isNullOrEmpty() || typeUid.isNullOrEmpty() -> {
                            SnapshotRepository(app).delete(snapshot)
                        }
                        else -> {
                            SnapshotRepository(app).deleteReferenceOnly(
                                snapshot, typeUid!!, referrerUid!!
                            )
                        }
                    }
                    // Called after either repository call, not after a failure, which is only
                    // logged.
                    events.finished()
                },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    private fun linkToSheet(snapshot: Snapshot) {
        // Opens the sheet the snapshot came from, filtered to its project and positioned at the
        // snapshot's saved viewport.
        requireContext().ixleBexApp.sheetIntentBuilder
            .sheetUid(snapshot.sheetUid)
            .filter(SheetFilter(snapshot.projectUid))
            .viewport(snapshot.sheetViewport)
            .start(requireContext())
    }

    /**
     * Returns the result of shareFile, which the share subscriber ignores.
     */
    private fun composeEmail(project: Project, sheet: Sheet, snapshot: Snapshot): Boolean {
        analytics.export(snapshot.projectUid, snapshot.sheetUid)
        val file = fileSystem.getLocalFile(snapshot.sourceFileItem)
        // A sheetless snapshot names the project and the snapshot title, with an empty string for
        // a null title; otherwise the project and sheet names are used.
        val subject = if (sheet == Sheet.EMPTY) {
            getString(
                R.string.share_snapshot_email_subject_project_snapshot,
                project.name,
                snapshot.title ?: ""
            )
        } else {
            getString(R.string.share_snapshot_email_subject_project_sheet, project.name, sheet.name)
        }
        val body = if (sheet == Sheet.EMPTY) {
            getString(
                R.string.share_snapshot_body_snapshot,
                project.name,
                snapshot.title ?: ""
            )
        } else {
            getString(R.string.share_snapshot_body_sheet, project.name, sheet.name)
        }
        // Shares the locally stored source file with the chosen subject and body.
        return fileExport.shareFile(file, subject, body)
    }

    /**
     * Bundle keys shared by newInstance and the lazy argument readers.
     */
    object Args {
        const val PROJECT_UID = "PROJECT_UID"
        const val SNAPSHOT_UID = "SNAPSHOT_UID"
        const val SHOWS_EDITING_BUTTONS = "SHOWS_EDITING_BUTTONS"
        const val REFERRER_UID = "REFERRER_UID"
        const val TYPE_UID = "TYPE_UID"
    }

    companion object {
        fun newInstance(
            projectUid: String,
            snapshotUid: String,
            showsEditingButtons: Boolean,
            referrerUid: String? = null,
            typeUid: String? = null
        ): SnapshotDetailFragment {
            return SnapshotDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(Args.PROJECT_UID, projectUid)
                    putString(Args.SNAPSHOT_UID, snapshotUid)
                    putBoolean(Args.SHOWS_EDITING_BUTTONS, showsEditingButtons)
                    // Optional uids are written only when non-null, so the readers get null for
                    // absent ones.
                    referrerUid?.let { putString(Args.REFERRER_UID, referrerUid) }
                    typeUid?.let { putString(Args.TYPE_UID, typeUid) }
                }
            }
        }
    }
}
