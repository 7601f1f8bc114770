/*
 * Backs the submittal log screen by keeping each filter, sort choice and search term in its own
 * BehaviorRelay, then combining them into a SubmittalFilterModel that drives a repository query.
 * The query's package list is narrowed in memory by the debounced search term and wrapped in
 * SubmittalLogViewData, with an empty state chosen when nothing is left to show. The public setter
 * methods push new values into the relays and log an analytics event, and the getters expose the
 * same relays as Flowables for the UI. Cached streams register with one shared
 * CompositeDisposable, which onCleared clears.
 */
package com.ixlebex.android.features.submittals.log

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.helpers.rx.DoOnFirstTransformer
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow
import com.ixlebex.android.features.submittals.analytics.SubmittalsAnalytics
import com.ixlebex.android.filters.FilterDateRange
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.DateRange
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatusStrings
import com.ixlebex.pgfoundation.feature.submittals.models.SortModel
import com.ixlebex.pgfoundation.feature.submittals.models.SpecModel
import com.ixlebex.pgfoundation.feature.submittals.models.StatusFilterItem
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalFilterModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalPackageListModel
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalStatusUtil
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalsSortType
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Resolves the project component, repositories and localized status labels once at construction
 * for the given project uid; the application must be an IxleBexApp or construction fails.
 */
