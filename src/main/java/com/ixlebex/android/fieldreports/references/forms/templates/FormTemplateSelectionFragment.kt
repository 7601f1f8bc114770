/*
 * Shows a searchable list of form templates and, once one is picked, replaces the screen with the
 * form instance created from it. Search text, template taps and the all-templates click are sent
 * as actions to a Mobius loop, which is built lazily from the reference data in the fragment
 * arguments. Render data comes back on an Rx stream that is subscribed only between onResume and
 * onPause. Data states go to the Epoxy controller, which scrolls to the top after each build. A
 * new-entity state logs analytics, publishes the new reference uid and asks the host to clear a
 * back stack tag and show the form instance. Arguments must be set with attachArguments before the
 * fragment is created, because the reference data is read from them.
 */
package com.ixlebex.android.fieldreports.references.forms.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ixlebex.android.R
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.databinding.FragmentFormReferenceTemplatesBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class FormTemplateSelectionFragment @Inject constructor(
    private val formTemplateEvent: FormTemplateEvent,
    private val fragmentChangeEvents: FragmentChangeEvents,
    mobiusFactory: FormTemplateSelectionMobius.Factory,
    projectAnalyticsFacade: ProjectAnalyticsFacade,
    projectMode: ProjectMode,
    projectFlags: ProjectFlags
) : Fragment(), TemplateSelectionListener {

    companion object {
        const val FORM_REFERENCE_DATA = "form_reference_data"
    }

    private var _formTemplateSelectionBinding: FragmentFormReferenceTemplatesBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val formTemplateSelectionBinding get() = _formTemplateSelectionBinding!!

    private val formReferenceData: FormReferenceData by FragmentParcelableArgument(FORM_REFERENCE_DATA)

    /**
     * Lazy, so the argument-backed reference data is read only on first use, not during
     * construction, when arguments are not yet set.
     */
    private val mobius by lazy { mobiusFactory.create(formReferenceData, this) }
    private val templateController = FormTemplateSelectionController(this)
    /**
     * Runs after every controller model build, so each new result set, such as after the search
     * text changes, starts at the first item.
     */
    private val scrollToTop = OnModelBuildFinishedListener {
        formTemplateSelectionBinding.templateRecyclerView.scrollToPosition(0)
    }
    private val compositeDisposable = CompositeDisposable()

    private val fieldReportAnalytics = projectAnalyticsFacade.fieldReport

    /**
     * True only when the project flag is on and the project is in BUILD mode; the value is passed
     * to creation analytics.
     */
    private val isSectionAssignmentEnabled: Boolean = projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT) && projectMode == ProjectMode.BUILD

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setHasOptionsMenu(true)
        requireActivity().title = getString(R.string.select_a_template)
        (requireActivity() as BaseProjectScopedActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_shape_x)
        _formTemplateSelectionBinding = FragmentFormReferenceTemplatesBinding.inflate(inflater)
        return formTemplateSelectionBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(formTemplateSelectionBinding.templateRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            setController(templateController)
            // The controller lives as long as the fragment, but this listener touches the view
            // binding, so onDestroyView removes it again.
            templateController.addModelBuildListener(scrollToTop)
        }
    }

    override fun onDestroyView() {
        templateController.removeModelBuildListener(scrollToTop)
        _formTemplateSelectionBinding = null
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops any items already in the menu, so only the search menu is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_search, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val searchItem: MenuItem? = menu.findItem(R.id.menu_search)
        if (searchItem != null) {
            val searchView = searchItem.actionView as SearchView
            (mobius.stateMapper(mobius.currentState) as? FormTemplateSelectionMobius.RenderData.Data)?.query?.also { query ->
                searchItem.expandActionView()
                // Puts back the query held in the current Mobius state, so a rebuilt menu still
                // shows the text the list is filtered by; false means no submit is triggered.
                searchView.setQuery(query, false)
            }
            searchView.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        // Each change dispatches the whole current text, including an empty string
                        // when the field is cleared.
                        mobius.dispatch(FormTemplateSelectionMobius.Action.SearchQuery(newText))
                        return true
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Submitting is consumed and does nothing more, because filtering already
                        // follows every text change.
                        return true
                    }
                }
            )
            searchView.queryHint = getString(R.string.menu_search)
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are made again on each resume and cleared on pause, so they never pile up
        // and a paused fragment gets no renders.
        setupMobiusObservations()
    }

    override fun onPause() {
        super.onPause()
        // clear rather than dispose keeps the CompositeDisposable usable for the next onResume.
        compositeDisposable.clear()
    }

    private fun setupMobiusObservations() {
        mobius.renderDataStream.apply {
            castAndSubscribe<FormTemplateSelectionMobius.RenderData.Data>(compositeDisposable) {
                templateController.setData(
                    FormTemplateSelectionScreen(
                        templates = it.templateList,
                        isShowingAllTemplates = it.isShowingAllTemplates
                    )
                )
            }

            castAndSubscribe<FormTemplateSelectionMobius.RenderData.ShowNewEntity>(compositeDisposable) {
                // Analytics are sent only when the reference has a parent type uid; an empty uid
                // skips both events.
                if (formReferenceData.parentTypeUid.isNotEmpty()) {
                    fieldReportAnalytics.create(
                        type = it.entityType,
                        source = FieldReportAnalytics.CreationSource.ReferencePicker,
                        isSectionAssignmentEnabled = isSectionAssignmentEnabled
                    )
                    // Records one form reference added.
                    fieldReportAnalytics.addFormReference(ReferenceAnalytics.ReferenceType.FORM, 1)
                }

                val navHostFragment = FormInstanceFragment.newInstanceAsNavHost(
                    typeUid = it.entityType.uid, instanceUid = it.entityUid,
                    formReferenceData = formReferenceData,
                )
                // The new reference uid is published before the navigation events below.
                formTemplateEvent.onEvent(FormTemplateSelection.NewlyCreatedReference(it.entityUid))
                fragmentChangeEvents.onEvent(
                    FragmentChange.BackstackTagToClear(
                        "back_stack_tag"
                    )
                )
                fragmentChangeEvents.onEvent(
                    FragmentChange.FragmentToChange(
                        navHostFragment
                    )
                )
            }
        }
    }

    override fun onSelected(fieldReportTypeEntity: FieldReportTypePlaceholder) {
        mobius.dispatch(FormTemplateSelectionMobius.Action.SelectedTypeToCreate(fieldReportTypeEntity, formReferenceData.locationUid))
    }

    override fun allTemplateClicked() {
        mobius.dispatch(FormTemplateSelectionMobius.Action.AllTemplateClicked)
    }
}

internal fun FormTemplateSelectionFragment.attachArguments(
    formReferenceData: FormReferenceData
) = apply {
    // Creates a bundle only when none exists, so putAll merges the reference data into any
    // arguments that are already set.
    if (arguments == null) {
        arguments = Bundle()
    }
    requireArguments().run {
        putAll(
            bundleOf(
                FormTemplateSelectionFragment.FORM_REFERENCE_DATA to formReferenceData
            )
        )
    }
}

// Subscribes only to render data of type T and ties the subscription to the given disposable.
private inline fun <reified T : FormTemplateSelectionMobius.RenderData>
        Observable<out FormTemplateSelectionMobius.RenderData>.castAndSubscribe(compositeDisposable: CompositeDisposable, noinline consumer: (T) -> Unit) {
    ofType(T::class.java).subscribe(consumer).addTo(compositeDisposable)
}
