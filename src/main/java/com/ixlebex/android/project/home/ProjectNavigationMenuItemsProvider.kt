/*
 * Builds the project screen's navigation menu items: a fixed five-entry list outside BUILD mode,
 * or in BUILD mode a list worked out from entitlements and feature flags. `items` picks one of the
 * two lists. `bottomNavItems` and `moreItems` split it around a five-slot limit, and `hasAccess`
 * and `bottomNavMenuItem` look tabs up in it by navigation id. The BUILD-mode list is rebuilt on
 * every read, so entitlement and flag queries repeat each time, while the two lazy flags are read
 * once per provider instance.
 */
package com.ixlebex.android.project.home

import com.ixlebex.android.R
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.ProjectMode.BUILD
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.project.home.ProjectActivity.Tab
import com.ixlebex.android.project.home.ProjectActivity.Tab.*
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import javax.inject.Inject

class ProjectNavigationMenuItemsProvider @Inject constructor(
    private val projectMode: ProjectMode,
    private val projectFlags: ProjectFlags,
    private val localFlags: LocalFlags,
    private val userFlags: UserFlags,
    private val entitlementsProvider: EntitlementsProvider
) : TabManager {

    /**
     * PROJECT_HUB is added only when all four of these entitlements survive the filter, not just
     * some of them.
     */
    private val projectHubRequiredEntitlements = setOf(
        EntitlementType.ISSUES,
        EntitlementType.SHEETS,
        EntitlementType.DOCUMENTS,
        EntitlementType.FORMS
    )

    private val ixleBexItems = listOf(
        ProjectNavigationMenuItem(
            tab = Tab.SHEETS,
            iconId = R.drawable.ic_sheet,
            titleId = R.string.sheets,
            navigationId = R.id.navigation_sheets_master_detail,
            analyticsTitleResId =  R.string.analytics_navigation_sheets
        ),
        ProjectNavigationMenuItem(
            tab = Tab.DOCUMENTS,
            iconId = R.drawable.ic_paperclip,
            titleId = R.string.documents,
            navigationId = R.id.navigation_documents,
            analyticsTitleResId =  R.string.analytics_navigation_documents
        ),
        ProjectNavigationMenuItem(
            tab = Tab.TASKS,
            iconId = R.drawable.ic_tasks_100,
            titleId = R.string.tasks,
            navigationId = R.id.navigation_tasks,
            analyticsTitleResId =  R.string.analytics_navigation_tasks
        ),
        ProjectNavigationMenuItem(
            tab = Tab.FIELD_REPORTS,
            iconId = R.drawable.ic_clipboard,
            titleId = R.string.menu_field_reports,
            navigationId = R.id.navigation_field_reports,
            analyticsTitleResId =  R.string.analytics_navigation_field_reports
        ),
        ProjectNavigationMenuItem(
            tab = Tab.MORE,
            iconId = R.drawable.ic_more_horizontal,
            titleId = R.string.more,
            navigationId = R.id.more,
            analyticsTitleResId =  R.string.analytics_navigation_more
        )
    )

    /**
     * Lazy, so the flag is read on first use and later flag changes are not seen by this instance;
     * when true, PHOTOS is removed from the BUILD-mode tabs.
     */
    private val isPhotosRestrictedEnabled: Boolean by lazy {
        projectFlags.isEnabled(IxleBexProjectFeatureFlag.SVN_PHOTO_GALLERY_ACCESS)
    }
    private val isFormsACCViewsEnabled: Boolean by lazy {
        // Passed to `navigationId` for every BUILD-mode tab, so it can change where a tab
        // navigates; it is false outside BUILD mode whatever the flag says.
        projectMode == BUILD && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_USE_ACC_VIEWS_PGF_DATA)
    }

    /**
     * Appended after the sorted list has been cut, so its Int.MAX_VALUE order only marks it as
     * last and never takes part in `sortedBy`.
     */
    private val more: ProjectNavigationMenuItem by lazy {
        ProjectNavigationMenuItem(
            tab = MORE,
            iconId = MORE.iconResId(),
            titleId = MORE.titleResId(),
            order = Int.MAX_VALUE,
            navigationId = MORE.navigationId(),
            analyticsTitleResId = MORE.analyticsTitleResId()
        )
    }

    private val acsItems: List<ProjectNavigationMenuItem>
        get() {
            // Walks every EntitlementType in declaration order; LOCATIONS and CORRESPONDENCE are
            // kept even without an entitlement, though CORRESPONDENCE must still pass
            // `isFlagEnabled` below.
            val entitlements: List<EntitlementType> = EntitlementType.values().filter {
                val entitlementExists = entitlementsProvider.entitlementExists(it)
                val isAssignedLocationOnly = it == EntitlementType.LOCATIONS
                val isCorrespondenceAssignedOnly = it == EntitlementType.CORRESPONDENCE

                entitlementExists || isAssignedLocationOnly || isCorrespondenceAssignedOnly
            }

            val tabs: MutableList<Tab> = mutableListOf()

            // Because LOCATIONS and CORRESPONDENCE are always in `entitlements`, this check
            // depends only on ISSUES, SHEETS, DOCUMENTS and FORMS existing.
            if (entitlements.containsAll(projectHubRequiredEntitlements)) {
                tabs.add(PROJECT_HUB)
            }

            if (userFlags.isEnabled(IxleBexUserFeatureFlag.SHOW_IN_PROJECT_SYNC_STATUS)) {
                tabs.add(SYNC_STATUS)
            }

            // Flag gating runs before mapping; `toTab` returns null for HOME, PROGRESS and
            // PHOTOS_RESTRICTED, so `mapNotNull` drops them.
            tabs.addAll(
                entitlements
                    .filter(::isFlagEnabled)
                    .mapNotNull(::toTab)
            )

            // Insertion order does not matter because of the final sort by `acsOrder`. Example:
            // the hub entitlements plus LOCATIONS give PROJECT_HUB(10), SHEETS(20), FILES(30),
            // FORMS(40), ISSUES(60), LOCATIONS(140).
            return tabs
                .filterNot { isPhotosRestrictedEnabled && it == Tab.PHOTOS }
                .map { tab ->
                    ProjectNavigationMenuItem(
                        tab = tab,
                        iconId = tab.iconResId(),
                        titleId = tab.titleResId(),
                        order = tab.acsOrder(),
                        navigationId = tab.navigationId(isFormsACCViewsEnabled),
                        startDestinationId = when (tab) {
                            // Only ISSUES gets a start destination; every other tab uses its
                            // navigation graph's default.
                            ISSUES -> R.id.fragment_issues_master_detail
                            else -> null
                        },
                        analyticsTitleResId = tab.analyticsTitleResId()
                    )
                }
                .sortedBy(ProjectNavigationMenuItem::order)
        }

    /**
     * Reads `items` again, which in BUILD mode rebuilds the whole list.
     */
    private val hasMoreItems: Boolean
        get() = items.size > MAX_NUMBER_OF_TABS

    val bottomNavItems: List<ProjectNavigationMenuItem>
        get() {
            // With six items, as in the example above, the bottom bar shows the first four (hub,
            // sheets, files, forms) followed by More, and ISSUES and LOCATIONS move to the
            // overflow.
            return if (hasMoreItems) {
                items.take(MAX_NUMBER_OF_TABS - 1) + more
            } else {
                items
            }
        }

    /**
     * Always drops the first four items, matching the four real entries `bottomNavItems` keeps.
     * For example, seven items leave three here; the synthetic More item never appears.
     */
    val moreItems: List<ProjectNavigationMenuItem>
        get() = items.drop(MAX_NUMBER_OF_TABS - 1)

    private val items: List<ProjectNavigationMenuItem>
        get() {
            // The fixed list already ends with its own MORE entry and holds exactly five items, so
            // `hasMoreItems` is false outside BUILD mode.
            return if (projectMode == BUILD) acsItems else ixleBexItems
        }

    /**
     * Entitlements with no flag mapping pass through unchanged; CORRESPONDENCE needs both the
     * local flag and the project flag.
     */
    private fun isFlagEnabled(entitlementType: EntitlementType): Boolean {
        return when (entitlementType) {
            EntitlementType.SCHEDULE -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE)
            EntitlementType.SPECS -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.SPECS_LIST)
            EntitlementType.SUBMITTALS -> projectFlags.isEnabled(IxleBexProjectFeatureFlag.GG_SUBMITTALS)
            EntitlementType.CORRESPONDENCE -> localFlags.isEnabled(LocalFlag.ENABLE_CORRESPONDENCE) &&
                projectFlags.isEnabled(IxleBexProjectFeatureFlag.CORRESPONDENCE_ENABLED)
            else -> true
        }
    }

    /**
     * An exhaustive `when`, so a new EntitlementType fails to compile until it is mapped here.
     * SCHEDULE becomes TIMELINES when the workplan flag is on, otherwise SCHEDULES.
     */
    private fun toTab(entitlementType: EntitlementType) = when (entitlementType) {
        EntitlementType.HOME -> null
        EntitlementType.SCHEDULE -> {
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.SCHEDULE_WORKPLAN)) {
                TIMELINES
            } else {
                SCHEDULES
            }
        }
        EntitlementType.SPECS -> SPECS
        EntitlementType.SUBMITTALS -> SUBMITTALS
        EntitlementType.CORRESPONDENCE -> CORRESPONDENCE
        EntitlementType.ASSETS -> ASSETS
        EntitlementType.DOCUMENTS -> FILES
        EntitlementType.FORMS -> FORMS
        EntitlementType.MEETINGS -> MEETINGS
        EntitlementType.ISSUES -> ISSUES
        EntitlementType.PHOTOS -> PHOTOS
        EntitlementType.PROGRESS -> null
        EntitlementType.PHOTOS_RESTRICTED -> null
        EntitlementType.RFI -> RFIS
        EntitlementType.SHEETS -> SHEETS
        EntitlementType.TEAM -> MEMBERS
        EntitlementType.LOCATIONS -> LOCATIONS
    }

    /**
     * Matches on navigation id rather than Tab value and searches the full list, so tabs that were
     * pushed into the overflow still count as accessible.
     */
    override fun hasAccess(tab: Tab): Boolean {
        return items.any { item ->
            tab.navigationId() == item.navigationId
        }
    }

    /**
     * Searches only the bottom bar, so a tab that was moved to the overflow returns null; MORE
     * matches the appended `more` item when truncation happened.
     */
    override fun bottomNavMenuItem(tab: Tab): ProjectNavigationMenuItem? {
        return bottomNavItems.firstOrNull { item ->
            item.navigationId == tab.navigationId()
        }
    }

    companion object {
        /**
         * The bottom bar holds at most five entries, so when it is truncated four slots go to real
         * tabs and one to More.
         */
        const val MAX_NUMBER_OF_TABS = 5
    }
}

