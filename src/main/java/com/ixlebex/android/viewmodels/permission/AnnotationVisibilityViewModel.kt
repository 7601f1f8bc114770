/*
 * Works out whether annotations would disappear if unpublished, and deletes locally those that
 * would. Each annotation is combined with three streams: its project's group memberships, its
 * issue's followers and its issue's assignees. These go to PrivilegeEngine, which gives a Boolean
 * verdict stream. Each of the three streams comes from a small LRU memo, so annotations that share
 * a project or issue reuse one shared, replaying DAO stream.
 */
package com.ixlebex.android.viewmodels.permission

import android.content.Context
import android.util.LruCache
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.jakewharton.rx.ReplayingShare
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.permissions.PrivilegeEngine
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * Merges the information needed to determine if an annotation should disappear
 * when it is unpublished, from multiple repository classes.
 */
@Suppress("NestedLambdaShadowedImplicitParameter")
class AnnotationVisibilityViewModel(private val daoFactory: DaoFactory,
                                    private val privilegeEngine: PrivilegeEngine,
                                    private val annotationRepository: AnnotationRepository) : ViewModel() {

    companion object {

        /**
         * Maximum number of keys each memo's LruCache holds before it evicts the least recently
         * used stream.
         */
        private const val MEMO_CACHE = 10
        /**
         * Shared key for every non-Punch annotation, so they all reuse one cached empty-list
         * stream.
         */
        private const val NOT_PUNCH = "not a punch"

        @JvmStatic
        fun obtain(activity: FragmentActivity) : AnnotationVisibilityViewModel {
            // The provider scopes the instance to the activity, so Factory builds a new view model
            // only when none exists yet for that activity.
            return ViewModelProviders
                    .of(activity, Factory(activity))
                    .get(AnnotationVisibilityViewModel::class.java)
        }
    }

    class Factory(private val context: Context) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) : T {
            return AnnotationVisibilityViewModel(IxleBexApp.getApp(context).daoFactory,
                    PrivilegeEngine.obtainFrom(context),
                    AnnotationRepository(context)) as T
        }
    }

    /**
     * combineLatest emits nothing until every per-annotation stream has emitted once. After that,
     * it recomputes whenever any one of them emits. An empty iterable gives a stream that just
     * completes.
     */
    fun willAnyDisappearIfUnpublished(annotations: Iterable<Annotation>)
            : Flowable<Boolean> {

        return Flowable.combineLatest(
                annotations.map {
                    willOneDisappearIfUnPublished(it)
                            .compose(ReplayingShare.instance())
                },
                { willItDisappear ->
                    // Find out if any of the annotations will disappear on unpublish
                    willItDisappear.find { it == true } != null
                })
    }

    /**
     * Combines the annotation with its group memberships, assignees and followers and asks
     * the [PrivilegeEngine] whether it would disappear on unpublish.
     */
    fun willOneDisappearIfUnPublished(annotation: Annotation)
            : Flowable<Boolean> {

        // The three lookups return memoized streams, so repeated calls for annotations in the same
        // project or issue do not start new DAO queries.
        return privilegeEngine.willAnnotationDisappearOnUnPublish(
                Flowable.just(Optional.of(annotation)),
                getMembershipsFor(annotation),
                getAssigneesFor(annotation),
                getFollowersFor(annotation))
    }

    fun deleteIfGoneOnUnpublish(context: Context,
                                annotations: Iterable<Annotation>) : Completable {

        // Evaluates each annotation on the io scheduler. It keeps only those whose first verdict
        // is true, collects them into a list, then removes them once the whole list is known.
        return Flowable.fromIterable(annotations)
                .observeOn(Schedulers.io())
                .flatMapMaybe {

                    // firstElement makes each inner Maybe finish after one verdict, so toList can
                    // complete. filter drops false verdicts, and map swaps the Boolean for the
                    // annotation itself.
                    willOneDisappearIfUnPublished(it)
                            .firstElement()
                            .filter { it }
                            .subscribeOn(Schedulers.io())
                            .map { item -> it }
                }
                .toList()
                .observeOn(Schedulers.io())
                .doOnSuccess {
                    it.forEach {
                        // Removes the annotation by its uid and sheet uid. The completable
                        // succeeds only after every removal has run.
                        annotationRepository.removeWithoutPush(it.uid, it.sheetUid)
                    }
                }
                .toCompletable()

    }

    private fun getMembershipsFor(annotation: Annotation) : Flowable<List<PersistentGroupMembership>> {
        return membershipMemo.get(annotation)
    }

    private fun getFollowersFor(annotation: Annotation) : Flowable<List<ProjectUserOrGroup>> {
        return followersMemo.get(annotation)
    }

    private fun getAssigneesFor(annotation: Annotation) : Flowable<List<ProjectUserOrGroup>> {
        return assigneesMemo.get(annotation)
    }

    /**
     * Caches one value per derived key. Annotations mapping to the same key receive the identical
     * value instance instead of a fresh one.
     */
    internal class Memo<K, V> constructor(cacheSize: Int,
                                 private val keyFn: (ann: Annotation) -> K,
                                 private val valFn: (ann: Annotation) -> V) {

        private val cache = LruCache<K, V>(cacheSize)

        fun get(ann: Annotation) : V {
            val key = keyFn(ann)
            // On a miss, valFn builds the value and it is stored under the key. For example, two
            // annotations with projectUid "p1" share one memberships Flowable, and the DAO is
            // queried once.
            return cache[key] ?: valFn(ann).also { cache.put(key, it) }
        }
    }

    /**
     * Keyed by project uid. ReplayingShare lets every subscriber share one upstream query and
     * receive the latest list immediately.
     */
    private val membershipMemo by lazy {
        Memo(MEMO_CACHE,
                { ann -> ann.projectUid },
                { ann ->
                    daoFactory
                            .groupMembershipDao
                            .fetchByProjectUid(ann.projectUid)
                            .compose(com.jakewharton.rx.ReplayingShare.instance())
                })
    }

    internal fun issueUidOf(ann: Annotation) : String {
        return if (ann is Punch) ann.issueUid else NOT_PUNCH
    }

    /**
     * Punches look up the users or groups watching their issue. Other annotations get a single
     * empty list, which is also replayed to later subscribers.
     */
    private val followersMemo by lazy {
        Memo(MEMO_CACHE,
                this::issueUidOf,
                { ann ->
                    when (ann) {
                        is Punch -> daoFactory.projectUserOrGroupDao.fetchByWatchingIssue(ann.issueUid)
                        else -> Flowable.just(Collections.emptyList())
                    }.compose(com.jakewharton.rx.ReplayingShare.instance())
                })
    }

    private val assigneesMemo by lazy {
        // Same layout as the followers memo, but it queries the users or groups assigned to the
        // punch's issue.
        Memo(MEMO_CACHE,
                this::issueUidOf,
                { ann ->
                    when (ann) {
                        is Punch -> daoFactory.projectUserOrGroupDao.fetchByAssignedToIssue(ann.issueUid)
                        else -> Flowable.just(Collections.emptyList())
                    }.compose(com.jakewharton.rx.ReplayingShare.instance())
                })
    }
}
