/*
 * Backs a screen that lists the RFIs of one project. User actions push sort, search and filter
 * choices into behavior relays, and reactive streams combine their latest values into a raw SQLite
 * query that the status DAO runs. RfiV2LogQueryBuilder turns those choices into WHERE and ORDER BY
 * text, and UserFilters adds the clauses for user associations. The query results are merged with
 * the loading, filter, admin and project-settings streams into ViewData, which also says which
 * empty state to show. Setters raise the loading flag before changing a relay, and the query
 * stream clears it after each result.
 */
package com.ixlebex.android.features.rfiv2.log

import android.app.Application
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.entities.UserEntity
import com.ixlebex.android.core.extensions.plusAssign
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.domain.helpers.rx.DoOnFirstTransformer
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import com.ixlebex.android.features.rfiv2.analytics.RfiV2Analytics
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao.RfiV2WithStatus
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.android.room.daos.UserDao
import com.ixlebex.android.room.daos.UserOrGroupAssociationDao
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Holds one relay per user choice and derives the screen's streams from them. The Mode decides
 * whether log-view analytics fire.
 */
class RfiV2LogViewModel(
    application: Application,
    private val mode: Mode,
    private val projectUid: UUID
) : AndroidViewModel(application) {

    /**
     * LOG fires view analytics on the first result list; SHEET does not, as fireViewAnalytics
     * checks.
     */
    enum class Mode {
        LOG,
        SHEET
    }

    /**
     * Collects the subscriptions handed to the cached streams and to fireSortAnalytics, and is
     * cleared in onCleared.
     */
    private val disposables = CompositeDisposable()
    private val rfiWithStatusDao: RfiV2WithStatusDao
    private val app: IxleBexApp
    internal val userDao: UserDao
    private val projectRepository: ProjectRepository
    private val userAssociationDao: UserOrGroupAssociationDao
    private val rfiAnalytics: RfiV2Analytics

    /**
     * Each relay starts with a default value set in init, so every combineLatest below can emit
     * before the user changes anything.
     */
    private val sortTypeSubject: BehaviorRelay<RfiV2LogSortType>
    private val sortDirectionSubject: BehaviorRelay<RfiV2LogSortDirection>
    private val searchTermSubject: BehaviorRelay<String>
    private val loadingSubject: BehaviorRelay<Boolean>
    private val ballInCourtUserIdsFilterSubject: BehaviorRelay<List<String>>
    private val submitterUserIdsFilterSubject: BehaviorRelay<List<String>>
    private val managerUserIdsFilterSubject: BehaviorRelay<List<String>>
    private val reviewersUserIdsFilterSubject: BehaviorRelay<List<String>>
    /**
     * An empty Optional means no filter for these three relays, because RxJava 2 relays cannot
     * carry null.
     */
    private val dueDateFilterSubject: BehaviorRelay<Optional<FilterDateRange>>
    private val statusFilterSubject: BehaviorRelay<Optional<RfiV2StatusBucket>>
    private val voidedFilterSubject: BehaviorRelay<Optional<VoidedFilter>>
    private val viewAllFiltersSubject: BehaviorRelay<Boolean>

    /**
     * Kotlin runs init blocks and property initializers in textual order, so this block must stay
     * above the stream properties declared below, which read these DAOs and relays while they are
     * being built.
     */
    init {
        val pgDatabase = (getApplication<Application>() as IxleBexApp).pgDatabase
        rfiWithStatusDao = pgDatabase.rfiV2WithStatusDao

        app = getApplication<Application>() as IxleBexApp
        userDao = app.pgDatabase.userDao
        projectRepository = PGProjectRepository(app)
        userAssociationDao = app.pgDatabase.userOrGroupAssociationDao

        // Analytics come from the component registered for this project's uid string.
        rfiAnalytics = app.getProjectComponent(projectUid.toString()).analytics.rfiV2
        // Defaults are highest number first, an empty search, no filters and not loading.
        sortTypeSubject = BehaviorRelay.createDefault(RfiV2LogSortType.NUMBER)
        sortDirectionSubject = BehaviorRelay.createDefault(RfiV2LogSortDirection.DESCENDING)
        searchTermSubject = BehaviorRelay.createDefault("")
        loadingSubject = BehaviorRelay.createDefault(false)
        ballInCourtUserIdsFilterSubject = BehaviorRelay.createDefault(emptyList())
        submitterUserIdsFilterSubject = BehaviorRelay.createDefault(emptyList())
        managerUserIdsFilterSubject = BehaviorRelay.createDefault(emptyList())
        reviewersUserIdsFilterSubject = BehaviorRelay.createDefault(emptyList())
        dueDateFilterSubject = BehaviorRelay.createDefault(Optional.empty())
        statusFilterSubject = BehaviorRelay.createDefault(Optional.empty())
        voidedFilterSubject = BehaviorRelay.createDefault(Optional.empty())
        viewAllFiltersSubject = BehaviorRelay.createDefault(false)
    }

    /**
     * Holds one spec per user-role filter and renders them into the SQL fragment placed between
     * the project clause and the due-date clause of the WHERE.
     */
    data class UserFilters(val filterSpecs: List<FilterSpec>) {

        /**
         * A spec whose id list is empty is skipped by toSql.
         */
        data class FilterSpec(
            val userIds: List<String>,
            val filterType: UserFilterType
        ) {
            /**
             * Submitters are matched on the rfi row's own column. Other roles go through
             * association rows with the RFI_V2 reference type, a user associator, the filter
             * type's association type and an associator uid from the list. Example: SUBMITTER with
             * ids a and b gives rfi_v2.submitter IN ('a','b').
             */
            fun toWhere(): String {
                val associationType = filterType.associationType
                return when (filterType) {
                    UserFilterType.SUBMITTER -> {
                        " rfi_v2.submitter IN (${userIds.joinToString(",") { userId -> "'$userId'" }})"
                    }
                    else -> {
                        """
                        rfi_v2.uid IN (
                            SELECT reference_uid FROM user_or_group_association
                            WHERE reference_type = '${UserOrGroupAssociationEntity.ReferenceType.RFI_V2}' AND
                                associator_type IN (${ASSOCIATOR_TYPES.joinToString(",") { associatorType -> "'$associatorType'" }}) AND
                                association_type = '$associationType' AND
                                associator_uid IN (${userIds.joinToString(",") { userId -> "'$userId'" }})
                        )
                    """
                    }
                }
            }
        }

        /**
         * Builds the four specs in a fixed order (ball in court, submitter, manager, reviewers),
         * which is also the order of their clauses in the SQL.
         */
        constructor(
            ballInCourtUserIds: List<String>,
            submitterUserIds: List<String>,
            managerUserIds: List<String>,
            reviewersUserIds: List<String>
        ) : this(
            listOf(
                FilterSpec(
                    ballInCourtUserIds,
                    UserFilterType.BALL_IN_COURT
                ),
                FilterSpec(
                    submitterUserIds,
                    UserFilterType.SUBMITTER
                ),
                FilterSpec(
                    managerUserIds,
                    UserFilterType.MANAGER
                ),
                FilterSpec(
                    reviewersUserIds,
                    UserFilterType.REVIEWERS
                )
            )
        )

        /**
         * True when no spec has any id.
         */
        private val doesNotHaveUserAssociationFilters: Boolean
            get() = filterSpecs.flatMap { it.userIds }.isEmpty()

        /**
         * Gives an empty string when nothing is selected, so the WHERE goes straight to the date
         * clause. Otherwise the non-empty specs are joined by AND and a trailing AND is added,
         * because the caller writes the next clause right after this text. Example: manager ids
         * only gives the manager subquery followed by AND.
         */
        fun toSql(): String = if (doesNotHaveUserAssociationFilters) {
            ""
        } else {
            filterSpecs
                .filter { it.userIds.isNotEmpty() }
                .joinToString(" AND") { it.toWhere() } + " AND"
        }

        companion object {
            /**
             * Only user associators are matched, so group associations never satisfy a user
             * filter.
             */
            private val ASSOCIATOR_TYPES = listOf(UserOrGroupAssociationEntity.AssociatorType.USER)
        }
    }

    /**
     * SUBMITTER has no association type because it is matched on rfi_v2.submitter rather than
     * through association rows.
     */
    enum class UserFilterType(val associationType: UserOrGroupAssociationEntity.AssociationType?) {
        BALL_IN_COURT(UserOrGroupAssociationEntity.AssociationType.BALL_IN_COURT),
        SUBMITTER(null),
        MANAGER(UserOrGroupAssociationEntity.AssociationType.MANAGER),
        REVIEWERS(UserOrGroupAssociationEntity.AssociationType.REVIEWER)
    }

    /**
     * Snapshot of every filter choice, used only to tell viewData whether any filter is active.
     */
    data class FiltersData(
        val userFilters: UserFilters,
        val dueDateFilter: Optional<FilterDateRange>,
        val statusFilter: Optional<RfiV2StatusBucket>,
        val voidedFilter: Optional<VoidedFilter>
    ) {
        /**
         * True when any user id is selected or any of the three optional filters is present. The
         * search term is not counted here.
         */
        val hasAtLeastOneFilterApplied = userFilters.filterSpecs
            .flatMap { it.userIds }
            .isNotEmpty() || dueDateFilter.isPresent || statusFilter.isPresent || voidedFilter.isPresent
    }

    /**
     * Dropdown item for the voided filter. showVoided feeds the query builder, and the label is
     * read from the string resource.
     */
    data class VoidedFilter(
        val showVoided: Boolean,
        @StringRes val displayStringResource: Int
    ) : AbstractDropdownPopupWindow.ListItem {

        override fun toLabel(resources: Resources): String = resources.getString(displayStringResource)
    }

    /**
     * Each sort type carries its icon, its label and the column expression used in ORDER BY.
     * STATUS sorts on the bucket column of the joined statuses table.
     */
    @Suppress("EnumEntryName")
    enum class RfiV2LogSortType(
        @DrawableRes override val iconResource: Int,
        @StringRes override val stringResource: Int,
        override val sql: String
    ) : RfiV2LogSort {
        NUMBER(
            R.drawable.ic_number,
            R.string.id_number,
            "rfi_v2.number"
        ),
        TITLE(
            R.drawable.ic_text,
            R.string.title,
            "rfi_v2.title"
        ),
        STATUS(
            R.drawable.ic_flag,
            R.string.status,
            "rfi_v2_statuses.bucket"
        )
    }

    /**
     * The query builder appends the direction's sql after each ORDER BY term, including the
     * created_at tie breaker.
     */
    enum class RfiV2LogSortDirection(
        @DrawableRes override val iconResource: Int,
        @StringRes override val stringResource: Int,
        override val sql: String
    ) : RfiV2LogSort {
        ASCENDING(
            R.drawable.ic_sort_up,
            R.string.ascending,
            "ASC"
        ),
        DESCENDING(
            R.drawable.ic_sort_down,
            R.string.descending,
            "DESC"
        )
    }

    /**
     * Shared by both sort enums: an icon, a label and the SQL fragment the query builder uses.
     */
    interface RfiV2LogSort {
        @get:DrawableRes
        val iconResource: Int
        @get:StringRes
        val stringResource: Int
        val sql: String
    }

    /**
     * Rebuilds UserFilters whenever any of the four id lists changes. Each relay's default empty
     * list lets the first combination emit at once.
     */
    private val userFilters: Flowable<UserFilters> =
        Flowable.combineLatest(
            ballInCourtUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST),
            submitterUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST),
            managerUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST),
            reviewersUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST)
        ) { ballersInCourt, submitters, managers, reviewers ->
            UserFilters(
                ballersInCourt,
                submitters,
                managers,
                reviewers
            )
        }.toDistinctAndCached(disposables)

    /**
     * Users linked to this project as default RFI managers, read from association rows. Together
     * with defaultReviewers this decides hasProjectRfiSettings.
     */
    private val defaultManagers: Flowable<List<UserEntity>> =
        userAssociationDao.find(
            "PROJECT",
            projectUid.toString(),
            "DEFAULT_RFI_V2_MANAGER",
            "USER"
        )
            .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())

    private val defaultReviewers: Flowable<List<UserEntity>> =
        userAssociationDao.find(
            "PROJECT",
            projectUid.toString(),
            "DEFAULT_RFI_V2_REVIEWER",
            "USER"
        )
            .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())

    /**
     * A project whose role is null maps to an empty label and so counts as non-admin. Only the
     * exact label admin gives true.
     */
    private val isAdmin: Flowable<Boolean> = projectRepository.observeProjectWithUid(projectUid.toString())
        .map { project -> project.toApp() }
        .map { project -> project.roleJson?.label ?: "" }
        .map { it == "admin" }
        .toDistinctAndCached(disposables)

    /**
     * True only when the project has at least one default manager and at least one default
     * reviewer. It emits only after both lookups have emitted.
     */
    private val hasProjectRfiSettings: Flowable<Boolean> =
        Flowable.combineLatest(
            defaultManagers,
            defaultReviewers
        ) { managers, reviewers ->
            managers.isNotEmpty() && reviewers.isNotEmpty()
        }

    /**
     * Passes a term on only after 400 ms without a further change, so typing does not start one
     * query per keystroke. The initial empty term also waits out this delay.
     */
    private val search: Flowable<String> = searchTermSubject.toFlowable(BackpressureStrategy.LATEST)
        .debounce(400, TimeUnit.MILLISECONDS)

    /**
     * Raised by the setters below and cleared by the query stream after each result.
     */
    private val loading: Flowable<Boolean> = loadingSubject.toFlowable(BackpressureStrategy.LATEST)

    /**
     * Exposed for the screen and also fed into the query and into filtersData.
     */
    val dueDateFilter: Flowable<Optional<FilterDateRange>> =
        dueDateFilterSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .toDistinctAndCached(disposables)

    val statusFilter: Flowable<Optional<RfiV2StatusBucket>> =
        statusFilterSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .toDistinctAndCached(disposables)

    val voidedFilter: Flowable<Optional<VoidedFilter>> =
        voidedFilterSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .toDistinctAndCached(disposables)

    val sortType: Flowable<RfiV2LogSortType> =
        sortTypeSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .toDistinctAndCached(disposables)

    val sortDirection: Flowable<RfiV2LogSortDirection> =
        sortDirectionSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .toDistinctAndCached(disposables)

    private val viewAllFilters: Flowable<Boolean> =
        viewAllFiltersSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .toDistinctAndCached(disposables)

    /**
     * Emits the current rfi list. When the sort, the debounced search or any filter changes, a new
     * query is built, and switchMap drops the previous query's stream in favour of the new one.
     * After each list the loading flag is cleared, and fireViewAnalytics is composed in through
     * DoOnFirstTransformer.
     */
    private val rfiWithStatus: Flowable<List<RfiV2WithStatus>> =
        Flowable.combineLatest(
            sortType,
            sortDirection,
            search,
            userFilters,
            dueDateFilter,
            statusFilter,
            voidedFilter
        ) {
            // Optional filters are unwrapped to nullable values, and the voided filter is reduced
            // to its showVoided flag, so null means no voided choice was made.
            sortType,
            sortDirection,
            search,
            userFilters,
            dueDateFilter,
            statusFilter,
            voidedFilter ->
            RfiV2LogQueryBuilder(
                projectUid,
                sortType,
                sortDirection,
                search,
                userFilters,
                dueDateFilter.orElse(null),
                statusFilter.orElse(null),
                voidedFilter.orElse(null)?.showVoided
            )
                .build()
        }
            .switchMap { query -> rfiWithStatusDao.getQuery(query) }
            .doAfterNext { loadingSubject.accept(false) }
            .compose(DoOnFirstTransformer.doOnFirst(::fireViewAnalytics))
            .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())

    /**
     * Assembles a raw query joining rfi_v2 with its status row, limited to one project and the
     * chosen filters and search, in the chosen order. Every clause is computed once in the
     * constructor; build only wraps the text.
     */
    class RfiV2LogQueryBuilder(
        projectUid: UUID,
        sortType: RfiV2LogSortType,
        sortDirection: RfiV2LogSortDirection,
        searchTerm: String,
        userFilters: UserFilters,
        dueDateFilter: FilterDateRange?,
        statusFilter: RfiV2StatusBucket?,
        showVoidedFilter: Boolean?
    ) {

        // Quotes are doubled so the search term stays inside its SQL string literal
        private val escapedSearchTerm = searchTerm.replace("'", "''")

        // Search term without leading zeroes, used to match rfi numbers
        private val searchTermWithLeadingZeroesStripped = escapedSearchTerm.replaceFirst(Regex("^0+(?!\$)"), "")

        // BETWEEN includes both ends, so rfis due on either boundary date match. With no date
        // filter the clause is empty. The clause ends in AND for the status clause that follows.
        private val dueDateSqlClause = dueDateFilter?.let {
            val fromDate = dueDateFilter.dateRange.from
            val toDate = dueDateFilter.dateRange.to
            " rfi_v2.answer_due_date BETWEEN '$fromDate' AND '$toDate' AND "
        } ?: ""
        private val allStatuses = RfiV2StatusBucket.entries.toList()

        // Voided rfis are left out unless the voided filter asks for them
        private val validStatuses = when {
            // A status choice narrows the list to that bucket, and VOIDED is added only when
            // voided rfis are asked for. Example: a status with showVoided true gives both
            // buckets, while showVoided false or no voided choice gives the bucket alone.
            statusFilter != null -> {
                if (showVoidedFilter == true) {
                    listOf(statusFilter, RfiV2StatusBucket.VOIDED)
                } else {
                    listOf(statusFilter)
                }
            }
            // No status choice but voided rfis shown: every bucket is allowed.
            showVoidedFilter == true -> {
                allStatuses
            }
            else -> {
                // Neither choice: every bucket except VOIDED. This also covers a voided choice
                // whose showVoided is false.
                allStatuses.minus(listOf(RfiV2StatusBucket.VOIDED))
            }
        }
        // Turns the bucket list into an IN list of quoted names, ending in AND before the search
        // group.
        private val statusSqlClause = " rfi_v2_statuses.bucket IN (${validStatuses.joinToString(",") { "'$it'" }}) AND "

        // The search group is always present, and an empty term gives LIKE '%%', which matches any
        // non-null value. Numbers are matched against the term with leading zeroes removed: 007
        // becomes 7, while 000 becomes 0 because the regex keeps the last character.
        private val where = "WHERE rfi_v2.project_uid = '$projectUid' AND ${userFilters.toSql()}$dueDateSqlClause$statusSqlClause" +
            "(rfi_v2.title LIKE '%$escapedSearchTerm%'" +
            " OR rfi_v2.number LIKE '%$searchTermWithLeadingZeroesStripped%'" +
            " OR rfi_v2_statuses.bucket LIKE '%$escapedSearchTerm%'" +
            " OR rfi_v2_statuses.label LIKE '%$escapedSearchTerm%')"

        // Every branch ends with created_at in the same direction, as a tie breaker for rows with
        // equal keys.
        private val orderBy = when (sortType) {
            // The leading CASE gives rows with no number 1 and the others 0. Numbered rfis
            // therefore come first when ascending, and unnumbered ones come first when descending.
            RfiV2LogSortType.NUMBER -> {
                "ORDER BY CASE WHEN ${sortType.sql} IS NULL THEN 1 ELSE 0 END ${sortDirection.sql}, " +
                    "${sortType.sql} ${sortDirection.sql}, rfi_v2.created_at ${sortDirection.sql}"
            }
            RfiV2LogSortType.TITLE -> {
                "ORDER BY ${sortType.sql} COLLATE NOCASE ${sortDirection.sql}, rfi_v2.created_at ${sortDirection.sql}" // COLLATE NOCASE to sort by a-z, not by ACBZ
            }
            // Maps each bucket to its ordinal, so status order follows the enum's declaration
            // order rather than the alphabetical order of bucket names.
            RfiV2LogSortType.STATUS -> {
                "ORDER BY CASE ${
                    RfiV2StatusBucket.entries.joinToString(" ") { bucket -> "WHEN ${sortType.sql} = '$bucket' THEN ${bucket.ordinal}" }
                } END ${sortDirection.sql}, rfi_v2.created_at ${sortDirection.sql}"
            }
        }

        // Columns are aliased with rfi_v2_ and rfi_statuses_ prefixes so that the uid and
        // project_uid columns of the two tables do not collide in the result.
        fun build(): SupportSQLiteQuery = SimpleSQLiteQuery("""
        SELECT
			rfi_v2.answer_due_date AS rfi_v2_answer_due_date,
            rfi_v2.answered_at AS rfi_v2_answered_at,
            rfi_v2.answered_directly_at AS rfi_v2_answered_directly_at,
            rfi_v2.answered_directly_by AS rfi_v2_answered_directly_by,
			rfi_v2.created_at AS rfi_v2_created_at,
			rfi_v2.created_by AS rfi_v2_created_by,
            rfi_v2.deleted_at AS rfi_v2_deleted_at,
			rfi_v2.directions AS rfi_v2_directions,
			rfi_v2.distributed_at AS rfi_v2_distributed_at,
            rfi_v2.distributed_by AS rfi_v2_distributed_by,
            rfi_v2.number AS rfi_v2_number,
			rfi_v2.project_uid AS rfi_v2_project_uid,
			rfi_v2.question AS rfi_v2_question,
			rfi_v2.revision AS rfi_v2_revision,
			rfi_v2.sent_for_review_at AS rfi_v2_sent_for_review_at,
			rfi_v2.sent_for_review_by AS rfi_v2_sent_for_review_by,
			rfi_v2.status_uid AS rfi_v2_status_uid,
			rfi_v2.sub_number AS rfi_v2_sub_number,
			rfi_v2.submitted_at AS rfi_v2_submitted_at,
			rfi_v2.submitter AS rfi_v2_submitter,
			rfi_v2.title AS rfi_v2_title,
			rfi_v2.uid AS rfi_v2_uid,
			rfi_v2.updated_at AS rfi_v2_updated_at,
			rfi_v2.updated_by AS rfi_v2_updated_by,
			rfi_v2.user_created_at AS rfi_v2_user_created_at,
			rfi_v2.voided_at AS rfi_v2_voided_at,
			rfi_v2.voided_by AS rfi_v2_voided_by,

			rfi_v2_statuses.uid AS rfi_statuses_uid,
			rfi_v2_statuses.project_uid AS rfi_statuses_project_uid,
			rfi_v2_statuses.label AS rfi_statuses_label,
			rfi_v2_statuses.bucket AS rfi_statuses_bucket
         
        FROM rfi_v2 INNER JOIN rfi_v2_statuses ON rfi_v2.status_uid = rfi_v2_statuses.uid
         $where $orderBy""")
    }

    /**
     * Everything the screen renders, as one value rebuilt whenever any input stream emits.
     */
    data class ViewData(
        val rfis: List<RfiV2WithStatus>,
        val searchTerm: String,
        val loading: Boolean,
        val hasFilters: Boolean,
        val hasProjectRfiSettings: Boolean,
        val viewAllFilters: Boolean,
        val emptyStateData: EmptyStateData?,
        val showSearchAndFilterActions: Boolean
    ) {
        /**
         * An empty-state illustration with its texts and an optional button. Null text or action
         * fields mean that part is not shown.
         */
        data class EmptyStateData(
            @DrawableRes val imageSrc: Int,
            @StringRes val titleText: Int,
            @StringRes val descriptionText: Int?,
            @StringRes val buttonText: Int?,
            val buttonAction: ButtonAction?
        ) {
            enum class ButtonAction {
                CLEAR_ALL_SEARCH_AND_FILTERS,
                LAUNCH_CREATE
            }

            companion object {
                /**
                 * Checked in order: while loading there is no empty state. No rfis with a search
                 * or filter gives the filtered-out state with a clear button. No rfis otherwise
                 * gives either the create prompt, when the project has default managers and
                 * reviewers, or the not-set-up state, whose description depends on isAdmin. With
                 * rfis present there is none. Example: no rfis, blank search, no filters, no
                 * settings and an admin gives the not-set-up state with the admin text and no
                 * button.
                 */
                fun create(
                    hasRfis: Boolean,
                    searchTerm: String,
                    hasFilters: Boolean,
                    loading: Boolean,
                    hasProjectRfiSettings: Boolean,
                    isAdmin: Boolean
                ): EmptyStateData? {
                    // Evaluated only when a later branch reads it, so the loading case never
                    // computes it.
                    val showEmptyState by lazy {
                        !hasRfis
                    }

                    return when {
                        loading -> null
                        // A term of only spaces is blank and does not count as a search here.
                        showEmptyState && (searchTerm.isNotBlank() || hasFilters) -> {
                            // search term or filters have applied, but no results
                            EmptyStateData(
                                R.drawable.illustration_pages_q_and_a_grey,
                                R.string.rfiv2_log_empty_state_filtered_out_title,
                                null,
                                R.string.rfiv2_log_empty_state_filtered_out_cta,
                                ButtonAction.CLEAR_ALL_SEARCH_AND_FILTERS
                            )
                        }
                        showEmptyState -> {
                            // no rfis yet
                            if (hasProjectRfiSettings) {
                                // project is setup for RFIs
                                EmptyStateData(
                                    R.drawable.illustration_pages_q_and_a,
                                    R.string.rfiv2_log_empty_state_title,
                                    R.string.rfiv2_log_empty_state_description,
                                    R.string.rfiv2_log_empty_state_cta,
                                    ButtonAction.LAUNCH_CREATE
                                )
                            } else {
                                // project is not setup for RFIs
                                EmptyStateData(
                                    R.drawable.illustration_pages_q_and_a_grey,
                                    R.string.rfiv2_log_empty_state_project_not_setup_title,
                                    if (isAdmin) {
                                        R.string.rfiv2_log_empty_state_project_not_setup_description_admin
                                    } else {
                                        R.string.rfiv2_log_empty_state_project_not_setup_description_non_admin
                                    },
                                    null,
                                    null
                                )
                            }
                        }
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Bundles the four filter streams, so viewData gets hasAtLeastOneFilterApplied from a single
     * input.
     */
    private val filtersData = Flowable.combineLatest(
        userFilters,
        dueDateFilter,
        statusFilter,
        voidedFilter
    ) { userFilters, dueDate, statusFilter, voidedFilter ->
        FiltersData(
            userFilters,
            dueDate,
            statusFilter,
            voidedFilter
        )
    }.toDistinctAndCached(disposables)

    /**
     * Emits only after each of the seven inputs has emitted at least once, so nothing appears
     * until the first query result and the debounced search term arrive.
     */
    val viewData: Flowable<ViewData> = Flowable.combineLatest(
        rfiWithStatus,
        search,
        loading,
        filtersData,
        isAdmin,
        hasProjectRfiSettings,
        viewAllFilters
    ) { rfis, search, loading, filtersData, isAdmin, hasProjectRfiSettings, viewAllFilters ->
        val filtersApplied = filtersData.hasAtLeastOneFilterApplied

        // Search and filter actions stay visible while filters or a search are active, even if
        // they hide every rfi, so the user can still undo them.
        ViewData(
            rfis,
            search,
            loading,
            filtersApplied,
            hasProjectRfiSettings,
            viewAllFilters,
            ViewData.EmptyStateData.create(
                rfis.isNotEmpty(),
                search,
                filtersApplied,
                loading,
                hasProjectRfiSettings,
                isAdmin
            ),
            showSearchAndFilterActions = !rfis.isEmpty() || filtersApplied || search.isNotBlank()
        )
    }
        .doOnNext {
            // Logs the search and its result count on every viewData emission while the term is
            // non-blank, not only when the term itself changes.
            if (it.searchTerm.isNotBlank()) {
                rfiAnalytics.logSearch(projectUid.toString(), it.searchTerm, it.rfis.size)
            }
        }
        .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())

    /**
     * Each of these resolves the selected ids of one role filter to user rows for display.
     */
    val ballInCourtFilterUserEntities: Flowable<List<UserEntity>> = ballInCourtUserIdsFilterSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .compose(userIdToEntityTransformer())
    val submitterFilterUserEntities: Flowable<List<UserEntity>> = submitterUserIdsFilterSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .compose(userIdToEntityTransformer())
    val managerFilterUserEntities: Flowable<List<UserEntity>> = managerUserIdsFilterSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .compose(userIdToEntityTransformer())
    val reviewerFilterUserEntities: Flowable<List<UserEntity>> = reviewersUserIdsFilterSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .compose(userIdToEntityTransformer())

    /**
     * The number sort is always paired with descending. Loading is raised only when the type or
     * the direction actually changes, and the query stream clears it after its next result.
     */
    fun sortByNumber() {
        if (sortTypeSubject.value != RfiV2LogSortType.NUMBER || sortDirectionSubject.value != RfiV2LogSortDirection.DESCENDING) loadingSubject.accept(true)
        sortTypeSubject.accept(RfiV2LogSortType.NUMBER)
        sortDirectionSubject.accept(RfiV2LogSortDirection.DESCENDING)
        fireSortAnalytics()
    }

    /**
     * The title and status sorts reset the direction to ascending.
     */
    fun sortByTitle() {
        if (sortTypeSubject.value != RfiV2LogSortType.TITLE || sortDirectionSubject.value != RfiV2LogSortDirection.ASCENDING) loadingSubject.accept(true)
        sortTypeSubject.accept(RfiV2LogSortType.TITLE)
        sortDirectionSubject.accept(RfiV2LogSortDirection.ASCENDING)
        fireSortAnalytics()
    }

    fun sortByStatus() {
        if (sortTypeSubject.value != RfiV2LogSortType.STATUS || sortDirectionSubject.value != RfiV2LogSortDirection.ASCENDING) loadingSubject.accept(true)
        sortTypeSubject.accept(RfiV2LogSortType.STATUS)
        sortDirectionSubject.accept(RfiV2LogSortDirection.ASCENDING)
        fireSortAnalytics()
    }

    /**
     * Keeps the current sort type and changes only the direction.
     */
    fun sortAscending() {
        if (sortDirectionSubject.value != RfiV2LogSortDirection.ASCENDING) loadingSubject.accept(true)
        sortDirectionSubject.accept(RfiV2LogSortDirection.ASCENDING)
        fireSortAnalytics()
    }

    fun sortDescending() {
        if (sortDirectionSubject.value != RfiV2LogSortDirection.DESCENDING) loadingSubject.accept(true)
        sortDirectionSubject.accept(RfiV2LogSortDirection.DESCENDING)
        fireSortAnalytics()
    }

    /**
     * Stored and passed to viewData only; it does not affect the query.
     */
    fun viewAllFilters(viewAll: Boolean) {
        viewAllFiltersSubject.accept(viewAll)
    }

    /**
     * Raises loading on every call, and the new term reaches the query only after the debounce.
     */
    fun search(searchTerm: CharSequence) {
        loadingSubject.accept(true)
        searchTermSubject.accept(searchTerm.toString())
    }

    /**
     * Routes the ids to the relay of the given role. Loading is raised only when the new list is
     * not equal to the current one.
     */
    fun filterUserBy(type: UserFilterType, userIds: List<String>) {
        val subject = when (type) {
            UserFilterType.BALL_IN_COURT -> ballInCourtUserIdsFilterSubject
            UserFilterType.SUBMITTER -> submitterUserIdsFilterSubject
            UserFilterType.MANAGER -> managerUserIdsFilterSubject
            UserFilterType.REVIEWERS -> reviewersUserIdsFilterSubject
        }
        if (subject.value != userIds) loadingSubject.accept(true)
        subject.accept(userIds)
    }

    /**
     * Always stores a present range; clearFilters is the only method here that removes it.
     */
    fun filterDateRangeBy(dateRange: FilterDateRange) {
        if (dueDateFilterSubject.value?.orElse(null) != dateRange) loadingSubject.accept(true)
        dueDateFilterSubject.accept(Optional.of(dateRange))
    }

    fun filterStatusBucketBy(status: RfiV2StatusBucket?) {
        // Compares the unwrapped current value with the new one, so passing null when no status
        // filter is set does not raise loading.
        if (statusFilterSubject.value?.orElse(null) != status) loadingSubject.accept(true)
        // Null clears the status filter.
        statusFilterSubject.accept(Optional.ofNullable(status))
    }

    fun filterVoidedFilterBy(showVoided: VoidedFilter?) {
        // Uses data-class equality, so choosing an item equal to the current one does not raise
        // loading.
        if (voidedFilterSubject.value?.orElse(null) != showVoided) loadingSubject.accept(true)
        // Null clears the voided filter.
        voidedFilterSubject.accept(Optional.ofNullable(showVoided))
    }

    /**
     * Raises loading only if some filter is set, then empties each relay. Each reset is a separate
     * emission into the query stream.
     */
    fun clearFilters() {
        val hasFilters = listOf(
            ballInCourtUserIdsFilterSubject,
            managerUserIdsFilterSubject,
            submitterUserIdsFilterSubject,
            reviewersUserIdsFilterSubject
        ).any { it.value?.isNotEmpty() == true } ||
            dueDateFilterSubject.value?.isPresent == true ||
            statusFilterSubject.value?.isPresent == true ||
            voidedFilterSubject.value?.isPresent == true
        if (hasFilters) loadingSubject.accept(true)
        ballInCourtUserIdsFilterSubject.accept(emptyList())
        managerUserIdsFilterSubject.accept(emptyList())
        submitterUserIdsFilterSubject.accept(emptyList())
        reviewersUserIdsFilterSubject.accept(emptyList())
        dueDateFilterSubject.accept(Optional.empty())
        statusFilterSubject.accept(Optional.empty())
        voidedFilterSubject.accept(Optional.empty())
    }

    /**
     * Moves id lists to the io scheduler, emits an empty list without touching the database when
     * no ids are selected, and switches to the latest lookup whenever the ids change.
     */
    private fun userIdToEntityTransformer() = FlowableTransformer<List<String>, List<UserEntity>> { userIds ->
        userIds
            .observeOn(Schedulers.io())
            .switchMap { ids ->
                if (ids.isEmpty()) {
                    Flowable.just(listOf())
                } else {
                    userDao.fetchByUserIds(ids)
                }
            }
            .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())
    }

    /**
     * Reads the raw relay value, so the recorded term can be newer than the debounced one behind
     * the list on screen.
     */
    fun fireViewRfiDetailAnalytics(rfiV2Uuid: String) {
        rfiAnalytics.detailView(
            projectUid.toString(),
            rfiV2Uuid,
            RfiV2Analytics.DetailSource.RFI_LOG,
            searchTermSubject.value as String
        )
    }

    @VisibleForTesting
    internal fun fireViewAnalytics(rfis: List<RfiV2WithStatus>) {
        if (mode == Mode.LOG) {
            rfiAnalytics.logView(projectUid.toString(), rfis.size)
        }
    }

    /**
     * Zips the first sort type, direction and rfi list into one triple and logs it once. take(1)
     * ends the subscription, which is kept in disposables so onCleared can drop it if it has not
     * finished.
     */
    private fun fireSortAnalytics() {
        val subscription = Flowable.zip(
            sortType,
            sortDirection,
            rfiWithStatus
        ) { sortType, sortDirection, rfis -> Triple(sortType, sortDirection, rfis) }
            .take(1)
            .subscribe(
                { (sortType, sortDirection, rfis) ->
                    rfiAnalytics.logSort(projectUid, sortType, sortDirection, rfis.size)
                },
                Timber::e
            )

        disposables += subscription
    }

    /**
     * Disposes the subscriptions collected by the streams and by the sort analytics before the
     * base cleanup.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Supplies the mode and project uid that the constructor needs besides the application.
     */
    class Factory(
        private val application: Application,
        private val mode: Mode,
        private val projectUid: UUID
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RfiV2LogViewModel(application, mode, projectUid) as T
    }
}
