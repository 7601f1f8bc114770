/*
 * Shows the user's current form drafts and form templates in a list driven by an Epoxy controller,
 * and shows an empty state when both are empty. Taps on list items and on "view all" become
 * actions dispatched to AtAGlanceMobius, which is obtained through ViewModelProvider. Between
 * onResume and onPause the fragment subscribes to its render stream to refresh the list, and to
 * its event relay to open a field report instance. All subscriptions share one CompositeDisposable
 * that is cleared on pause, so each resume starts with a fresh set.
 */
package com.ixlebex.android.fieldreports.home.browser.glance

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.AtAGlanceFragmentBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity
import com.ixlebex.android.fieldreports.home.epoxy.controller.AtAGlanceEpoxyController
import com.ixlebex.android.fieldreports.home.viewmodel.AtAGlanceViewModel
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.ofType
import timber.log.Timber
import javax.inject.Inject

class AtAGlanceFragment @Inject constructor(
    mobiusFactory: AtAGlanceMobius.Factory,
    analyticsFacade: ProjectAnalyticsFacade,
    formRepository: FormRepository,
    projectFlags: ProjectFlags,
    projectMode: ProjectMode
) : Fragment(R.layout.at_a_glance_fragment) {

    /**
     * Resolved lazily on first use, from a click or from onResume, and scoped to this fragment so
     * the same instance outlives view recreation.
     */
    private val mobius by lazy {
        ViewModelProvider(this, mobiusFactory).get(AtAGlanceMobius::class.java)
    }

    /**
     * Evaluated once at construction and used only as an analytics attribute: true only when the
     * feature flag is on and the project is in BUILD mode.
     */
    private val isSectionAssignmentEnabled = projectFlags.isEnabled(
        IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT
    ) && projectMode == ProjectMode.BUILD

    private val fieldReportAnalytics = analyticsFacade.fieldReport

    /**
     * The first callback handles template taps by logging a carousel creation before dispatching.
     * The second handles draft taps.
     */
    private val epoxyController = AtAGlanceEpoxyController(
        false,
        formRepository,
        {
            fieldReportAnalytics.create(
                it,
                FieldReportAnalytics.CreationSource.Carousel,
                isSectionAssignmentEnabled = isSectionAssignmentEnabled
            )
            mobius.dispatch(AtAGlanceMobius.Action.FormTemplateSelected(it))
        },
        {
            fieldReportAnalytics.myCurrentFormSelection()
            mobius.dispatch(AtAGlanceMobius.Action.FormDraftSelected(it))
        }
    )

    private val binding by viewBinding(AtAGlanceFragmentBinding::bind)
    private val compositeDisposable = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.myFormsList.setController(epoxyController)
        binding.viewAllForms.setOnClickListener {
            mobius.dispatch(AtAGlanceMobius.Action.ViewAllForms)
        }
    }

    override fun onResume() {
        super.onResume()

        // Only Data render states pass the filter, and a null view model falls back to a default
        // AtAGlanceViewModel so the UI still updates.
        mobius.renderDataStream.ofType<AtAGlanceMobius.RenderData.Data>().subscribe(
            {
                Timber.d("#### => ID of crashing form: ${it.viewModel?.formSizes}")

                updateViewModel(it.viewModel ?: AtAGlanceViewModel())
            },
            Timber.Forest::e
        ).addTo(compositeDisposable)

        // Each launch event opens the instance screen for its project, type and instance uids.
        mobius.eventRelay.ofType<AtAGlanceMobius.Events.LaunchFieldReportInstanceActivity>()
            .subscribe(
                {
                    startActivity(
                        FieldReportInstanceActivity.getLaunchIntent(
                            requireContext(),
                            it.projectUid,
                            it.typeUid,
                            it.instanceUid
                        )
                    )
                },
                Timber.Forest::e
            ).addTo(compositeDisposable)
    }

    private fun updateViewModel(viewModel: AtAGlanceViewModel) {
        epoxyController.setData(viewModel)

        // Show the empty state only when there are neither current forms nor templates
        val hasNoForms = viewModel.myCurrentForms.isEmpty() && viewModel.formTemplates.isEmpty()
        // For example, zero drafts and zero templates hide the list and show the empty state,
        // while a single template keeps the list visible.
        binding.myFormsList.isVisible = !hasNoForms
        binding.emptyStateViews.isVisible = hasNoForms
    }

    override fun onPause() {
        super.onPause()

        // clear() disposes the current subscriptions but still accepts new ones, so the next
        // onResume can reuse this container without stacking duplicate subscribers.
        compositeDisposable.clear()
    }
}
