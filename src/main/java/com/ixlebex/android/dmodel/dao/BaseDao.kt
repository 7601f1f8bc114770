/*
 * Gives typed DAOs reactive reads over a LiveQueryStreamProvider built from the query factory and
 * a sample item of T. Each public method picks a provider stream (by primary key, selection, query
 * or count) and shapes it into lists, booleans, optionals or single items. The OrFail variants
 * take the first item of each emitted inner stream. They fail with NoSuchElementException when one
 * is empty, first leaving a Bugsnag breadcrumb that names the type and the query.
 */
package com.ixlebex.android.dmodel.dao

import android.net.Uri
import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.util.NoSuchElementException

/**
 * dummyItem supplies the class name and table name used in breadcrumbs and query strings.
 */
open class BaseDao<T : PGDB.Data<T>>(liveQueryFactory: LiveQueryFactory,
                                      private val dummyItem: T,
                                      private val bugsnagClient: Client) {
    protected val streamProvider: LiveQueryStreamProvider<T> = LiveQueryStreamProvider(liveQueryFactory, dummyItem)

    private fun fetchMaybeByUid(uid: String): Flowable<Maybe<T>> {
        return streamProvider.fetchMaybeOnPrimary(uid)
    }

    /**
     * flatMapMaybe emits the item when the Maybe holds one and nothing when it is empty. A missing
     * uid therefore gives silence, not an error.
     */
    fun fetchByUid(uid: String): Flowable<T> = fetchMaybeByUid(uid)
            .flatMapMaybe {
                it
            }

    fun fetchListOnSelection(selection: Selection, vararg notificationUris: Uri): Flowable<List<T>> {
        return flowOfLists(streamProvider.fetchStreamOnSelection(selection, *notificationUris))
    }

    fun fetchListOnQuery(query: SqlQuery, vararg extraNotificationUris: Uri): Flowable<List<T>> {
        return flowOfLists(streamProvider.fetchStreamOnQuery(query, *extraNotificationUris))
    }

    fun fetchIsCountGreaterThanZeroOnSelection(selection: Selection, vararg notificationUris: Uri): Flowable<Boolean> {
        return flowIsGreaterThanZero(streamProvider.fetchCountOnSelection(selection, *notificationUris))
    }

    fun fetchOptionalOneOnSelection(selection: Selection,
                                    vararg notificationUris: Uri): Flowable<Optional<T>> {
        return flowOfOptionalOne(streamProvider.fetchStreamOnSelection(selection, *notificationUris))
    }

    /**
     * Two overloads let callers pass uids either as varargs or as a collection; both reach
     * fetchStreamOnPrimary.
     */
    private fun fetchFlowByUids(vararg uid: String): Flowable<Flowable<T>> {
        return streamProvider.fetchStreamOnPrimary(*uid)
    }

    private fun fetchFlowByUids(uids: Collection<String>): Flowable<Flowable<T>> {
        return streamProvider.fetchStreamOnPrimary(uids)
    }

    fun fetchListByUids(vararg uid: String): Flowable<List<T>> {
        return flowOfLists(fetchFlowByUids(*uid))
    }

    fun fetchListByUids(uids: Collection<String>): Flowable<List<T>> {
        return flowOfLists(fetchFlowByUids(uids))
    }

    /**
     * Each inner emission runs firstOrError. A later empty result therefore errors and ends the
     * outer stream.
     */
    fun fetchOnSelectionOrFail(selection: Selection, vararg extraNotificationUris: Uri): Flowable<T> {
        return streamProvider.fetchStreamOnSelection(selection, *extraNotificationUris)
                .flowOfForcedOne()
                .noSuchElementExceptionBreadcrumb {
                    """
                Type:${dummyItem!!.javaClass.simpleName}
                Selection: 
                    Query:${selection.query()},
                    Args:${selection.args()} 
            """.trimIndent()
                }
    }

    /**
     * The breadcrumb shows the query string built against the sample item's table name.
     */
    fun fetchOnQueryOrFail(query: SqlQuery, vararg extraNotificationUris: Uri): Flowable<T> {
        return streamProvider.fetchStreamOnQuery(query, *extraNotificationUris)
                .flowOfForcedOne()
                .noSuchElementExceptionBreadcrumb {
                    """
                Type:${dummyItem!!.javaClass.simpleName}
                Query:${query.buildQueryString(dummyItem.tableName)}
            """.trimIndent()
                }
    }

    /**
     * Failing counterpart of fetchByUid: an absent uid errors instead of emitting nothing.
     */
    fun fetchByUidOrFail(uid: String): Flowable<T> {
        return streamProvider.fetchStreamOnPrimary(uid)
                .flowOfForcedOne()
                .noSuchElementExceptionBreadcrumb {
                    """
                Type:${dummyItem!!.javaClass.simpleName}
                Uid:$uid
            """.trimIndent()
                }
    }

    private fun Flowable<T>.noSuchElementExceptionBreadcrumb(noSuchElementExceptionStringFactory: () -> String): Flowable<T> {
        // doOnError only observes; the error still reaches the subscriber after the breadcrumb.
        return doOnError {
            // Other errors pass through with no breadcrumb, and the message factory runs only in
            // this branch.
            if (it is NoSuchElementException) {
                bugsnagClient.leaveBreadcrumb(
                        """
                            NoSuchElementException received:
                                ${noSuchElementExceptionStringFactory()}
                            """.trimIndent())
            }
        }
    }

    // Takes the first item of each inner stream, failing when an inner stream is empty.
    private fun <T> Flowable<Flowable<T>>.flowOfForcedOne(): Flowable<T> {
        // For example, inner streams emitting [a, b] and then [] yield a, then an error.
        return flatMapSingle { it.firstOrError() }
    }
}
