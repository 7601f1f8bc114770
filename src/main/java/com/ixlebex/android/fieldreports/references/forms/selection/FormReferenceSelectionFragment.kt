/*
 * Shows a searchable, sortable list of form references that the user can tick and then attach,
 * with all screen state held in a Mobius loop. onResume feeds the pre-selected and original uids
 * from the arguments into the loop and subscribes to its render stream, and onPause drops those
 * subscriptions again. Each Data render is filtered, sorted and grouped here, then handed to the
 * Epoxy-style controller with one header per group. An add action leads to a SelectedData render,
 * which logs analytics and dispatches SaveReferences, and a Finish render closes the screen. Menu
 * items stay null until onCreateOptionsMenu runs, so every write to them is a safe call.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentFormReferenceSelectionBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.fieldreports.references.forms.templates.FormTemplateSelectionFragment
import com.ixlebex.android.fieldreports.references.forms.templates.attachArguments
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/**
 * Registered as a Fragment multibinding keyed by its own class, so it gets its injected
 * constructor through the fragment factory; the FAB handler builds the template screen the same
 * way.
 */
@FragmentKey(FormReferenceSelectionFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class FormReferenceSelectionFragment @Inject constructor(
    private val fragmentChangeEvents: FragmentChangeEvents,
    mobiusFactory: FormReferenceSelectionMobius.Factory,
    analyticsFacade: AnalyticsFacade,
    projectAnalyticsFacade: ProjectAnalyticsFacade,
    private val projectFlags: ProjectFlags,
    private val projectMode: ProjectMode
) : Fragment(), FormReferenceSelectionListener {

    private var _formReferenceSelectionBinding: FragmentFormReferenceSelectionBinding? = null
    /**
     * Non-null view of the binding; it throws if read before onCreateView or after onDestroyView
     * nulls the backing field.
     */
    private val formReferenceSelectionBinding get() = _formReferenceSelectionBinding!!

    /**
     * Both stay null until onCreateOptionsMenu, so a render that arrives before the menu exists
     * leaves them untouched.
     */
    private var addReferenceMenuItem: MenuItem? = null
    private var archivedMenuItem: MenuItem? = null

    /**
     * Set to true by the three sort menu actions and to false by a row selection, so only a
     * re-sort jumps back to the top and ticking a checkbox keeps the scroll position.
     */
    private var shouldScrollToTop: Boolean = false

    private lateinit var formReferenceSelectionController: FormReferenceSelectionController

    /**
     * Lazy so the loop is built on first use in onCreateOptionsMenu or onResume, once the
     * parcelable argument can be read, and a single loop lasts for the fragment's lifetime.
     */
    private val mobius by lazy { mobiusFactory.create(formReferenceData, this) }
    private val compositeDisposable = CompositeDisposable()
    private val formReferenceData: FormReferenceData by FragmentParcelableArgument(FORM_REFERENCE_DATA)
    private val referenceAnalytics = analyticsFacade.referenceAnalytics
    private val fieldReportAnalytics = projectAnalyticsFacade.fieldReport
    private val projectUid: String by FragmentStringArgument(PROJECT_UID)
    /**
     * Read once at construction: true only in BUILD mode with the flag on, and passed to
     * Status.displayStringFrom when the list is sorted by status.
     */
    private val isStatusExpansionEnabled = projectMode == ProjectMode.BUILD &&
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_STATUS_EXPANSION)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this the menu callbacks below would never be called.
        setHasOptionsMenu(true)

        requireActivity().title = getString(R.string.forms)

        (requireActivity() as BaseProjectScopedActivity).supportActionBar?.setHomeAsUpIndicator(
            R.drawable.ic_shape_x
        )

        (requireActivity().findViewById<AlloyToolbar>(com.ixlebex.android.alloy.R.id.toolbar)).setNavigationOnClickListener {
            // The toolbar's up arrow logs a back event and then goes through the normal back path;
            // onDestroyView hands the listener back to the activity.
            referenceAnalytics.addBack(
                projectUid,
                formReferenceData.referenceSource,
                formReferenceData.parentUid,
                ReferenceAnalytics.ReferenceType.FORM
            )
            requireActivity().onBackPressed()
        }

        _formReferenceSelectionBinding = FragmentFormReferenceSelectionBinding.inflate(inflater)
        return formReferenceSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller gets this fragment as its listener, so row taps come back through
        // onSelected.
        formReferenceSelectionController = FormReferenceSelectionController(this)
        formReferenceSelectionBinding.apply {
            formReferenceRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            formReferenceRecyclerView.setController(formReferenceSelectionController)

            // Runs after every model build, but scrolls only when the last trigger was a sort
            // change.
            formReferenceSelectionController.addModelBuildListener {
                if (shouldScrollToTop) {
                    formReferenceRecyclerView.scrollToPosition(0)
                }
            }

            // The FAB is visible only while the list is empty (see showEmptyContent) and opens
            // template selection with the same formReferenceData, pushed under a back stack tag.
            createFormFab.setOnClickListener {
                fragmentChangeEvents.onEvent(
                    FragmentChange.FragmentToChange(
                        (parentFragmentManager.fragmentFactory.instantiate(
                            checkNotNull(FormTemplateSelectionFragment::class.java.classLoader),
                            FormTemplateSelectionFragment::class.java.name
                        ) as FormTemplateSelectionFragment).attachArguments(formReferenceData),
                        "back_stack_tag",
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        (activity as? FieldReportInstanceActivity)?.setToolbarNavigationClickListener()
        _formReferenceSelectionBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Arguments are read again on every resume, so these actions are sent again each time the
        // fragment comes back.
        arguments?.getStringArrayList(SELECTED_UIDS)?.let {
            mobius.dispatch(FormReferenceSelectionMobius.Action.SetPreSelectedUids(it))
        }
        arguments?.getString(ORIGINAL_UID)?.let {
            mobius.dispatch(FormReferenceSelectionMobius.Action.SetOriginalUid(it))
        }

        // Subscribing here and clearing in onPause keeps exactly one set of subscriptions alive
        // while resumed.
        handleMobiusObservations()
    }

    private fun handleMobiusObservations() {
        with(mobius) {
            renderDataStream
                .ofType<FormReferenceSelectionMobius.RenderData.Data>()
                .subscribe {
                    // Turns the flat list into ordered groups; for example, three forms where two
                    // have status A and one has B, sorted by status, become {A: [2 forms], B: [1
                    // form]}.
                    val data = sortAndFilterForQuery(
                        it.referenceList,
                        it.queryText,
                        it.isShowingArchivedForms,
                        it.sortBy
                    )
                    // For creator sorting, keys are swapped for names from namesMap, and an
                    // unknown key keeps its raw value; if two keys map to the same name, mapKeys
                    // keeps the later group.
                    val collectionData = if (it.sortBy ==
                        FormReferenceSelectionMobius.Sort.CREATOR &&
                        !it.namesMap.isNullOrEmpty()
                    ) data.mapKeys { dataEntry ->
                        it.namesMap[dataEntry.key] ?: dataEntry.key
                    }
                    else data

                    // An empty result here can come from filtering alone, for example when all
                    // forms are archived and archived forms are hidden.
                    showEmptyContent(collectionData.isEmpty())
                    formReferenceSelectionController.setData(
                        collectionData.map { entry ->
                            FormReferenceSelectionControllerViewModel(
                                when (it.sortBy) {
                                    FormReferenceSelectionMobius.Sort.ASSET_CATEGORY -> {
                                        // The group whose key equals this literal gets the "all
                                        // other forms" header with its count instead of the key as
                                        // its title.
                                        if (entry.key == "ZZZZZZZzzzzzz") {
                                            requireContext().getString(
                                                R.string.form_reference_selection_all_other_forms,
                                                entry.value.size
                                            )
                                        } else {
                                            requireContext()
                                                .getString(
                                                    R.string.form_reference_selection_asset_category_header,
                                                    entry.key,
                                                    entry.value.size
                                                )
                                        }
                                    }
                                    FormReferenceSelectionMobius.Sort.STATUS -> {
                                        // The grouping key is turned back into a Status, and its
                                        // label depends on isStatusExpansionEnabled.
                                        val status = Status.statusFrom(entry.key)
                                        requireContext().getString(
                                            R.string.form_reference_selection_header,
                                            requireContext().getString(
                                                Status.displayStringFrom(
                                                    status,
                                                    isStatusExpansionEnabled
                                                )
                                            ),
                                            entry.value.size
                                        )
                                    }
                                    else -> requireContext()
                                        .getString(
                                            R.string.form_reference_selection_header,
                                            entry.key,
                                            entry.value.size
                                        )
                                },
                                entry.value
                            )
                        }
                    )

                    // Keeps the add action's enabled state and count in step with every render.
                    updateAddReferenceNumber(it.selectedSize)

                    // make sure that the menu has been initialized before attempting to title the item
                    archivedMenuItem?.title = getArchivedFormString(it.isShowingArchivedForms)
                }
                .addTo(compositeDisposable)

            // Shows the empty state and resets the add action to a disabled count of 0.
            renderDataStream
                .ofType<FormReferenceSelectionMobius.RenderData.ShowEmpty>()
                .subscribe {
                    showEmptyContent(true)
                    updateAddReferenceNumber(0)
                }
                .addTo(compositeDisposable)

            // The analytics event is sent only when parentTypeUid is non-empty; the save is always
            // dispatched, with the selections and the source data.
            renderDataStream
                .ofType<FormReferenceSelectionMobius.RenderData.SelectedData>()
                .subscribe { data ->
                    if (formReferenceData.parentTypeUid.isNotEmpty()) {
                        fieldReportAnalytics.addFormReference(
                            ReferenceAnalytics.ReferenceType.FORM,
                            data.selectedReferences.size
                        )
                    }
                    mobius.dispatch(
                        FormReferenceSelectionMobius.Action.SaveReferences(
                            data.selectedReferences,
                            formReferenceData
                        )
                    )
                }
                .addTo(compositeDisposable)

            renderDataStream
                .ofType<FormReferenceSelectionMobius.RenderData.Finish>()
                .subscribe {
                    // Hides the keyboard before leaving, so it does not stay open over the
                    // previous screen.
                    with(requireActivity()) {
                        hideKeyboard()
                        onBackPressed()
                    }
                }
                .addTo(compositeDisposable)
        }
    }

    private fun getArchivedFormString(isShowingArchivedForms: Boolean): String {
        return if (isShowingArchivedForms) {
            getString(R.string.field_reports_filter_hide_archived_gg)
        } else {
            getString(R.string.field_reports_filter_show_archived_gg)
        }
    }

    /**
     * The list and the empty container are mutually exclusive, and the FAB appears only with the
     * empty container.
     */
    private fun showEmptyContent(isEmpty: Boolean) {
        formReferenceSelectionBinding.apply {
            formReferenceRecyclerView.isVisible = !isEmpty
            emptyListContainer.isVisible = isEmpty
            createFormFab.isVisible = isEmpty
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from piling up if the menu is built again.
        menu.clear()
        inflater.inflate(R.menu.menu_form_reference_selection, menu)
        addReferenceMenuItem = menu.findItem(R.id.add_references)
        archivedMenuItem = menu.findItem(R.id.menu_archived)
        // Seeds the add action from the loop's current state, because a Data render may have
        // arrived before these items existed; any non-Data state gives 0.
        updateAddReferenceNumber(
            when (val cs = mobius.stateMapper(mobius.currentState)) {
                is FormReferenceSelectionMobius.RenderData.Data -> {
                    archivedMenuItem?.title = getArchivedFormString(cs.isShowingArchivedForms)
                    cs.selectedSize
                }
                else -> 0
            }
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.search_item)?.let { searchItem ->
            (searchItem.actionView as SearchView).apply {
                // Restores a saved query by expanding the search view and setting the text without
                // submitting it.
                when (val cs = mobius.currentState) {
                    is FormReferenceSelectionMobius.State.Data -> {
                        cs.queryText?.let { query ->
                            searchItem.expandActionView()
                            setQuery(query, false)
                        }
                    }
                    else -> Unit
                }

                // The listener is attached after the restore above, so the restored text is not
                // handled by this listener.
                setOnQueryTextListener(
                    object : SearchView.OnQueryTextListener {
                        // Returning false leaves submit to the SearchView, because filtering
                        // already happens on each text change.
                        override fun onQueryTextSubmit(query: String) = false

                        // Each keystroke dispatches a new query and logs a search event, so
                        // analytics gets one event per change.
                        override fun onQueryTextChange(query: String): Boolean {
                            mobius.dispatch(
                                FormReferenceSelectionMobius.Action.SearchQuery(query)
                            )
                            referenceAnalytics.addSearch(
                                projectUid,
                                formReferenceData.referenceSource,
                                formReferenceData.parentUid,
                                ReferenceAnalytics.ReferenceType.FORM,
                                query
                            )
                            return true
                        }
                    }
                )

                queryHint = getString(R.string.menu_search)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            // Toggling archived leaves shouldScrollToTop unchanged, so the list keeps its
            // position.
            R.id.menu_archived -> {
                mobius.dispatch(FormReferenceSelectionMobius.Action.FilterArchivedForms)
                true
            }
            R.id.menu_sort_by_status -> {
                shouldScrollToTop = true
                mobius.dispatch(
                    FormReferenceSelectionMobius.Action.SortBy(
                        FormReferenceSelectionMobius.Sort.STATUS
                    )
                )
                true
            }
            R.id.menu_sort_by_date -> {
                shouldScrollToTop = true
                mobius.dispatch(
                    FormReferenceSelectionMobius.Action.SortBy(
                        FormReferenceSelectionMobius.Sort.DATE
                    )
                )
                true
            }
            R.id.menu_sort_by_creator -> {
                shouldScrollToTop = true
                mobius.dispatch(
                    FormReferenceSelectionMobius.Action.SortBy(
                        FormReferenceSelectionMobius.Sort.CREATOR
                    )
                )
                true
            }
            R.id.add_references -> {
                // This dispatch saves nothing itself; the save happens in the SelectedData
                // subscriber.
                mobius.dispatch(FormReferenceSelectionMobius.Action.AddReferences)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /**
     * A count of 0 disables the action; a count of 3 enables it and sets the title from add_x with
     * 3.
     */
    private fun updateAddReferenceNumber(referencesSelectedCount: Int) {
        addReferenceMenuItem?.isEnabled = (referencesSelectedCount > 0)
        addReferenceMenuItem?.title =
            getString(R.string.add_x, referencesSelectedCount)
    }

    override fun onPause() {
        super.onPause()
        // clear rather than dispose, so the same container can take new subscriptions on the next
        // resume.
        compositeDisposable.clear()
    }

    override fun onSelected(formReference: CheckableFormReferenceViewModel) {
        // Reset so that the rebuild caused by this selection does not scroll to the top.
        shouldScrollToTop = false
        mobius.dispatch(
            FormReferenceSelectionMobius.Action.SelectedReference(formReference)
        )
    }

    private fun sortAndFilterForQuery(
        list: List<CheckableFormReferenceViewModel>,
        queryText: String?,
        isShowingArchivedForms: Boolean,
        sortBy: FormReferenceSelectionMobius.Sort
    ): Map<String, List<CheckableFormReferenceViewModel>> {
        // Archived forms are dropped unless shown, and a null query keeps every remaining form.
        // Sorting happens before groupBy, which keeps keys in first-appearance order and keeps
        // each group's items in sorted order.
        return list.filter { form ->
            if (form.status == Status.ARCHIVED && !isShowingArchivedForms) return@filter false
            queryText?.let {
                if (!form.searchFor(it)
                ) return@filter false
            }
            return@filter true
        }.sortedWith(sortBy.comparator)
            .groupBy(keySelector = sortBy.keySelector)
    }
    companion object {
        /**
         * Argument keys; onResume reads ORIGINAL_UID and SELECTED_UIDS only when they are present.
         */
        const val FORM_REFERENCE_DATA: String = "form_reference_data"
        const val ORIGINAL_UID: String = "original_uid"
        const val SELECTED_UIDS: String = "selected_uids"
        const val PROJECT_UID: String = "project_uid"
    }
}