/**
 * Exhaustive over Tab. Some icons are shared: ISSUES and TASKS, FORMS and FIELD_REPORTS, and
 * SCHEDULES and TIMELINES.
 */
private fun ProjectActivity.Tab.iconResId(): Int = when (this) {
    Tab.SHEETS -> R.drawable.ic_sheet
    Tab.FILES -> R.drawable.ic_document_empty
    Tab.ISSUES -> R.drawable.ic_checkmark_circle
    Tab.FORMS -> R.drawable.ic_clipboard
    Tab.MORE -> R.drawable.ic_more_horizontal
    Tab.ASSETS -> R.drawable.ic_fan
    Tab.MEETINGS -> R.drawable.ic_calendar_people
    Tab.PHOTOS -> R.drawable.ic_photos
    Tab.SCHEDULES, Tab.TIMELINES -> R.drawable.ic_chart_gantt
    Tab.MEMBERS -> R.drawable.ic_people
    Tab.SUBMITTALS -> R.drawable.ic_stamp
    Tab.PROJECT_HUB -> R.drawable.ic_home
    Tab.RFIS -> R.drawable.ic_speech_bubble_i
    Tab.DOCUMENTS -> R.drawable.ic_paperclip
    Tab.TASKS -> R.drawable.ic_checkmark_circle
    Tab.FIELD_REPORTS -> R.drawable.ic_clipboard
    Tab.LOCATIONS -> R.drawable.ic_pin
    Tab.CORRESPONDENCE -> R.drawable.ic_envelope
    Tab.SYNC_STATUS -> R.drawable.ic_arrow_up_down
    Tab.SPECS -> R.drawable.ic_specs
}

