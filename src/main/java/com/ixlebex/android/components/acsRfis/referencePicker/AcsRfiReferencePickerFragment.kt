/*
 * Shows a searchable dialog of RFIs that the user can tick, and returns the chosen ids as
 * references to the screen that opened it. onCreate reads the earlier selection and the referrer
 * id from navigation arguments. buildDialog then builds the view and adapter, and redraws the list
 * on each emission from the activity-scoped view model, which pairs the RFI list with ids to
 * select. Search text goes to the view model, and Save sends the adapter's newly selected ids back
 * as a navigation result. A second subscription on the user's permissions decides whether a create
 * button opens a child dialog, and both subscriptions are held in viewDisposables until onDestroy.
 */
package com.ixlebex.android.components.acsRfis.referencePicker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.widget.AlloyBanner
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.alloy.widget.AlloyFAB
import com.ixlebex.android.components.R
import com.ixlebex.android.components.acsRfis.create.AcsRfiCreateFacadeDialogHolder
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.extensions.isMaintenanceModeOn
import com.ixlebex.android.components.acsRfis.extensions.setBannerVisibility
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.navigation.results.ReferencePickerResult
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.setNavigationResult
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.utility.Optional
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

/**
 * Registered in the activity-scoped fragment multibinding under its own class key, so the fragment
 * factory builds it with its constructor dependencies.
 */
@FragmentKey(AcsRfiReferencePickerFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class AcsRfiReferencePickerFragment @Inject constructor(
    private val vmFactory: AcsRfiReferencePickerViewModel.Factory,
    private val projectUid: ProjectUid,
    private val flagBearer: AcsRfiFlagBearer,
    private val ptzRepo: AcsRfiProjectTimeZoneRepository,
    private val getOxygenUid: () -> OxygenUid
) : SearchDialogFragment() {
    /**
     * Shared with the hosting activity through activityViewModels, so the referrer id and created
     * RFI id set here are seen by the activity's other fragments.
     */
    private val referencePickerViewModel: AcsRfiReferencePickerViewModel by activityViewModels { vmFactory }
    private lateinit var progressBar: ProgressBar
    private lateinit var maintenanceModeBanner: AlloyBanner
    private lateinit var emptyStateView: AlloyEmptyState
    private lateinit var adapter: AcsRfiReferencePickerAdapter
    private val viewDisposables = CompositeDisposable()
    /**
     * Ids already referenced before the dialog opened; filled in onCreate and handed to the
     * adapter as its original selection.
     */
    private val previouslySelectedUids = HashSet<String>()
    private var alertDialog: AlertDialog? = null

    private lateinit var createFab: AlloyFAB

    private var createDialogFragment: DialogFragment? = null
    /**
     * Builds the create dialog through the child fragment manager's factory, then attaches the
     * project uid and a navigation-source label from the referrer type; the cast requires the
     * factory to return that holder type.
     */
    private fun createRfi() {
        createDialogFragment =
            with(AcsRfiCreateFacadeDialogHolder) {
                (childFragmentManager.fragmentFactory.instantiate(
                    AcsRfiCreateFacadeDialogHolder::class.java.classLoader!!,
                    AcsRfiCreateFacadeDialogHolder::class.java.name
                ) as AcsRfiCreateFacadeDialogHolder).attachArgs(
                    projectUid.uidString,
                    changeReferrerToNavigationSource()
                )
            }

        createDialogFragment?.show(childFragmentManager, TAG)
    }

    /**
     * Each click emits whether the item is now selected, paired with its custom identifier or an
     * empty string when it has none.
     */
    private val itemClickedPublisher = PublishSubject.create<Pair<Boolean, String>>()
    private val navArgs: AcsRfiReferencePickerFragmentArgs by navArgs()
    /**
     * Evaluated once at construction; only referrer types in this list can show the create button.
     */
    private val referrersAbleToCreateRfi =
        if (flagBearer.createRfiFromMarkupReferenceEnabled) {
            listOf("ISSUE", "MARKUP")
        } else {
            listOf("ISSUE")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Splits on exactly ", ", so "a, b" yields {a, b} and a null argument yields nothing; this
        // runs before super.onCreate.
        navArgs.previouslySelectedUidsConcat?.split(", ").orEmpty().toHashSet().let { previouslySelectedUids.addAll(it) }
        referencePickerViewModel.setRfiReferrerId(navArgs.rfiReferrerId)
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("CheckResult", "InflateParams", "SetTextI18n")
    override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireActivity(), R.layout.acs_rfi_reference_picker_fragment, null)
        // The filler is given the screen height as its minimum, e.g. 2000 px on a 2000 px display,
        // so the dialog stays full height while the list is short or loading.
        val sreeHeight = resources.displayMetrics.heightPixels
        view.findViewById<LinearLayout>(R.id.filler).minimumHeight = sreeHeight
        this.progressBar = view.findViewById<ProgressBar>(R.id.loading)
        this.createFab = view.findViewById<AlloyFAB>(R.id.create_rfi_fab)
        this.createFab.visibility = View.GONE
        this.maintenanceModeBanner = view.findViewById<AlloyBanner>(R.id.maintenance_banner)
        this.emptyStateView = view.findViewById<AlloyEmptyState>(R.id.empty_state)
        // Stays visible until the first list emission hides it.
        this.progressBar.visibility = View.VISIBLE

        title.setText(R.string.rfis_list_title)
        searchView.queryHint = getString(R.string.rfi_search_hint)
        // Maintenance mode is read once, when the dialog is built.
        maintenanceModeBanner.setBannerVisibility(referencePickerViewModel.maintenanceMode.isMaintenanceModeOn())

        // Cancel adds no action beyond the default dismissal; Save calls saveSelected, which
        // dismisses after posting the result.
        val dialog =
            builder
                .setView(view)
                .setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int -> }
                .setPositiveButton(R.string.save) { _: DialogInterface?, _: Int -> this.saveSelected() }
                .create()

        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The click lambda uses adapter, which this statement assigns; clicks can only arrive
        // after the assignment, and Save is rechecked after every toggle.
        adapter =
            AcsRfiReferencePickerAdapter(
                context = requireContext(),
                originallySelectedUids = previouslySelectedUids,
                flagBearer = flagBearer,
                ptzRepo = ptzRepo,
                currentUserOxygenId = getOxygenUid().uidString,
                onItemClickListener = {
                    adapter.toggleItemSelected(it.uid)
                    checkEnableAddButton(dialog)
                    itemClickedPublisher.onNext(adapter.isSelected(it.uid) to (it.customIdentifier ?: ""))
                }
            )

        recyclerView.adapter = adapter

        // Restores in-progress choices stored by onSaveInstanceState when the dialog is rebuilt.
        if (savedInstanceState?.getSerializable(NEWLY_SELECTED_UIDS) != null) {
            adapter.setNewlySelectedUids(savedInstanceState.getSerializable(NEWLY_SELECTED_UIDS) as HashSet<String>)
        }

        referencePickerViewModel.rfis
            .subscribe(
                { (list, selectedUids) ->
                    // Selected RFIs go first, then previously selected ones, then the rest
                    val filteredRfis =
                        if (selectedUids.isNotEmpty()) {
                            // Keeps the RFIs whose uid the view model asked to select; the
                            // removeAll only changes the local copy.
                            list.toMutableList().let { rfis ->
                                rfis.filter { selectedUids.contains(it.uid) }
                                    .let { rfis.removeAll(it); it }
                            }
                        } else {
                            emptyList()
                        }

                    // From the RFIs left over, keeps those that were referenced before the dialog
                    // opened.
                    val individuallyPreviouslySelectedRfis =
                        list.toMutableList().let { rfis ->
                            rfis.removeAll(filteredRfis)
                            rfis.filter { previouslySelectedUids.toList().contains(it.uid) }
                        }

                    // Reorders the list, e.g. [A, B, C, D] with selected {C} and previous {B}: the
                    // rest is [A, D], B goes to the front giving [B, A, D], then C giving [C, B,
                    // A, D].
                    val filteredRfisToAdd =
                        list.toMutableList().apply {
                            removeAll(filteredRfis)
                            removeAll(individuallyPreviouslySelectedRfis)
                            if (individuallyPreviouslySelectedRfis.isNotEmpty()) addAll(0, individuallyPreviouslySelectedRfis)
                            if (filteredRfis.isNotEmpty()) addAll(0, filteredRfis)
                        }

                    // Every RFI is staged as its own section with an empty title, then all are
                    // shown together by confirmStagedSections.
                    filteredRfisToAdd.forEach {
                        adapter.addSectionToStaging("", *arrayOf(it))
                    }

                    adapter.confirmStagedSections()
                    // Toggles only ids that are not yet selected, because toggling a selected id
                    // would clear it.
                    if (selectedUids.isNotEmpty()) {
                        selectedUids.forEach {
                            if (!adapter.isSelected(it)) {
                                adapter.toggleItemSelected(it)
                                checkEnableAddButton(dialog)
                            }
                        }
                    }

                    progressBar.visibility = View.GONE

                    // An empty list, including one filtered by search, swaps the recycler for the
                    // empty state.
                    if (list.isEmpty()) {
                        recyclerView.visibility = View.GONE
                        emptyStateView.visibility = View.VISIBLE
                    } else {
                        recyclerView.visibility = View.VISIBLE
                        emptyStateView.visibility = View.GONE
                    }
                },
                { Timber.e(it) }
            ).addTo(viewDisposables)

        // The positive button is only looked up once the dialog is shown; before that getButton
        // may return null, which checkEnableAddButton skips.
        dialog.setOnShowListener {
            checkEnableAddButton(dialog)
        }

        subscribeToCreateRfiPermission()

        return dialog
    }

    /**
     * The create button appears only when the user may create RFIs and the referrer type is in
     * referrersAbleToCreateRfi. Throwing on None inside onNext makes RxJava route the exception to
     * the error handler, which logs it, and the subscription ends.
     */
    private fun subscribeToCreateRfiPermission() {
        referencePickerViewModel.userMeFlowable.subscribe(
            {
                if (it == Optional.None) {
                    throw IllegalStateException("RfiUsersMe is missing")
                }

                if (it is Optional.Some) {
                    if (it.item.canCreateRfi &&
                        referrersAbleToCreateRfi.contains(navArgs.referrerType)
                    ) {
                        this.createFab.setOnClickListener {
                            createRfi()
                        }
                        this.createFab.visibility = View.VISIBLE
                    } else {
                        this.createFab.visibility = View.GONE
                    }
                }
            },
            { Timber.e(it) }
        ).addTo(viewDisposables)
    }

    /**
     * valueOf throws IllegalArgumentException if referrerType is not a ReferrerType name; known
     * types map to the labels below.
     */
    private fun changeReferrerToNavigationSource(): String = when (ReferrerType.valueOf(navArgs.referrerType)) {
        ReferrerType.ISSUE -> "ISSUE_LOG"
        ReferrerType.MARKUP -> "MARKUPS"
        else -> "UNKNOWN"
    }

    /**
     * Clears both subscriptions and resets the shared created RFI id to an empty string, since the
     * view model outlives this dialog.
     */
    override fun onDestroy() {
        viewDisposables.clear()
        referencePickerViewModel.setCreatedRFIId("")
        super.onDestroy()
    }

    /**
     * Returns only ids newly picked in this dialog, not the earlier selection; the caller must
     * listen on the same result key.
     */
    private fun saveSelected() {
        setNavigationResult(
            ReferencePickerResult(
                ReferenceType.ACS_RFI,
                adapter.newlySelectedUids.toList()
            ),
            "referencePickerResultKey"
        )
        dismiss()
    }

    /**
     * Makes the dialog fill the available height.
     */
    override val dialogHeight: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Filtering happens in the view model, which answers by re-emitting rfis.
     */
    override fun onSearchQueryChanged(query: String) {
        referencePickerViewModel.setSearchQuery(query)
    }

    /**
     * Save is enabled only while at least one id is newly selected, e.g. zero selections disables
     * it.
     */
    private fun checkEnableAddButton(alertDialog: AlertDialog) {
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
            isEnabled = adapter.newlySelectedUids.size > 0
        }
    }

    /**
     * Saves the set as a Serializable, which buildDialog casts back to HashSet on restore; adapter
     * must already be built.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(NEWLY_SELECTED_UIDS, adapter.newlySelectedUids)
    }

    companion object {
        /**
         * Tag under which the create dialog is shown in the child fragment manager.
         */
        val TAG: String = AcsRfiReferencePickerFragment::class.java.simpleName
        private const val NEWLY_SELECTED_UIDS = "newly_selected_uids"
    }
}
