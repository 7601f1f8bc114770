/*
 * Drives a project's field report instance list. Three subjects hold the list selection, the
 * status filter and the sort order, and combineLatest merges them. Each change switches to a
 * repository query, and the rows are wrapped in instance view models and grouped into titled
 * sections. Nothing is listed until a selection arrives through setTypeSelection, onSelect or
 * assignedToMeChosen, because the selection subject has no default. Picked or newly created
 * instances go out through the selected subject, with analytics sent alongside, and title, create
 * and filter flags are mapped from the same selection.
 */
package com.ixlebex.android.fieldreports.instancesList

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.core.forms.Status as PGStatus
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.dmodel.repository.FieldReportsInstanceViewModelRepository
import com.ixlebex.android.dmodel.repository.FieldReportsRepository
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.contributionType
import com.ixlebex.android.extensions.numberOfContributors
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceDaoHelper
import com.ixlebex.android.fieldreports.instance.FieldReportInstanceViewModel
import com.ixlebex.android.fieldreports.types.FieldReportTypeSelection
import com.ixlebex.android.parsers.json.fieldreports.FieldReportException
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class FieldReportInstancesListViewModel constructor(
    private val context: Context,
    val projectUid: ProjectUid
) : ViewModel() {
    /**
     * Chooses how toSections groups instances into sections; STATUS is the starting value of the
     * sortBy subject.
     */
    enum class SortBy constructor(val column: String) {
        STATUS("status"),
        DATE("report_date"),
        CREATOR("created_by"),
        REPORT_TYPE("template_type_name")
    }

    /**
     * One section header and the instances under it, kept in the order toSections produced.
     */
    data class ListSection constructor(val sectionTitle: String, val instances: List<FieldReportInstanceViewModel>)

    private val app = IxleBexApp.getApp(context)
    private val projectMode = app.getProjectComponent(projectUid).projectMode
    private val projectFlags = app.getProjectComponent(projectUid).projectFlags
    private val repo = FieldReportsRepository(
        context = context,
        projectMode = projectMode,
        apiService = app.cacahueteService,
        fieldReportInstanceDaoHelper = FieldReportInstanceDaoHelper(
            context = app,
            weatherRelationshipDao = app.pgDatabase.weatherRelationshipDao,
            dailyWeatherDao = app.pgDatabase.dailyWeatherDao,
            pgfValuesRowDao = app.pgDatabase.pgfValuesRowDao
        ),
        fieldReportsReferenceRepository = app.getProjectComponent(projectUid).fieldReportsReferenceRepository,
        formSectionRepository = app.getProjectComponent(projectUid).formSectionRepository,
        projectFeatureFlags = app.getProjectComponent(projectUid).projectFlags,
        formFileRepository = app.getProjectComponent(projectUid).formFileRepository,
        binaryResourceDownloader = app.getProjectComponent(projectUid).binaryResourceDownloader,
        resourceFetcher = app.getProjectComponent(projectUid).resourceFetcher,
        fieldReportAnalytics = app.getProjectComponent(projectUid).fieldReportAnalytics
    )
    private val instanceViewModelRepository = FieldReportsInstanceViewModelRepository(IxleBexApp.getApp(context))
    private val instancesRepo = (context.applicationContext as ProjectComponentProvider).getProjectComponent(projectUid).fieldReportsInstanceRepository
    private val analytics = (context.applicationContext as ProjectComponentProvider).getProjectComponent(projectUid).analytics.fieldReport
    /**
     * Has no initial value, so instancesSections, listTitle, canCreateNew and canFilter stay
     * silent until a selection is pushed.
     */
    private val instancesListSelectionType = BehaviorSubject.create<InstancesListSelectionType>()
    /**
     * Starts with draft and submitted, so archived instances stay hidden until addStatusFilter
     * adds ARCHIVED.
     */
    private val statusFilter = BehaviorSubject.createDefault<Set<PGStatus>>(setOf(PGStatus.DRAFT, PGStatus.SUBMITTED))
    private val sortBy = BehaviorSubject.createDefault(SortBy.STATUS)
    /**
     * A PublishSubject, so a selection emitted before the screen subscribes is not delivered
     * later.
     */
    private val selected = PublishSubject.create<FieldReportInstanceEntity>()
    private val permissionManager = PGPermissionManager.getInstance(context)
    private val disposables = CompositeDisposable()
    /**
     * View models from the latest grouping, kept so their disposables can be cleared when the next
     * grouping replaces them and in onCleared.
     */
    private var instanceViewModels: List<FieldReportInstanceViewModel> = listOf()
    /**
     * True only when the project flag is on and the project is in BUILD mode; it is passed to the
     * creation analytics event.
     */
    private val isSectionAssignmentEnabled = projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_SECTION_ASSIGNMENT) &&
                                             projectMode == ProjectMode.BUILD
    /**
     * The destructuring keeps only selection and status filter; the sort order is read from its
     * subject inside toSections. A sort change still makes combineLatest emit and re-runs the
     * query. replay(1).refCount() shares one upstream among subscribers, hands the last sections
     * to late ones and drops the upstream when the last one leaves.
     */
    val instancesSections: Flowable<List<ListSection>> =
        Observable.combineLatest(instancesListSelectionType, statusFilter, sortBy, Function3<InstancesListSelectionType, Set<PGStatus>, SortBy, Triple<InstancesListSelectionType, Set<PGStatus>, SortBy>> { selection, statusFilter, sortBy ->
            Triple(
                selection,
                statusFilter,
                sortBy
            )
        })
            .toFlowable(BackpressureStrategy.BUFFER)
            .switchMap { (selection, statusFilter) ->
                when (selection) {
                    is InstancesListSelectionType.SingleReportType -> instancesRepo.instancesFlowable(
                        app.preferences.currentUserId!!,
                        selection.type,
                        statusFilter
                    )
                    // The assigned-to-me query ignores both the status filter and the current user
                    // id passed in the other branch.
                    InstancesListSelectionType.AssignedToMe -> instancesRepo.draftInstancesAssignedToMe()
                }
            }
            .map(::toSections)
            .replay(1)
            .refCount()


    override fun onCleared() {
        super.onCleared()

        // Disposes the analytics subscriptions from assignedToMeChosen and onCreateNew's flows;
        // the instance view models are cleared separately below.
        disposables.clear()
        instanceViewModels.forEach(FieldReportInstanceViewModel::clearDisposables)
    }

    fun assignedToMeChosen() {
        // The sort is pushed before the selection, so the emission caused by the selection already
        // groups by report type.
        setSortBy(SortBy.REPORT_TYPE)
        instancesListSelectionType.onNext(InstancesListSelectionType.AssignedToMe)
        // take(1) reads the draft count once for the quick filter event; the event label string is
        // sent as it stands.
        instancesRepo.draftsAssignedToMe().take(1).subscribe {
            analytics.fieldReportTypeQuickFilter("assigned_to_ne", it.size, projectUid.uidString)
        }.addTo(disposables)
    }

    /**
     * Runs on every query result: the previous view models' disposables are cleared before the
     * field is replaced, so they don't keep running.
     */
    private fun toSections(instances: List<FieldReportInstanceEntity>): List<ListSection> {
        instanceViewModels.forEach(FieldReportInstanceViewModel::clearDisposables)
        instanceViewModels = instances.map(instanceViewModelRepository::getInstanceViewModel)

        // The sort is read from the subject's current value at mapping time rather than from the
        // combined triple.
        val instanceSectionsBySortBy = when (sortBy.value) {
            /**
             * Group file reports by [FieldReportInstanceViewModel.status].  Ensure that Draft is always the first section
             * and that Archived is always the last one.  The remaining sections are order naturally.
             */
            SortBy.STATUS -> {
                val draftStatus = context.getString(PGStatus.DRAFT.displayString())
                val archivedStatus = context.getString(PGStatus.ARCHIVED.displayString())
                // Example: groups titled draft, archived, Y and X come out as draft, X, Y,
                // archived, with the middle ones ordered by plain string comparison of their
                // display titles.
                instanceViewModels
                    .groupBy { context.getString(it.status().displayString()) }
                    .toSortedMap(Comparator { o1, o2 ->
                        when {
                            o1 == draftStatus -> -1
                            o2 == draftStatus -> 1
                            o1 == archivedStatus -> 1
                            o2 == archivedStatus -> -1
                            else -> o1.compareTo(o2)
                        }
                    })
            }

            // Group file reports by the creator of their field report instance.
            SortBy.CREATOR -> instanceViewModels.groupBy { it.fieldReportInstance().createdBy }

            /**
             * Group file reports by [FieldReportInstanceViewModel.reportDate], newest date first.  Section headers
             * are displayed using [LocalDateUtils.toDisplayString].
             */
            SortBy.DATE -> instanceViewModels
                .sortedByDescending { it.reportDate() }
                .groupBy { it.reportDate() }
                .mapKeys { LocalDateUtils.toDisplayString(it.key) }

            // Group file reports by their template type name, most recently updated first
            SortBy.REPORT_TYPE -> instanceViewModels
                .sortedByDescending { it.fieldReportInstance().updatedAt }
                .groupBy { it.fieldReportInstance().templateTypeName }
                .mapKeys { it.key!! }

            // No sort by selected, so there are no sections
            null -> mapOf()
        }

        // Creator sections are titled with the count alone, e.g. "(3)", without the creator's
        // name.
        return if (sortBy.value == SortBy.CREATOR) {
            instanceSectionsBySortBy.map { (grouping, reports) ->
                ListSection("(${reports.count()})", reports)
            }
        } else if (sortBy.value == SortBy.REPORT_TYPE) {
            // Report type sections use the template type name alone, without a count.
            instanceSectionsBySortBy.map { (reportTypeName, reports) ->
                ListSection(reportTypeName, reports)
            }
        } else {
            // Status and date sections get "key (count)" from getSectionTitle, e.g. a date key
            // with two reports becomes "key (2)".
            instanceSectionsBySortBy.map { (grouping, reports) ->
                ListSection(getSectionTitle(grouping to reports), reports)
            }
        }
    }

    /**
     * Only single report type selections are accepted; any other type is logged as an exception
     * and the list stays as it was.
     */
    fun setTypeSelection(selection: FieldReportTypeSelection) {
        if (selection.type() is InstancesListSelectionType.SingleReportType) {
            instancesListSelectionType.onNext(InstancesListSelectionType.SingleReportType((selection.type() as InstancesListSelectionType.SingleReportType).type))

            // An auto-select instance is opened once and then reset, so the same selection object
            // will not open it again.
            selection.autoSelectInstance()?.let {
                onSelect(it)
                selection.resetAutoSelect()
            }
        } else {
            Timber.e(FieldReportException("Attempting to set incorrect field report type selection ${selection.type()}"))
        }
    }

    /**
     * Returned as an Observable so callers can't push values; being a BehaviorSubject, it replays
     * the current set to each new subscriber.
     */
    fun statusFilter(): Observable<Set<PGStatus>> = statusFilter

    /**
     * Adding a status that is already present is logged and ignored; otherwise analytics are
     * checked before the larger set is emitted.
     */
    fun addStatusFilter(status: PGStatus) {
        statusFilter.value?.run {
            when {
                contains(status) -> Timber.e("Requested to add an existing status filter: $status")
                else -> {
                    checkStatusTypeAndSendErrorOrAnalytics(isAddStatusFilter = true, status = status)

                    // Emitting the new set makes combineLatest re-run the instance query with it.
                    statusFilter.onNext(this + status)
                }
            }
        }
    }

    /**
     * Mirror of addStatusFilter: removing an absent status is logged and ignored, and only a real
     * removal emits a smaller set.
     */
    fun removeStatusFilter(status: PGStatus) {
        statusFilter.value?.run {
            when {
                !contains(status) -> Timber.e("Requested to remove an non-existing status filter: $status")
                else -> {
                    checkStatusTypeAndSendErrorOrAnalytics(isAddStatusFilter = false, status = status)

                    statusFilter.onNext(this - status)
                }
            }
        }
    }

    /**
     * Only ARCHIVED has an analytics event, sent with showArchived true when added and false when
     * removed; any other status is only logged.
     */
    private fun checkStatusTypeAndSendErrorOrAnalytics(isAddStatusFilter: Boolean, status: PGStatus) {
        when (status) {
            PGStatus.ARCHIVED -> {
                when {
                    // With no selection yet, nothing is sent or logged; an assigned-to-me
                    // selection logs an exception instead of sending the event.
                    instancesListSelectionType.value != null ->
                        if (instancesListSelectionType.value is InstancesListSelectionType.SingleReportType) {
                            analytics.filterInstances((instancesListSelectionType.value as InstancesListSelectionType.SingleReportType).type, showArchived = isAddStatusFilter)
                        } else {
                            Timber.e(FieldReportException("Unable to ${if (isAddStatusFilter) "add" else "remove"} status filter for instances list type ${instancesListSelectionType.value.toString()}"))
                        }
                }
            }

            else -> Timber.e("Missing analytics api for status $status")
        }
    }

    fun setSortBy(sortBy: SortBy) {
        this.sortBy.onNext(sortBy)
    }

    /**
     * The lint check is suppressed because the subscription is not stored; take(1) ends it after
     * the first zipped pair.
     */
    @SuppressLint("CheckResult")
    fun onSelect(fieldReportInstance: FieldReportInstanceEntity) {
        selected.onNext(fieldReportInstance)

        // zip pairs the report type with the user's group memberships so permissions can be worked
        // out for the view event; a null templateTypeUid throws here.
        Flowable.zip(
            repo.fieldReportTypeFlowable(fieldReportInstance.templateTypeUid!!),
            repo.currentUserGroupMemberships()
        ) { type, memberships ->
            analytics.viewInstance(
                instance = fieldReportInstance,
                canSubmit = permissionManager.canSubmitReports(type, memberships),
                canReview = permissionManager.canReviewReports(type, memberships),
                canManage = permissionManager.canManageReports(type, memberships),
                reportContributionType = type.contributionType(),
                numAssignees = type.numberOfContributors()
            )
        }.take(1).subscribe()
    }

    /**
     * The Single emits once setTypeSelection has run on the main thread; singleOrError fails it if
     * the source completes empty or emits more than one item.
     */
    fun onSelect(fieldReportTypeUid: String, autoSelectInstanceUid: String?): Single<Unit> {
        return if (autoSelectInstanceUid != null) {
            val reportTypeFlowable = repo.fieldReportTypeFlowable(fieldReportTypeUid)
            val reportInstanceFlowable = instancesRepo.instanceFromUid(autoSelectInstanceUid)

            Observables.zip(
                reportTypeFlowable.toObservable(),
                reportInstanceFlowable.toObservable()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .map { (type, instances) ->
                    val instance = if (instances.isEmpty()) null else instances[0]
                    // Runs on the main thread because setTypeSelection pushes into subjects the
                    // screen observes and may call onSelect.
                    setTypeSelection(FieldReportTypeSelection(InstancesListSelectionType.SingleReportType(type), instance))
                }
                .singleOrError()
        } else {
            repo.fieldReportTypeFlowable(fieldReportTypeUid)
                .observeOn(AndroidSchedulers.mainThread())
                .map { type ->
                    setTypeSelection(FieldReportTypeSelection(InstancesListSelectionType.SingleReportType(type), null))
                }
                .singleOrError()
        }
    }

    /**
     * Creation only works for a single report type selection; with no selection it does nothing,
     * and assigned-to-me logs an exception.
     */
    fun onCreateNew() {
        when (val type = instancesListSelectionType.value) {
            is InstancesListSelectionType.SingleReportType -> {
                try {
                    // The create event is sent before the instance is saved, so it is recorded
                    // even if creation then throws.
                    analytics.create(
                        type.type,
                        FieldReportAnalytics.CreationSource.InstanceLog,
                        type.type.contributionType(),
                        type.type.numberOfContributors(),
                        isSectionAssignmentEnabled = isSectionAssignmentEnabled
                    )

                    // The saved entity is emitted on selected so observers open it like a picked
                    // instance; any exception here is logged, not rethrown.
                    val fr = repo.createAndSaveInstance(type.type)
                    selected.onNext(fr)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            null -> Unit
            else -> Timber.e(FieldReportException("Not able to create a new field report instance for this filter type $type"))
        }
    }

    fun selected(): Observable<FieldReportInstanceEntity> = selected

    /**
     * Maps the selection to a title: the report type's name, or a fixed string resource for
     * assigned-to-me.
     */
    fun listTitle(): Observable<String> = instancesListSelectionType.map { selection ->
        when (selection) {
            is InstancesListSelectionType.SingleReportType -> selection.type.name
            InstancesListSelectionType.AssignedToMe -> context.getString(R.string.field_reports_instances_list_assigned_filter_title)
        }
    }

    /**
     * Checked once per selection emission; assigned-to-me never allows creation.
     */
    fun canCreateNew(): Observable<Boolean> = instancesListSelectionType.map { selection ->
        when (selection) {
            is InstancesListSelectionType.SingleReportType -> repo.canCreateAndEditInstances(selection.type)
            InstancesListSelectionType.AssignedToMe -> false
        }
    }

    /**
     * Status filtering is offered only for a single report type, matching the assigned-to-me query
     * that ignores the filter.
     */
    fun canFilter(): Observable<Boolean> = instancesListSelectionType.map { selection ->
        when (selection) {
            is InstancesListSelectionType.SingleReportType -> true
            InstancesListSelectionType.AssignedToMe -> false
        }
    }

    /**
     * Formats "title (count)", e.g. a bucket with four instances becomes "title (4)".
     */
    private fun getSectionTitle(bucket: Pair<String, List<FieldReportInstanceViewModel>>): String {
        return "${bucket.first} (${bucket.second.size})"
    }

}
