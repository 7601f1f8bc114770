/*
 * Hands out data-access objects for the app, each built on the first read of its property and then
 * reused for the life of the factory. Almost every DAO is wired to one shared live-query factory
 * and one error-reporting client. The query factory is itself built only when the first DAO that
 * needs it is read. From then on, its content resolver, scheduler and debounce settings apply to
 * all of those DAOs.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.features.issues.dao.IssueDao
import com.ixlebex.android.features.issues.dao.IssueListDao
import com.ixlebex.android.features.issues.dao.IssueLogDao
import com.ixlebex.android.features.rfi.data.RfiDao
import com.ixlebex.android.features.snapshots.Snapshot
import com.ixlebex.android.features.snapshots.SnapshotPgdbDao
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * This component builds DAOs.
 *
 * The component is created empty, then builds DAOs lazily when requested.
 * To release the DAOs, just set the variable holding the component to null, and the DAO
 * instances will be GC'd.
 *
 * The DAOs in this component share a single instance of [LiveQueryFactory], so they
 * all use the same Scheduler and Debounce settings for observables.
 */
class DaoFactory @JvmOverloads constructor(
    app: IxleBexApp,
    scheduler: Scheduler,
    debouncePeriod: Long = 1,
    debounceUnit: TimeUnit = TimeUnit.SECONDS
) {

    /**
     * Read eagerly at construction, so the app's environment component must be ready before this
     * factory is created.
     */
    private val client: Client = app.environmentComponent.bugsnagClient

    /**
     * Kotlin's default lazy is synchronized, so threads racing on a first DAO read still share one
     * factory; with the defaults, updates debounce over 1 second.
     */
    private val queryFactory: LiveQueryFactory by lazy {
        LiveQueryFactory(
            app.contentResolver,
            scheduler,
            debouncePeriod,
            debounceUnit
        )
    }

    /**
     * Each property below is constructed once on first read and then returns the same cached
     * instance.
     */
    val annotationDao: AnnotationDao by lazy {
        AnnotationDao(queryFactory, client)
    }

    val issueDao: IssueDao by lazy {
        IssueDao(queryFactory, client)
    }

    val issueLogDao: IssueLogDao by lazy {
        IssueLogDao(queryFactory, client)
    }

    val issueListDao: IssueListDao by lazy {
        IssueListDao(queryFactory, client)
    }

    /**
     * Unlike most DAOs, this one also takes the app (first) and a Sheet.EMPTY value.
     */
    val sheetDao: SheetDao by lazy {
        SheetDao(app, queryFactory, Sheet.EMPTY, client)
    }

    val filterSheetViewDao: FilterSheetViewDao by lazy {
        FilterSheetViewDao(queryFactory, client)
    }

    /**
     * Takes only the app, so it neither shares the query factory's scheduler and debounce nor
     * forces that factory to be built.
     */
    val searchFilterSheetDao: SearchFilterSheetDao by lazy {
        SearchFilterSheetDao(app)
    }

    val userDao: UserDao by lazy {
        UserDao(queryFactory, client)
    }

    val annotationLayerDao: AnnotationLayerDao by lazy {
        AnnotationLayerDao(queryFactory, client)
    }

    val groupMembershipDao: PersistentGroupMembershipDao by lazy {
        PersistentGroupMembershipDao(queryFactory, client)
    }

    val projectUserOrGroupDao: ProjectUserOrGroupDao by lazy {
        ProjectUserOrGroupDao(queryFactory, client)
    }

    val projectUsersDao: ProjectUsersDao by lazy {
        ProjectUsersDao(queryFactory, client)
    }

    val sheetAnnotationDao: SheetAnnotationDao by lazy {
        SheetAnnotationDao(queryFactory, client)
    }

    /**
     * This DAO and ReferenceDao also take the app, passed after the query factory rather than
     * before it.
     */
    val resourceDownloadDao: ResourceDownloadDao by lazy {
        ResourceDownloadDao(queryFactory, app, client)
    }

    val referenceDao: ReferenceDao by lazy {
        ReferenceDao(queryFactory, app, client)
    }

    /**
     * Takes a Snapshot.EMPTY value between the query factory and the client.
     */
    val snapshotDao: SnapshotPgdbDao by lazy {
        SnapshotPgdbDao(queryFactory, Snapshot.EMPTY, client)
    }

    val groupUserDao: GroupUserDao by lazy {
        GroupUserDao(queryFactory, client)
    }

    val groupWithMembershipCountDao: GroupWithMembershipCountDao by lazy {
        GroupWithMembershipCountDao(queryFactory, client)
    }

    val userGroupsDao: UserGroupsDao by lazy {
        UserGroupsDao(queryFactory, client)
    }

    val rolesDao: RoleDao by lazy {
        RoleDao(queryFactory, client)
    }

    val sheetComparisonRecordDao: SheetComparisonRecordDao by lazy {
        SheetComparisonRecordDao(queryFactory, client)
    }

    val sheetTextDao: SheetTextDao by lazy {
        SheetTextDao(queryFactory, client)
    }

    val mergedEventsViewDao: MergedEventsViewDao by lazy {
        MergedEventsViewDao(queryFactory, client)
    }

    val historySetItemViewDao: HistorySetItemViewDao by lazy {
        HistorySetItemViewDao(queryFactory, client)
    }

    val tagDao: TagDao by lazy {
        TagDao(queryFactory, client)
    }

    val pushItemDao: PushItemDao by lazy {
        PushItemDao(queryFactory, client)
    }

    /**
     * Lives in a feature package but is wired exactly like the core DAOs.
     */
    val rfiDao: RfiDao by lazy {
        RfiDao(queryFactory, client)
    }

    val timestampedStampDefaultDao: TimestampedStampDefaultDao by lazy {
        TimestampedStampDefaultDao(queryFactory, client)
    }

    /**
     * Reading this first in a fresh factory also builds the shared query factory.
     */
    val userEventDao: UserEventDao by lazy {
        UserEventDao(queryFactory, client)
    }
}
