/*
 * Shows the details of one schedule activity suggestion as a Compose screen inside a fragment.
 * attachArguments stores three string identifiers in the fragment arguments, and the injected
 * factory reads them when it builds the Mobius view model. The view model's render stream drives
 * the UI: nothing is drawn until a Data state arrives. Then a scaffold shows a top bar, an
 * optional banner and three sections (suggestion, impact and activity information). Banner
 * dismissal is sent back to the view model as an effect. The analytics object observes the view
 * lifecycle and is handed the current suggestion whenever Data is composed.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.banner.AlloyBannerColor
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.schedule.ActivityNameMap
import com.ixlebex.android.domain.schedule.path
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.compose.SuggestionDetailsCell
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.util.SuggestionExtensions
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleSuggestionDetailsAnalytics
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Contributes this fragment to the ActivityScope Fragment multibinding, keyed by its class, so it
 * can be built with the injected constructor instead of a no-argument one.
 */
@FragmentKey(ScheduleActivitySuggestionDetailsFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class ScheduleActivitySuggestionDetailsFragment @Inject constructor(
    private val mobiusFactory: ScheduleActivitySuggestionDetailsMobius.FactoryFactory,
    private val analytics: ScheduleSuggestionDetailsAnalytics
) : Fragment() {

    /**
     * Reads the values written by attachArguments under the companion keys.
     */
    private val scheduleUid by FragmentStringArgument(ARG_SCHEDULE_UID)
    private val scheduleActivityUniqueId by FragmentStringArgument(ARG_SCHEDULE_ACTIVITY_UNIQUE_ID)
    private val suggestionUid by FragmentStringArgument(ARG_SUGGESTION_UID)

    /**
     * viewModels scopes the Mobius object to this fragment, so it survives configuration changes.
     * The factory lambda runs only when that object is first created, and that is the moment the
     * three arguments are read.
     */
    private val suggestionDetailsMobius by viewModels<ScheduleActivitySuggestionDetailsMobius> {
        // The suggestion uid is stored as a plain string and is wrapped back into
        // ScheduleSuggestionLogUid here, mirroring uidString in attachArguments.
        mobiusFactory.create(
            scheduleUid = scheduleUid,
            scheduleActivityUniqueId = scheduleActivityUniqueId,
            suggestionLogUid = ScheduleSuggestionLogUid(suggestionUid)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            AlloyTheme {
                // The initial value Loading gives the first composition a state before the stream
                // emits. The subscription ends when this composition is disposed.
                val state by suggestionDetailsMobius.renderDataStream.subscribeAsState(
                    ScheduleActivitySuggestionDetailsMobius.State.Loading
                )

                // Close uses the activity's back dispatcher, so it behaves the same as a system
                // back press.
                SuggestionDetails(state = state) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                (state as? ScheduleActivitySuggestionDetailsMobius.State.Data)?.let {
                    // This runs on every recomposition that sees Data, so analytics always holds
                    // the latest suggestion rather than only the first one.
                    analytics.suggestion = it.suggestion
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The analytics object follows the view lifecycle rather than the fragment lifecycle, so
        // it tracks each creation and destruction of this screen's view.
        viewLifecycleOwner.lifecycle.addObserver(analytics)
    }

    @Composable
    internal fun SuggestionDetails(
        state: ScheduleActivitySuggestionDetailsMobius.State,
        onBackPressed: () -> Unit
    ) {
        // Only Data produces UI. Loading, and any other State, composes nothing, which leaves an
        // empty screen.
        if (state != ScheduleActivitySuggestionDetailsMobius.State.Loading) {
            (state as? ScheduleActivitySuggestionDetailsMobius.State.Data)?.let {
                Scaffold(
                    topBar = {
                        SuggestionDetailsTopBar(
                            isSuggestionOpen = it.suggestion.status.isOpen,
                            onBackPressed = onBackPressed
                        )
                    }
                ) { paddingValues ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(paddingValues)
                    ) {
                        // showBanner comes from the view model. Closing the banner sends
                        // SetBannerDismissed, and the next Data emission decides whether it still
                        // shows.
                        if (it.showBanner) {
                            SuggestionDetailsBanner()
                        }

                        SuggestionDetailsSection(it.suggestion)
                        ImpactDetailsSection(it.suggestion, it.rootCause)
                        ActivityInformationSection(
                            it.suggestion,
                            it.scheduleActivity,
                            it.activityNameMap,
                            it.users
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun SuggestionDetailsTopBar(isSuggestionOpen: Boolean, onBackPressed: () -> Unit) {
        // Any status that is not open gets the resolved title.
        val titleTextResId = if (isSuggestionOpen) {
            R.string.schedule_activity_suggestion_status_open
        } else {
            R.string.schedule_activity_suggestion_status_resolved
        }

        TopAppBar(
            title = {
                AlloyText.AlloyTextView(
                    text = stringResource(id = titleTextResId),
                    modifier = Modifier.fillMaxWidth(),
                    style = AlloyTextStyle.h2
                )
            },
            navigationIcon = {
                IconButton(onClick = onBackPressed) {
                    // The content description gives the icon-only close button an accessible
                    // label.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_cancel),
                        contentDescription = stringResource(id = R.string.description_close_button)
                    )
                }
            },
            backgroundColor = AlloyTheme.colors.background
        )
    }

    @Composable
    internal fun SuggestionDetailsBanner() {
        AlloyBanner.AlloyBannerBody(
            body = stringResource(id = R.string.schedule_activity_suggestion_details_banner_content),
            onClose = {
                suggestionDetailsMobius.effect(ScheduleActivitySuggestionDetailsMobius.Effect.SetBannerDismissed)
            },
            bannerColor = AlloyBannerColor.bare
        )
        // The divider is part of the banner composable, so it disappears along with the banner.
        AlloyDivider.AlloyHorizontalDivider()
    }

    @Composable
    internal fun SuggestionDetailsSection(suggestion: ScheduleSuggestionModel) {
        // changedAndUnchanged is an extension scoped to SuggestionExtensions and needs fragment
        // resources. Each returned entry becomes one Change cell, in list order; an empty list
        // draws no change cells.
        val changes = with(SuggestionExtensions) {
            suggestion.changedAndUnchanged(resources)
        }

        ScheduleTimelineCommonView.SectionHeader(title = R.string.suggestion_details_header_suggestion_details)
        // The status cell also receives whether the activity was updated.
        SuggestionDetailsCell.Status(suggestion.status, suggestion.isActivityUpdated)
        changes.forEach {
            SuggestionDetailsCell.Change(it)
        }
    }

    @Composable
    internal fun ImpactDetailsSection(
        suggestion: ScheduleSuggestionModel,
        rootCause: GGRootCauseModel?
    ) {
        ScheduleTimelineCommonView.SectionHeader(title = R.string.suggestion_details_header_impact_details)
        SuggestionDetailsCell.Delayed(suggestion.isDelay)
        SuggestionDetailsCell.CostImpact(suggestion.costImpact)
        // A missing root cause passes a null title, so the cell decides how to show its absence.
        SuggestionDetailsCell.RootCause(rootCause?.title)
        // These notes belong to the suggestion itself. The response note below comes from the
        // status.
        ScheduleTimelineCommonView.TextColumn(
            title = stringResource(id = R.string.suggestion_details_note),
            content = suggestion.notes
        )
        SuggestionDetailsCell.ResponseNote(suggestion.status.notes)
    }

    @Composable
    internal fun ActivityInformationSection(
        suggestion: ScheduleSuggestionModel,
        scheduleActivity: ScheduleActivityModel,
        activityNameMap: ActivityNameMap,
        users: Map<String, UserModel.Build.User>
    ) {
        ScheduleTimelineCommonView.SectionHeader(title = R.string.suggestion_details_header_activity_information)
        ScheduleTimelineCommonView.TextColumn(
            title = stringResource(id = R.string.schedule_activity_details_activity_name),
            content = scheduleActivity.name
        )
        ScheduleTimelineCommonView.TextColumn(
            title = stringResource(id = R.string.schedule_activity_details_summary_path),
            content = activityNameMap.path(scheduleActivity.wbsIdPath, resources)
        )
        ScheduleTimelineCommonView.TextColumn(
            title = stringResource(id = R.string.suggestion_details_activity_id),
            content = scheduleActivity.fileActivityId
        )

        val suggestionStatus = suggestion.status
        // A responder exists only once the suggestion is no longer open. The status creator is
        // treated as the person who responded.
        if (!suggestionStatus.isOpen) {
            SuggestionDetailsCell.RespondedBy(
                respondedBy = users[suggestionStatus.createdBy],
                respondedAt = suggestionStatus.createdAt
            )
        }

        // The suggester is shown in every state. Its lookup behaves the same way, giving null for
        // an unknown id.
        SuggestionDetailsCell.SuggestedBy(
            createdBy = users[suggestion.createdBy],
            createdAt = suggestion.createdAt
        )
    }

    companion object {
        private const val ARG_SCHEDULE_UID = "ARG_SCHEDULE_UID"
        private const val ARG_SCHEDULE_ACTIVITY_UNIQUE_ID = "ARG_SCHEDULE_ACTIVITY_UNIQUE_ID"
        private const val ARG_SUGGESTION_UID = "ARG_SUGGESTION_UID"

        /**
         * Creates an arguments bundle if none exists, then merges the three values into it. Other
         * existing arguments are kept, and any earlier values for these keys are overwritten. It
         * returns the same fragment so it can be chained after construction.
         */
        fun ScheduleActivitySuggestionDetailsFragment.attachArguments(
            scheduleUid: String,
            scheduleActivityUniqueId: String,
            suggestionUid: ScheduleSuggestionLogUid
        ): ScheduleActivitySuggestionDetailsFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            // putAll copies the temporary bundle's entries into the fragment arguments, so the
            // temporary bundle itself is not kept.
            requireArguments().putAll(
                Bundle().apply {
                    putString(ARG_SCHEDULE_UID, scheduleUid)
                    putString(ARG_SCHEDULE_ACTIVITY_UNIQUE_ID, scheduleActivityUniqueId)
                    // Only the raw uidString is stored, because the bundle holds plain strings and
                    // the wrapper is rebuilt when the view model is created.
                    putString(ARG_SUGGESTION_UID, suggestionUid.uidString)
                }
            )
            return this
        }
    }
}
