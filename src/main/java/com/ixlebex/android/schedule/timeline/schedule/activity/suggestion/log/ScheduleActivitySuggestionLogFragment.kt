/*
 * Shows the suggestion log of one schedule activity as a Compose screen inside a fragment.
 * attachArguments stores the schedule uid and activity unique id in the fragment's Bundle.
 * Delegated properties read them back and hand them to a factory that builds the
 * ScheduleActivitySuggestionLogMobius view model. The view renders that view model's state stream.
 * Once loading is complete, it shows either an optional banner followed by non-empty status
 * sections, or an empty state chosen by the viewing permission. Row taps go to an activity-scoped
 * navigation view model, and closing the banner sends an effect back to the mobius view model.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.compose.runtime.rxjava2.subscribeAsState
import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.banner.AlloyBannerColor
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.emptystate.AlloyEmptyState
import com.ixlebex.alloy.compose.widget.section.AlloySection
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleSuggestionLogAnalytics
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionStatusSectionModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionStatusSectionType
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * Bound into the activity-scoped Fragment multibinding under its own class key, so the annotated
 * constructor below supplies its dependencies.
 */
@FragmentKey(clazz = ScheduleActivitySuggestionLogFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class ScheduleActivitySuggestionLogFragment @Inject constructor(
  private val permissions: SchedulePermissionBearer,
  private val mobiusFactory: ScheduleActivitySuggestionLogMobius.FactoryFactory,
  private val analytics: ScheduleSuggestionLogAnalytics,
) : Fragment() {
  companion object {
    private const val ARG_SCHEDULE_UID = "ARG_SCHEDULE_UID"
    private const val ARG_SCHEDULE_ACTIVITY_UNIQUE_ID = "ARG_SCHEDULE_ACTIVITY_UNIQUE_ID"

    /**
     * Merges the two ids into any existing arguments instead of replacing the Bundle, so keys set
     * earlier survive; calling it again overwrites both ids. It must run before the fragment reads
     * scheduleUid or builds its view model.
     */
    fun ScheduleActivitySuggestionLogFragment.attachArguments(
      scheduleUid: String,
      scheduleActivityUniqueId: String,
    ): ScheduleActivitySuggestionLogFragment {
      if (arguments == null) {
        arguments = Bundle()
      }
      requireArguments().putAll(
        Bundle().apply {
          putString(ARG_SCHEDULE_UID, scheduleUid)
          putString(ARG_SCHEDULE_ACTIVITY_UNIQUE_ID, scheduleActivityUniqueId)
        },
      )
      return this
    }
  }
  /**
   * Both ids are read from the arguments Bundle through the delegate, so they depend on
   * attachArguments having stored them.
   */
  private val scheduleUid: String by FragmentStringArgument(ARG_SCHEDULE_UID)
  private val scheduleActivityUniqueId: String by FragmentStringArgument(ARG_SCHEDULE_ACTIVITY_UNIQUE_ID)

  /**
   * The factory lambda runs only when this fragment-scoped view model is first created, which
   * reads both arguments at that moment.
   */
  private val suggestionLogMobius by viewModels<ScheduleActivitySuggestionLogMobius> {
    mobiusFactory.create(scheduleUid, scheduleActivityUniqueId)
  }
  /**
   * Scoped to the hosting activity, so every fragment of that activity shares one navigation view
   * model.
   */
  private val navigationViewModel by viewModels<ScheduleActivityNavigationViewModel>(
    ownerProducer = {
      requireActivity()
    },
  )
  /**
   * Checked once per fragment instance on first read; a permission change during the fragment's
   * life is not picked up here.
   */
  private val canViewSuggestions: Boolean by lazy {
    permissions.canViewSuggestions(ScheduleUid(scheduleUid))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireActivity()).apply {
    setContent {
      AlloyTheme {
        val listState = rememberLazyListState()
        // Until the stream emits, the screen renders the default State().
        val mobiusState by suggestionLogMobius.renderDataStream.subscribeAsState(
          initial = ScheduleActivitySuggestionLogMobius.State(),
        )

        // While loading is incomplete, nothing is drawn inside the theme.
        if (mobiusState.loadingComplete) {
          if (mobiusState.hasSuggestions) {
            SuggestionLog(listState, mobiusState)
          } else {
            // With no suggestions, a user who lacks the view permission gets the no-permission
            // message instead of the plain empty message.
            SuggestionLogEmptyState(canViewSuggestions)
          }
        }
      }
    }
  }

  @Composable
  private fun SuggestionLogEmptyState(canViewSuggestions: Boolean) {
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
    ) {
      if (canViewSuggestions) {
        AlloyEmptyState.AlloyEmptyState(
          title = stringResource(id = R.string.schedule_activity_suggestion_log_empty_state_title),
          image = painterResource(id = R.drawable.illustration_page_list_checkmark_grey),
          description = stringResource(
            id = R.string.schedule_activity_suggestion_log_empty_state_description,
          ),
        )
      } else {
        AlloyEmptyState.AlloyEmptyState(
          title = stringResource(id = R.string.schedule_activity_suggestion_log_empty_state_no_permissions_title),
          image = painterResource(id = R.drawable.illustration_page_list_checkmark_grey),
          description = stringResource(
            id = R.string.schedule_activity_suggestion_log_empty_state_no_permissions_description,
          ),
        )
      }
    }
  }

  @Composable
  private fun SuggestionLog(
    listState: LazyListState,
    mobiusState: ScheduleActivitySuggestionLogMobius.State,
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Adds 80dp of padding below the last item of the list.
      LazyColumn(
        state = listState,
        contentPadding = PaddingValues(
          bottom = 80.dp,
        ),
      ) {
        // The banner is always the first list item when shown.
        if (mobiusState.showBanner) {
          suggestionLogBanner()
        }
        // Sections follow the declaration order of the section types.
        ScheduleSuggestionStatusSectionType.values().forEach { type ->
          suggestionSection(
            mobiusState.suggestions.find { it.type == type },
            mobiusState.users,
          )
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The observer is tied to the view lifecycle, not the fragment's, so each recreated view
    // registers analytics on a fresh lifecycle.
    viewLifecycleOwner.lifecycle.addObserver(analytics)
  }

  /**
   * Adds nothing for a null model or a null or empty suggestion list. Otherwise it adds one header
   * item followed by one row per suggestion. For example, an OPEN section with 3 suggestions gives
   * a header built with the count 3 and 3 rows.
   */
  private fun LazyListScope.suggestionSection(
    model: ScheduleSuggestionStatusSectionModel?,
    users: Map<String, UserModel.Build.User>,
  ) {
    if (model != null) {
      val suggestions = model.suggestions
      if (!suggestions.isNullOrEmpty()) {
        // The section type is a unique key because the caller visits each type once; find takes
        // only the first model of a type, so any later model of the same type is never shown.
        item(key = model.type) {
          // The when expression must cover every section type, so adding a type requires a header
          // branch here.
          val header =
            when (model.type) {
              ScheduleSuggestionStatusSectionType.OPEN -> {
                // Uses the Fragment's getString with the suggestion count as the format argument.
                getString(
                  R.string.schedule_activity_suggestion_status_open_count,
                  suggestions.size,
                )
              }
              ScheduleSuggestionStatusSectionType.RESOLVED -> {
                getString(
                  R.string.schedule_activity_suggestion_status_resolved_count,
                  suggestions.size,
                )
              }
            }

          AlloySection.AlloySectionHeaderLarge(
            // ktlint-disable indent
text = header,
          )
        }
        // Rows are keyed by position. An id missing from the suggestion, or absent from the users
        // map, passes null as creator or responder.
        items(suggestions) { suggestion ->
          SuggestionLogItem(
            suggestion = suggestion,
            creator = suggestion.createdBy?.let { users[it] },
            responder = suggestion.updatedBy?.let { users[it] },
          ) {
            // The click passes both screen ids plus the suggestion's uid to the shared navigation
            // view model.
            navigationViewModel.navigateToSuggestion(
              scheduleUid,
              scheduleActivityUniqueId,
              suggestion.uid,
            )
          }
          // Each row, including the last one, is followed by an inset divider.
          AlloyDivider.AlloyHorizontalDivider(
            modifier = Modifier.padding(
              // ktlint-disable indent
horizontal = Dimens.spacingM,
              // ktlint-enable indent
            ),
          )
        }
      }
    }
  }

  /**
   * The string key "Banner" cannot collide with the section-type keys used by suggestionSection.
   */
  private fun LazyListScope.suggestionLogBanner() {
    item(key = "Banner") {
      // Closing only sends SetBannerDismissed; the banner goes away when a later state arrives
      // with showBanner false.
      AlloyBanner.AlloyBannerBody(
        // ktlint-disable indent
body = stringResource(
          id = R.string.schedule_activity_suggestion_log_banner_content,
        ),
        onClose = {
          suggestionLogMobius.effect(ScheduleActivitySuggestionLogMobius.Effect.SetBannerDismissed)
        },
        // ktlint-enable indent
        bannerColor = AlloyBannerColor.bare,
      )
      // Full-width divider between the banner and the first section.
      AlloyDivider.AlloyHorizontalDivider()
    }
  }
}