class SubmittalLogViewModel(
    application: Application,
    projectUid: String
) : ViewModel() {
    /**
     * Shared by every toDistinctAndCached and toDistinctAndCachedOnScheduler call below, so
     * clearing it in onCleared covers all cached streams together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Throws ClassCastException if the Application is not a IxleBexApp.
     */
    private val app = application as IxleBexApp

    // Analytics
    internal val pgProjectUid = ProjectUid(projectUid)

    /**
     * Every filter, sort, search, view and package-selection event in this class is reported
     * through this one analytics object.
     */
    internal val analytics = app.getProjectComponent(pgProjectUid).analytics.submittals

    // Search
    internal val search: Flowable<String>

    // RxJava Relays
    private val searchTermSubject = BehaviorRelay.createDefault("")

    // Repositories
    private val pgFoundationProjectContext = app.pgFoundationContext.projectContext(pgProjectUid)

    /**
     * Queried in viewData with a fresh SubmittalFilterModel each time any filter or sort value
     * changes.
     */
    private val submittalPackageRepository = pgFoundationProjectContext.objectRepository.submittalPackageRepository
    /**
     * Only used by statuses, to build the status filter choices.
     */
    private val submittalReviewResponseRepository =
        pgFoundationProjectContext.objectRepository.submittalReviewResponseRepository

    /**
     * The same label set goes to both packageList and getFilterStatusItems, so list rows and
     * status filter entries share wording.
     */
    private val submittalPackageStatusStrings =
        SubmittalPackageStatusStrings(
            awaitingSubmission = app.getString(R.string.submittal_status_awaiting_submission),
            initialStatus = app.getString(R.string.submittal_status_requested),
            reviseAndResubmit = app.getString(R.string.submittal_status_revise_resubmit),
            inGcReview = app.getString(R.string.submittal_status_in_review),
            approved = app.getString(R.string.submittal_status_approved),
            published = app.getString(R.string.submittal_status_published),
            void = app.getString(R.string.submittal_status_void),
            finalizeReview = app.getString(R.string.submittal_status_finalize_review),
            awaitingReview = app.getString(R.string.submittal_status_awaiting_review),
            unknown = app.getString(R.string.submittal_status_unknown)
        )

    /**
     * Property initializers and init blocks run in source order, so this block must stay below
     * searchTermSubject; moved above it, the relay would still be null here.
     */
    init {
        // Debounce drops terms typed within 400 ms of each other, for example "p", "pu", "pump"
        // typed quickly yields only "pump", and it also delays the initial "" by 400 ms.
        search = searchTermSubject.toFlowable(BackpressureStrategy.LATEST).debounce(400, TimeUnit.MILLISECONDS)
    }

    /**
     * Each user filter relay starts with an empty list, so combineLatest in viewData has a value
     * for every category from the start.
     */
    private val ballInCourtUserIdsFilterSubject = BehaviorRelay.createDefault(emptyList<ProjectUserOrGroup>())
    internal val ballInCourtFilterUserEntities =
        ballInCourtUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST)

    private val submitterUserIdsFilterSubject = BehaviorRelay.createDefault(emptyList<ProjectUserOrGroup>())
    internal val submitterFilterUserEntities =
        submitterUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST)

    private val managerUserIdsFilterSubject = BehaviorRelay.createDefault(emptyList<ProjectUserOrGroup>())
    internal val managerFilterUserEntities =
        managerUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST)

    private val reviewersUserIdsFilterSubject = BehaviorRelay.createDefault(emptyList<ProjectUserOrGroup>())
    internal val reviewerFilterUserEntities =
        reviewersUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST)

    private val watchersUserIdsFilterSubject = BehaviorRelay.createDefault(emptyList<ProjectUserOrGroup>())
    internal val watcherFilterUserEntities =
        watchersUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST)

    fun getBallInCourtFilterUserEntities(): Flowable<List<ProjectUserOrGroup>> = ballInCourtFilterUserEntities

    fun getSubmitterFilterUserEntities(): Flowable<List<ProjectUserOrGroup>> = submitterFilterUserEntities

    fun getManagerFilterUserEntities(): Flowable<List<ProjectUserOrGroup>> = managerFilterUserEntities

    fun getReviewerFilterUserEntities(): Flowable<List<ProjectUserOrGroup>> = reviewerFilterUserEntities

    fun getWatcherFilterUserEntities(): Flowable<List<ProjectUserOrGroup>> = watcherFilterUserEntities

    /**
     * An empty Optional means no due date filter and becomes null in the filter model; only
     * filterDateRangeBy sets it and only clearFilters empties it again.
     */
    private val dueDateFilterSubject = BehaviorRelay.createDefault(Optional.empty<FilterDateRange>())
    internal val dueDateFilter = dueDateFilterSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .toDistinctAndCached(disposables)

    /**
     * Starts as HideVoided, whose showVoided false turns into null in the filter model.
     */
    private val voidedFilterSubject = BehaviorRelay.createDefault(VoidedFilter.HideVoided)
    internal val voidedFilter = voidedFilterSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .toDistinctAndCached(disposables)

    /**
     * Empty means no status bucket is selected; the selected item's data is passed to the filter
     * model.
     */
    private val statusFilterSubject = BehaviorRelay.createDefault(Optional.empty<StatusItem>())
    internal val statusFilter = statusFilterSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .toDistinctAndCached(disposables)

    private val specSectionFilterSubject = BehaviorRelay.createDefault(emptyList<SpecModel>())
    internal val specSectionFilter = specSectionFilterSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .toDistinctAndCached(disposables)

    /**
     * Defaults to sorting by number; paired with the true default direction below.
     */
    private val sortSubject = BehaviorRelay.createDefault(SubmittalsSortType.NUMBER)
    internal val sortBy = sortSubject.toFlowable(BackpressureStrategy.LATEST)
        .toDistinctAndCached(disposables)

    /**
     * True means ascending, matching the isAscending parameter of sortOrder.
     */
    private val sortDirectionSubject = BehaviorRelay.createDefault(true)
    internal val sortDirection = sortDirectionSubject.toFlowable(BackpressureStrategy.LATEST)
        .toDistinctAndCached(disposables)

    /**
     * Only a UI toggle; it is not one of the viewData sources, so changing it never triggers a new
     * query.
     */
    private val viewAllFiltersSubject = BehaviorRelay.createDefault(false)

    internal val viewAllFilters = viewAllFiltersSubject.toFlowable(BackpressureStrategy.LATEST)
        .toDistinctAndCached(disposables)

    /**
     * The source order fixes the index used for each cast inside the lambda, so adding or
     * reordering a source means updating every index; switchMap drops the previous repository
     * query whenever a new model arrives, the first emitted value is reported to
     * analytics.logView, and the result is cached on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    internal val viewData = Flowable.combineLatest<Any, SubmittalFilterModel>(
        listOf(
            ballInCourtUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST),
            submitterUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST),
            managerUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST),
            reviewersUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST),
            watchersUserIdsFilterSubject.toFlowable(BackpressureStrategy.LATEST),
            dueDateFilter,
            voidedFilter,
            specSectionFilter,
            statusFilter,
            sortBy,
            sortDirection
        )
    ) { values ->
        val ballInCourtFilters = values[0] as List<ProjectUserOrGroup>
        val submitterFilters = values[1] as List<ProjectUserOrGroup>
        val managerFilters = values[2] as List<ProjectUserOrGroup>
        val reviewerFilters = values[3] as List<ProjectUserOrGroup>
        val watcherFilters = values[4] as List<ProjectUserOrGroup>
        val dueDate = values[5] as Optional<FilterDateRange>
        val voidedFilters = values[6] as VoidedFilter
        val specSections = values[7] as List<SpecModel>
        val status = values[8] as Optional<StatusItem>
        val sortBy = values[9] as SubmittalsSortType
        val sortDirection = values[10] as Boolean
        // User filters are reduced to uid lists, and voided, status and due date turn into null
        // when not set, so an untouched filter adds no criterion.
        SubmittalFilterModel(
            ballInCourtFilters.map { it.uid },
            submitterFilters.map { it.uid },
            managerFilters.map { it.uid },
            reviewerFilters.map { it.uid },
            watcherFilters.map { it.uid },
            if (voidedFilters.showVoided) true else null,
            if (status.isPresent) status.get().data else null,
            specSections,
            if (dueDate.isPresent) {
                // Both ends of the chosen range are wrapped as RelativeDate values to build the
                // repository's DateRange.
                dueDate.get().dateRange.let { DateRange(RelativeDate(it.from), RelativeDate(it.to)) }
            } else {
                null
            },
            SortModel(sortBy, sortDirection)
        )
    }
        .switchMap { submittalFilterModel ->
            submittalPackageRepository.packageList(submittalFilterModel, submittalPackageStatusStrings)
                .flowableList()
                .switchMap { packages ->
                    if (packages.isEmpty() && submittalFilterModel.isEmpty()) {
                        // An empty result under an empty filter model means the project truly has
                        // no packages, so this branch skips the search stream and ignores any
                        // typed term.
                        Flowable.just(
                            SubmittalLogViewData(
                                packages,
                                EmptyState(
                                    R.string.submittal_log_empty_state_no_packages_title,
                                    R.drawable.illustration_pages_photo,
                                    R.string.submittal_log_empty_state_no_packages_text,
                                    null,
                                    false
                                )
                            )
                        )
                    } else {
                        // The relay replays its latest term to each new subscription, so every
                        // package list re-emission passes through the 400 ms debounce before it
                        // reaches the screen.
                        search.map {
                            if (it.isEmpty()) {
                                packages
                            } else {
                                // Logged for each non-empty term applied, including when the same
                                // term is re-applied to a newly emitted package list.
                                analytics.search(pgProjectUid.uidString, it)
                                packages.filter { packageModel ->
                                    validatePackageSearch(it, packageModel)
                                }
                            }
                        }
                            .map {
                                // Reached when filters or search remove every package, for example
                                // packages exist but the term "xyz" matches none, so the filter
                                // empty state with its button is shown.
                                if (it.isEmpty()) {
                                    SubmittalLogViewData(
                                        it,
                                        EmptyState(
                                            title = R.string.submittal_log_empty_state_packages_filter_title,
                                            imageSrc = R.drawable.illustration_pages_photo_grey,
                                            buttonText = R.string.submittal_log_empty_state_packages_filter_button
                                        )
                                    )
                                } else {
                                    // Built without an explicit empty state because the filtered
                                    // list has at least one package.
                                    SubmittalLogViewData(it)
                                }
                            }
                    }
                }
        }
        .compose(
            DoOnFirstTransformer.doOnFirst<SubmittalLogViewData> { data ->
                analytics.logView(projectUid, data.submittalPackages.isEmpty())
            }
        )
        .toDistinctAndCachedOnScheduler(disposables, scheduler = AndroidSchedulers.mainThread())

    fun getViewData(): Flowable<SubmittalLogViewData> {
        return viewData
    }

    /**
     * The term is stored as a String and only reaches viewData after the debounce in search.
     */
    fun search(searchTerm: CharSequence) {
        searchTermSubject.accept(searchTerm.toString())
    }

    /**
     * Each call replaces the whole selection for one category, so passing an empty list clears
     * that category; analytics is logged before the relay is updated.
     */
    fun filterUserBy(type: UserFilterType, userIds: List<ProjectUserOrGroup>) {
        when (type) {
            UserFilterType.BALL_IN_COURT -> {
                analytics.filter(pgProjectUid.uidString, SubmittalsAnalytics.FilterType.BALL_IN_COURT)
                ballInCourtUserIdsFilterSubject.accept(userIds)
            }
            UserFilterType.SUBMITTER -> {
                analytics.filter(pgProjectUid.uidString, SubmittalsAnalytics.FilterType.SUBMITTER)
                submitterUserIdsFilterSubject.accept(userIds)
            }
            UserFilterType.MANAGER -> {
                analytics.filter(pgProjectUid.uidString, SubmittalsAnalytics.FilterType.MANAGER)
                managerUserIdsFilterSubject.accept(userIds)
            }
            UserFilterType.REVIEWERS -> {
                analytics.filter(pgProjectUid.uidString, SubmittalsAnalytics.FilterType.REVIEWERS)
                reviewersUserIdsFilterSubject.accept(userIds)
            }
            UserFilterType.WATCHERS -> {
                analytics.filter(pgProjectUid.uidString, SubmittalsAnalytics.FilterType.WATCHERS)
                watchersUserIdsFilterSubject.accept(userIds)
            }
            else -> {
                // Default to not doing anything if you don't know the type
            }
        }
    }

    /**
     * Always wraps the range in a present Optional; there is no matching call here to clear only
     * the due date.
     */
    fun filterDateRangeBy(dateRange: FilterDateRange) {
        analytics.filter(pgProjectUid.uidString, SubmittalsAnalytics.FilterType.DUE_DATE)
        dueDateFilterSubject.accept(Optional.of(dateRange))
    }

    /**
     * The voided choice is logged as a boolean string alongside the filter type.
     */
    fun filterVoidedFilterBy(showVoided: VoidedFilter) {
        analytics.filter(
            pgProjectUid.uidString,
            SubmittalsAnalytics.FilterType.VOIDED,
            analytics.getBooleanString(showVoided.showVoided)
        )
        voidedFilterSubject.accept(showVoided)
    }

    fun getVoidedFilter(): Flowable<VoidedFilter> = voidedFilter

    /**
     * The analytics label is the status item's data label, or null when no item is passed.
     */
    fun filterStatusBucketBy(status: StatusItem?) {
        analytics.filter(pgProjectUid.uidString, SubmittalsAnalytics.FilterType.STATUS, status?.data?.label)
        statusFilterSubject.accept(Optional.of(status))
    }

    fun getStatusFilter(): Flowable<Optional<StatusItem>> = statusFilter

    fun getDueDateFilter(): Flowable<Optional<FilterDateRange>> = dueDateFilter

    fun filterSpecSectionBy(specSection: List<SpecModel>) {
        analytics.filter(pgProjectUid.uidString, SubmittalsAnalytics.FilterType.SPEC_SECTION)
        specSectionFilterSubject.accept(specSection)
    }

    fun getSpecSectionFilter(): Flowable<List<SpecModel>> = specSectionFilter

    /**
     * Logs the new sort type with the direction currently held, falling back to ascending if the
     * relay has no value.
     */
    fun sortBy(type: SubmittalsSortType) {
        analytics.sort(pgProjectUid.uidString, type, sortDirectionSubject.value ?: true)
        sortSubject.accept(type)
    }

    fun getSortBy(): Flowable<SubmittalsSortType> = sortBy

    /**
     * Logs the direction with the sort type currently held, falling back to NUMBER.
     */
    fun sortOrder(isAscending: Boolean) {
        analytics.sort(pgProjectUid.uidString, sortSubject.value ?: SubmittalsSortType.NUMBER, isAscending)
        sortDirectionSubject.accept(isAscending)
    }

    fun getSortDirection(): Flowable<Boolean> = sortDirection

    /**
     * Only reports the selection to analytics; no view state changes.
     */
    fun packageSelected(packageUid: String) {
        analytics.packageDetails(pgProjectUid.uidString, packageUid)
    }

    /**
     * Rebuilds the StatusItem list each time the review response repository emits; this stream is
     * not passed through toDistinctAndCached.
     */
    internal val statuses = submittalReviewResponseRepository.getResponses()
        .flowableList()
        .map { responses ->
            SubmittalStatusUtil.getFilterStatusItems(responses, submittalPackageStatusStrings)
                .map {
                    StatusItem(it)
                }
        }

    /**
     * Resets only the filters; the sort type, sort direction, search term and view-all toggle keep
     * their values. Each accept can emit a new combined model, and switchMap drops the queries
     * started for the in-between states.
     */
    fun clearFilters() {
        ballInCourtUserIdsFilterSubject.accept(emptyList())
        managerUserIdsFilterSubject.accept(emptyList())
        submitterUserIdsFilterSubject.accept(emptyList())
        reviewersUserIdsFilterSubject.accept(emptyList())
        watchersUserIdsFilterSubject.accept(emptyList())
        dueDateFilterSubject.accept(Optional.empty())
        statusFilterSubject.accept(Optional.empty())
        voidedFilterSubject.accept(VoidedFilter.HideVoided)
        specSectionFilterSubject.accept(emptyList())
    }

    /**
     * Pushed through toDistinctAndCached, so repeating the current value emits nothing new.
     */
    fun viewAllFilters(viewAll: Boolean) {
        viewAllFiltersSubject.accept(viewAll)
    }

    fun getViewAllFilters(): Flowable<Boolean> = viewAllFilters

    fun getStatuses(): Flowable<List<StatusItem>> = statuses

    /**
     * Matches case-insensitively by substring against name, spec section, spec section name and
     * custom spec section, for example "pump" matches a name of "Main PUMP Room". A null field
     * counts as no match, and an empty query never reaches here because viewData keeps the full
     * list for "".
     */
    internal fun validatePackageSearch(
        query: String,
        packageModel: SubmittalPackageListModel
    ): Boolean {
        val term = query.lowercase(Locale.getDefault())

        // The first matching field short-circuits the remaining checks.
        return when {
            packageModel.name?.lowercase(Locale.getDefault())?.contains(term) == true -> true
            packageModel.specSection?.lowercase(Locale.getDefault())?.contains(term) == true -> true
            packageModel.specSectionName?.lowercase(Locale.getDefault())?.contains(term) == true -> true
            packageModel.customSpecSection?.lowercase(Locale.getDefault())?.contains(term) == true -> true
            else -> false
        }
    }

    /**
     * Wraps a StatusFilterItem so the dropdown shows its label as is, without a resource lookup.
     */
    data class StatusItem(val data: StatusFilterItem) :
        AbstractDropdownPopupWindow.ListItem {
        override fun toLabel(resources: Resources): String {
            return data.label
        }
    }

    /**
     * Each entry pairs the flag sent to the filter model with the string resource shown in the
     * dropdown.
     */
    enum class VoidedFilter(val showVoided: Boolean, val displayStringResource: Int) :
        AbstractDropdownPopupWindow.ListItem {
        ShowVoided(
            true,
            R.string.submittal_log_filter_voided_show
        ),
        HideVoided(
            false,
            R.string.submittal_log_filter_voided_hide
        );

        override fun toLabel(resources: Resources): String = resources.getString(displayStringResource)
    }

    /**
     * Picks which relay filterUserBy updates and which analytics filter type it logs.
     */
    enum class UserFilterType {
        BALL_IN_COURT,
        SUBMITTER,
        MANAGER,
        REVIEWERS,
        WATCHERS
    }

    /**
     * Disposes the cached subscriptions before the ViewModel is torn down.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