/**
 * SCHEDULES and TIMELINES share one title, so the schedule-to-timeline switch in `toTab` is
 * invisible in the label.
 */
private fun ProjectActivity.Tab.titleResId(): Int = when (this) {
    Tab.SHEETS -> R.string.sheets
    Tab.FILES -> R.string.files
    Tab.ISSUES -> R.string.issues
    Tab.FORMS -> R.string.forms
    Tab.MORE -> R.string.more
    Tab.ASSETS -> R.string.assets
    Tab.MEETINGS -> R.string.meetings
    Tab.PHOTOS -> R.string.photos
    Tab.SCHEDULES, Tab.TIMELINES -> R.string.schedule
    Tab.MEMBERS -> R.string.members
    Tab.SUBMITTALS -> R.string.submittals
    Tab.PROJECT_HUB -> R.string.project_hub_title
    Tab.RFIS -> R.string.rfis
    Tab.DOCUMENTS -> R.string.documents
    Tab.TASKS -> R.string.tasks
    Tab.FIELD_REPORTS -> R.string.menu_field_reports
    Tab.LOCATIONS -> R.string.locations
    Tab.CORRESPONDENCE -> R.string.correspondence
    Tab.SYNC_STATUS -> R.string.menu_sync
    Tab.SPECS -> R.string.specs_text
}

