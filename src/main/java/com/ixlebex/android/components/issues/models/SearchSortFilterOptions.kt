/*
 * Holds the search, filter and sort settings for an issue list and applies them. The companion's
 * searchSortFilter runs the issues lazily through a fixed chain of predicates built from these
 * options, then sorts the survivors by sortBy and reverses them for descending order. The date
 * enums pick preset windows, which the isIssueValid functions check day by day against the
 * device's current date. The member extensions turn the same choices into DateFilterOptions and
 * then into instant ranges in the system zone. A CUSTOM choice needs its matching range: without
 * it the predicate rejects every issue and the conversion throws.
 */
package com.ixlebex.android.components.issues.models

import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.toIssueStatus
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum
import androidx.annotation.StringRes
import com.ixlebex.android.components.R
import com.ixlebex.android.components.issues.filter.mobius.CustomFieldFilter
import com.ixlebex.android.core.extensions.toLocalDate
import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateRange
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.feature.issues.models.DateFilterOptions
import java.time.LocalDate
import java.time.ZoneId

/**
 * Gives a status enum the value that IssueStatus.order assigns to its IssueStatus form, so two
 * statuses can be compared by that value rather than by the enum itself.
 */
internal fun GGIssueStatusEnum.order() = IssueStatus.order(toIssueStatus())

/**
 * Immutable snapshot of one search. A null field turns that criterion off, so a default instance
 * sorts by displayId with the highest first. Each date preset has a range field that is read only
 * for its CUSTOM value.
 */