/**
 * SYNC_STATUS reuses its menu title string here instead of an analytics_navigation_ resource.
 */
private fun ProjectActivity.Tab.analyticsTitleResId(): Int = when (this) {
    Tab.SHEETS -> R.string.analytics_navigation_sheets
    Tab.FILES -> R.string.analytics_navigation_files
    Tab.ISSUES -> R.string.analytics_navigation_issues
    Tab.FORMS -> R.string.analytics_navigation_forms
    Tab.MORE -> R.string.analytics_navigation_more
    Tab.ASSETS -> R.string.analytics_navigation_assets
    Tab.MEETINGS -> R.string.analytics_navigation_meetings
    Tab.PHOTOS -> R.string.analytics_navigation_photos
    Tab.SCHEDULES, Tab.TIMELINES -> R.string.analytics_navigation_schedule
    Tab.MEMBERS -> R.string.analytics_navigation_members
    Tab.SUBMITTALS -> R.string.analytics_navigation_submittals
    Tab.PROJECT_HUB -> R.string.analytics_navigation_project_hub
    Tab.RFIS -> R.string.analytics_navigation_rfis
    Tab.DOCUMENTS -> R.string.analytics_navigation_documents
    Tab.TASKS -> R.string.analytics_navigation_tasks
    Tab.FIELD_REPORTS -> R.string.analytics_navigation_field_reports
    Tab.LOCATIONS -> R.string.analytics_navigation_locations
    Tab.CORRESPONDENCE -> R.string.analytics_navigation_correspondence
    Tab.SYNC_STATUS -> R.string.menu_sync
    Tab.SPECS -> R.string.analytics_navigation_specs
}

/**
 * Only used when building BUILD-mode items, and lower values sort first. The values do not follow
 * declaration order: FORMS (40) sorts before SPECS (50), ISSUES (60) before PHOTOS (70), and
 * TIMELINES (105) sits between MEETINGS and SCHEDULES. MORE, DOCUMENTS, TASKS and FIELD_REPORTS
 * never come out of `toTab` and get Int.MIN_VALUE.
 */
private fun ProjectActivity.Tab.acsOrder(): Int = when (this) {
    MORE, DOCUMENTS, TASKS, FIELD_REPORTS -> Int.MIN_VALUE
    PROJECT_HUB -> 10
    SHEETS -> 20
    FILES -> 30
    SPECS -> 50
    FORMS -> 40
    PHOTOS -> 70
    ISSUES -> 60
    RFIS -> 80
    SUBMITTALS -> 90
    MEETINGS -> 100
    SCHEDULES -> 110
    TIMELINES -> 105
    ASSETS -> 120
    MEMBERS -> 130
    LOCATIONS -> 140
    CORRESPONDENCE -> 150
    SYNC_STATUS -> 160
}