data class SearchSortFilterOptions(
    val searchQuery: String? = null,
    val status: IssueStatus? = null,
    val statusesList: List<IssueStatus>? = null,
    val notClosed: Boolean? = null,
    val category: IssueTypeDisplay? = null,
    val type: IssueTypeDisplay? = null,
    val assignedTo: UserModelDisplay? = null,
    val createdBy: UserModel.Build.User? = null,
    val dueDate: DueDate? = null,
    val dueDateRange: Pair<LocalDate, LocalDate>? = null,
    val startDate: StartDate? = null,
    val startDateRange: Pair<LocalDate, LocalDate>? = null,
    val createDate: CreateDate? = null,
    val createDateRange: Pair<LocalDate, LocalDate>? = null,
    val rootCause: RootCauseDisplay? = null,
    val locations: List<String>? = null,
    val customFields: HashMap<String, CustomFieldFilter>? = null,
    val sortBy: SortBy = SortBy.NUMBER,
    val sortOrder: SortOrder = SortOrder.DESCENDING,
    val publishState: IssuePublishState = IssuePublishState.BOTH,
    val viewableGuid: String? = null
) {
    // Start-date presets; resource is the string id of each label. isIssueValidByStartDateFilter
    // checks them and toDateFilterOptions converts them.
    enum class StartDate(@StringRes  val resource: Int) {
        DAYS_30_PAST(R.string.issues_filter_days_30_past),
        DAYS_7_PAST(R.string.issues_filter_days_7_past),
        TODAY(R.string.issues_filter_today),
        DAYS_7_NEXT(R.string.issues_filter_days_7_next),
        DAYS_30_NEXT(R.string.issues_filter_days_30_next),
        CUSTOM(R.string.issues_filter_custom_range)
    }

    // This is a member extension, so it can only be called with a SearchSortFilterOptions in
    // scope. Its parameter shadows the property of the same name, so a CUSTOM caller must pass the
    // range explicitly. The other presets map one to one onto DateFilterOptions.
    fun StartDate.toDateFilterOptions(startDateRange: Pair<LocalDate, LocalDate>? = null) =
        when (this) {
            StartDate.DAYS_30_PAST -> DateFilterOptions.Past30Days
            StartDate.DAYS_7_PAST -> DateFilterOptions.Past7Days
            StartDate.TODAY -> DateFilterOptions.Today
            StartDate.DAYS_7_NEXT -> DateFilterOptions.Next7Days
            StartDate.DAYS_30_NEXT -> DateFilterOptions.Next30Days
            StartDate.CUSTOM -> {
                // checkNotNull throws IllegalStateException with this message when CUSTOM arrives
                // without a range.
                checkNotNull(startDateRange) { "StartDate.CUSTOM requires a range" }
                DateFilterOptions.Custom(
                    RelativeDate(startDateRange.first),
                    RelativeDate(startDateRange.second)
                )
            }
        }

    // Creation-date presets, all looking back from today; CUSTOM reads createDateRange.
    enum class CreateDate(@StringRes val resource: Int) {
        TODAY(R.string.issues_filter_today),
        DAYS_7_PAST(R.string.issues_filter_days_7_past),
        DAYS_14_PAST(R.string.issues_filter_days_14_past),
        DAYS_30_PAST(R.string.issues_filter_days_30_past),
        CUSTOM(R.string.issues_filter_custom_range)
    }

    // Same shape as the start-date mapping, plus DAYS_14_PAST, which maps to Past14Days.
    fun CreateDate.toDateFilterOptions(createDateRange: Pair<LocalDate, LocalDate>? = null): DateFilterOptions {
        return when (this) {
            CreateDate.TODAY -> DateFilterOptions.Today
            CreateDate.DAYS_7_PAST -> DateFilterOptions.Past7Days
            CreateDate.DAYS_14_PAST -> DateFilterOptions.Past14Days
            CreateDate.DAYS_30_PAST -> DateFilterOptions.Past30Days
            CreateDate.CUSTOM -> {
                checkNotNull(createDateRange) { "CreateDate.CUSTOM requires a range" }

                DateFilterOptions.Custom(
                    RelativeDate(createDateRange.first),
                    RelativeDate(createDateRange.second)
                )
            }
        }
    }

    // Due-date presets: OVERDUE looks back, the DAYS values look forward from today, and CUSTOM
    // reads dueDateRange.
    enum class DueDate(@StringRes val resource: Int) {
        OVERDUE(R.string.issues_filter_overdue),
        TODAY(R.string.issues_filter_today),
        DAYS7(R.string.issues_filter_days_7_next),
        DAYS14(R.string.issues_filter_days_14_next),
        DAYS30(R.string.issues_filter_days_30_next),
        CUSTOM(R.string.issues_filter_custom_range)
    }

    // DAYS7, DAYS14 and DAYS30 become the Next variants. CUSTOM throws IllegalStateException when
    // no range is passed.
    fun DueDate.toDateFilterOptions(dueDateRange: Pair<LocalDate, LocalDate>? = null): DateFilterOptions {
        return when (this) {
            DueDate.OVERDUE -> DateFilterOptions.Overdue
            DueDate.TODAY -> DateFilterOptions.Today
            DueDate.DAYS7 -> DateFilterOptions.Next7Days
            DueDate.DAYS14 -> DateFilterOptions.Next14Days
            DueDate.DAYS30 -> DateFilterOptions.Next30Days
            DueDate.CUSTOM -> {
                checkNotNull(dueDateRange) { "DueDate.CUSTOM requires a range" }
                DateFilterOptions.Custom(
                    RelativeDate(dueDateRange.first),
                    RelativeDate(dueDateRange.second)
                )
            }
        }
    }

    // Keys for sortedBy: NUMBER uses displayId, TITLE the title ignoring case, STATUS the natural
    // order of the status value, and DUE_DATE the due date's text form.
    enum class SortBy {
        NUMBER, TITLE, STATUS, DUE_DATE
    }

    // DESCENDING is produced by reversing the ascending result rather than by a reversed
    // comparator.
    enum class SortOrder {
        ASCENDING, DESCENDING
    }

    // Turns a date option into a pair of RelativeDate ends via getDates, so the end is one day
    // past the last covered day: Today on day D gives (D, D+1). A null option gives (null, null)
    // instead of throwing.
    fun DateFilterOptions?.toRelativeDates(): Pair<RelativeDate?, RelativeDate?> {
        val dates = this?.getDates()
        return if (dates != null) {
            dates.toRelativeDates()
        } else {
            Pair(null, null)
        }
    }

    // Builds an instant range from a date option. getDates supplies the day bounds, the past
    // presets gain one day, and the result is converted at midnight in the system zone. For day D,
    // Past7Days goes from D-7 to D and is widened to D-7 to D+1; Next7Days stays D to D+8. A null
    // option yields null.
    fun DateFilterOptions?.toPGFAbsoluteDateRange(): AbsoluteDateRange? {
        val dates = this?.getDates()
        // The past options end at the start of today, so the range runs one more day to take in
        // today.
        return when (this) {
            is DateFilterOptions.Past7Days,
            is DateFilterOptions.Past14Days,
            is DateFilterOptions.Past30Days -> dates?.let { it.first to it.second.plusDays(1) }
            else -> dates
        }.toPGFAbsoluteDateRange()
    }

    // Resolves each option to a (start, end) day pair against the device's current date. For
    // forward windows and Custom, the end is one day past the last covered day. Next7Days on day D
    // gives D to D+8, covering D through D+7. Custom's toDate gains one day so that its last day
    // is included. Past windows end at D itself.
    private fun DateFilterOptions.getDates(): Pair<LocalDate, LocalDate> {
        // Read once, so every branch works from the same day even if the clock passes midnight
        // during the call.
        val thisDay = LocalDate.now().atStartOfDay().toLocalDate()
        return when (this) {
            is DateFilterOptions.Overdue -> thisDay.minusDays(1000000) to thisDay
            is DateFilterOptions.Past30Days -> thisDay.minusDays(30) to thisDay
            is DateFilterOptions.Past14Days -> thisDay.minusDays(14) to thisDay
            is DateFilterOptions.Past7Days -> thisDay.minusDays(7) to thisDay
            is DateFilterOptions.Today -> thisDay to thisDay.plusDays(1)
            is DateFilterOptions.Next7Days -> thisDay to thisDay.plusDays(8)
            is DateFilterOptions.Next14Days -> thisDay to thisDay.plusDays(15)
            is DateFilterOptions.Next30Days -> thisDay to thisDay.plusDays(31)
            is DateFilterOptions.Custom -> (fromDate.toLocalDate() to toDate.toLocalDate().atStartOfDay().toLocalDate().plusDays(1))
        }
    }

    private fun Pair<LocalDate, LocalDate>.toRelativeDates(): Pair<RelativeDate, RelativeDate> {
        return Pair(RelativeDate(this.first), RelativeDate(this.second))
    }

    /**
     * Both ends become the start of their day in the system default zone. A pair (D, D+1) becomes
     * midnight of D to midnight of D+1.
     */
    private fun Pair<LocalDate, LocalDate>?.toPGFAbsoluteDateRange(): AbsoluteDateRange? {
        return this?.let {
            AbsoluteDateRange(
                AbsoluteDateTime(
                    this.first.atStartOfDay(ZoneId.systemDefault()).toInstant()
                ),
                AbsoluteDateTime(
                    this.second.atStartOfDay(ZoneId.systemDefault()).toInstant()
                )
            )
        }
    }

    companion object {

        /**
         * Entry point: it returns a new list and leaves the input untouched. A null issue list
         * gives an empty result. So does a null ssfOptions, because sortOrder is then null and the
         * when below falls to its else branch.
         */
        fun searchSortFilter(
            issues: List<IssueModel>?,
            ssfOptions: SearchSortFilterOptions?
        ): List<IssueModel> {
            if (issues == null) return emptyList()

            // asSequence makes the chain lazy: each issue goes through the filters in this order
            // and is dropped at the first one that rejects it, and toList collects the survivors
            // once. The three date checks call the companion functions directly; the rest are
            // predicate objects built from the same options.
            val filtered = issues.asSequence()
                .filter(SearchQueryFilter(ssfOptions))
                .filter { issue -> isIssueValidByCreationDateFilter(issue, ssfOptions?.createDate, ssfOptions?.createDateRange) }
                .filter(IssueAssigneeFilter(ssfOptions))
                .filter(CreatedByFilter(ssfOptions))
                .filter { issue -> isIssueValidByStartDateFilter(issue, ssfOptions?.startDate, ssfOptions?.startDateRange) }
                .filter { issue -> isIssueValidByDueDateFilter(issue, ssfOptions?.dueDate, ssfOptions?.dueDateRange) }
                .filter(StatusFilter(ssfOptions))
                .filter(StatusesListFilter(ssfOptions))
                .filter(NotClosedFilter(ssfOptions))
                .filter(CategoryFilter(ssfOptions))
                .filter(TypeFilter(ssfOptions))
                .filter(RootCauseFilter(ssfOptions))
                .filter(LocationFilter(ssfOptions))
                .filter(CustomFieldsFilter(ssfOptions))
                .filter(PublishStateFilter(ssfOptions))
                .toList()

            // ssfOptions is non-null in the first two branches, so else runs only when it is null.
            // sortedBy can also return null, and the elvis turns that into an empty list.
            return when (ssfOptions?.sortOrder) {
                SortOrder.ASCENDING -> sortedBy(filtered, ssfOptions)
                // Descending reverses the ascending list, so issues with a null displayId, which sort
                // last ascending, come first here.
                SortOrder.DESCENDING -> sortedBy(filtered, ssfOptions)?.reversed()
                else -> emptyList()
            } ?: emptyList()
        }

        /**
         * Returns an ascending copy ordered by sortBy, or null when the options are null.
         */
        private fun sortedBy(
            issuesList: List<IssueModel>,
            ssfOptions: SearchSortFilterOptions?
        ): List<IssueModel>? {
            return when (ssfOptions?.sortBy) {
                SortBy.NUMBER -> {
                    // Issues without a displayId sort after all numbered issues when ascending.
                    val comparator: Comparator<Long?> = nullsLast(naturalOrder())

                    issuesList.sortedWith(compareBy(comparator) { it.displayId })
                }
                SortBy.TITLE -> {
                    // CASE_INSENSITIVE_ORDER sorts "apple" before "Banana"; plain String order
                    // would reverse them, because uppercase letters come first.
                    val comparator: Comparator<String> = String.CASE_INSENSITIVE_ORDER
                    issuesList.sortedWith(compareBy(comparator) { it.title })
                }
                // Uses the natural ordering of the status type, not the order() ranking that
                // IssueStatusOrderComparator applies.
                SortBy.STATUS -> issuesList.sortedBy { it.status }
                // Orders by dueDate.toString(), so dates sort by their text form.
                SortBy.DUE_DATE -> issuesList.sortedBy { it.dueDate.toString() }
                else -> null
            }
        }

        /**
         * Keeps every issue when no due filter is set; otherwise an issue without a due date
         * fails. Windows are inclusive day ranges from today D. DAYS7 keeps D through D+6 (before
         * D+7, after D-1), DAYS14 keeps D through D+13, and DAYS30 keeps D through D+29. OVERDUE
         * keeps only dates before D, so an issue due today is not overdue.
         */
        internal fun isIssueValidByDueDateFilter(
            issue: IssueModel,
            dueDateFilter: DueDate?,
            dueDateRange: Pair<LocalDate, LocalDate>?
        ): Boolean {
            return dueDateFilter?.let {
                when (it) {
                    DueDate.TODAY -> issue.dueDate?.date == LocalDate.now()
                    DueDate.OVERDUE -> issue.dueDate?.date?.isBefore(LocalDate.now()) == true
                    DueDate.DAYS7 -> issue.dueDate?.date?.let { date ->
                        date.isBefore(LocalDate.now().plusDays(7)) && date
                            .isAfter(LocalDate.now().minusDays(1))
                    } == true
                    DueDate.DAYS14 -> issue.dueDate?.date?.let { date ->
                        date.isBefore(LocalDate.now().plusDays(14)) && date
                            .isAfter(LocalDate.now().minusDays(1))
                    } == true
                    DueDate.DAYS30 -> issue.dueDate?.date?.let { date ->
                        date.isBefore(LocalDate.now().plusDays(30)) && date
                            .isAfter(LocalDate.now().minusDays(1))
                    } == true
                    // CUSTOM keeps first through second inclusive by widening each end by one day.
                    // With no range the result is false, so every issue is dropped.
                    DueDate.CUSTOM -> dueDateRange?.let {
                        issue.dueDate?.date?.isAfter(dueDateRange.first.minusDays(1)) == true && issue.dueDate?.date
                            ?.isBefore(
                                dueDateRange.second.plusDays(1)
                            ) == true
                    } == true
                }
            } ?: true
        }

        /**
         * Same rules applied to startDate, with today as D. DAYS_30_PAST keeps D-29 through D and
         * DAYS_7_PAST keeps D-6 through D. DAYS_7_NEXT keeps D through D+6 and DAYS_30_NEXT keeps
         * D through D+29. TODAY keeps only D, and CUSTOM keeps its range inclusive at both ends. A
         * null filter keeps everything; a null startDate fails any set filter.
         */
        internal fun isIssueValidByStartDateFilter(
            issue: IssueModel,
            startDateFilter: StartDate?,
            startDateRange: Pair<LocalDate, LocalDate>?
        ): Boolean {
            return startDateFilter?.let {
                when (it) {
                    StartDate.DAYS_30_PAST -> issue.startDate?.date?.let { date ->
                        date.isAfter(LocalDate.now().minusDays(30)) && date
                            .isBefore(LocalDate.now().plusDays(1))
                    } == true
                    StartDate.DAYS_7_PAST -> issue.startDate?.date?.let { date ->
                        date.isAfter(LocalDate.now().minusDays(7)) && date
                            .isBefore(LocalDate.now().plusDays(1))
                    } == true
                    StartDate.TODAY -> issue.startDate?.date == LocalDate.now()
                    StartDate.DAYS_7_NEXT -> issue.startDate?.date?.let { date ->
                        date.isBefore(LocalDate.now().plusDays(7)) && date
                            .isAfter(LocalDate.now().minusDays(1))
                    } == true
                    StartDate.DAYS_30_NEXT -> issue.startDate?.date?.let { date ->
                        date.isBefore(LocalDate.now().plusDays(30)) && date
                            .isAfter(LocalDate.now().minusDays(1))
                    } == true
                    StartDate.CUSTOM -> startDateRange?.let {
                        issue.startDate?.date?.isAfter(startDateRange.first.minusDays(1)) == true && issue.startDate?.date
                            ?.isBefore(
                                startDateRange.second.plusDays(1)
                            ) == true
                    } == true
                }
            } ?: true
        }

        /**
         * Unlike the due and start checks, an issue with no createdAt passes any creation filter.
         * Each preset window holds one more day than its number. DAYS_7_PAST keeps D-7 through D
         * (after D-8, before D+1), DAYS_14_PAST keeps D-14 through D, and DAYS_30_PAST keeps D-30
         * through D.
         */
        internal fun isIssueValidByCreationDateFilter(
            issue: IssueModel,
            createDateFilter: CreateDate?,
            createDateRange: Pair<LocalDate, LocalDate>?
        ): Boolean {
            if (createDateFilter == null) return true
            val createDateString = issue.createdAt?.databaseString() ?: return true
            // keep only the date part of the ISO timestamp
            val createDateStringOnly = createDateString.split("T")[0]
            // Only the date text is parsed, so the time of day and any offset in the timestamp
            // play no part in the comparison with today.
            val createDate = RelativeDate(createDateStringOnly).date

            return createDateFilter?.let {
                when (it) {
                    CreateDate.TODAY -> createDate == LocalDate.now()
                    CreateDate.DAYS_7_PAST -> createDate.isBefore(LocalDate.now().plusDays(1)) && createDate
                        .isAfter(LocalDate.now().minusDays(8))
                    CreateDate.DAYS_14_PAST -> createDate.isBefore(LocalDate.now().plusDays(1)) && createDate
                        .isAfter(LocalDate.now().minusDays(15))
                    CreateDate.DAYS_30_PAST -> createDate.isBefore(LocalDate.now().plusDays(1)) && createDate
                        .isAfter(LocalDate.now().minusDays(31))
                    // CUSTOM is inclusive at both ends; a missing range rejects the issue.
                    CreateDate.CUSTOM -> createDateRange?.let {
                        createDate.isAfter(createDateRange.first.minusDays(1)) && createDate
                            .isBefore(createDateRange.second.plusDays(1))
                    } == true
                }
            } ?: true
        }
    }
}
