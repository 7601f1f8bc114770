/*
 * Turns the loop's effect stream into actions. One upstream stream is split by effect type into a
 * fetch path and a filter path, and their action outputs are merged back together. The fetch path
 * queries the provider with the fixed configuration and tags the result with the current user id
 * from preferences. The filter path waits for typing to pause before it queries. Both paths use
 * switchMap, so a newer effect of the same kind replaces the pending request.
 */
package com.ixlebex.android.memberpicker.mobius

import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius.Action
import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius.Effect
import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius.Effect.FetchMembers
import com.ixlebex.android.memberpicker.mobius.MemberPickerMobius.Effect.FilterMembers
import com.ixlebex.android.memberpicker.model.MemberPickerConfiguration
import com.ixlebex.android.memberpicker.provider.MemberPickerProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MemberPickerProcessor(
    private val dbScheduler: Scheduler,
    private val configuration: MemberPickerConfiguration,
    private val provider: MemberPickerProvider,
    private val preferences: Preferences
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * Each FetchMembers effect starts a fresh provider query. switchMap drops any earlier query
     * still in flight, so only the latest fetch produces a SetMembers action.
     */
    private val fetchUsers: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType<FetchMembers>()
            .switchMap {
                provider.getMembers(configuration)
            }
            .map {
                // oxygenUserId is read when each result arrives, not when the fetch starts. It
                // must be non-null by then, or the force-unwrap throws.
                Action.SetMembers(it.members, it.selectedMembers, it.companyMemberCount, it.roleMemberCount, preferences.oxygenUserId!!)
            }
    }

    /**
     * debounce emits only the last FilterMembers of a burst. For example, effects at 0, 150 and
     * 300 ms give a single query at 700 ms, carrying the 300 ms search term.
     */
    private val filterMembers: (Observable<Effect>) -> Observable<Action> = { effects ->
        effects.ofType<FilterMembers>()
            .debounce(400L, TimeUnit.MILLISECONDS)
            .switchMap {
                provider.filterUsers(
                    configuration,
                    it.searchTerm.toString(),
                    it.companyMemberCount,
                    it.roleMemberCount,
                    it.selected
                )
            }
            .map {
                Action.SetFilteredMembers(it)
            }
    }

    /**
     * Each transformer only reacts to its own effect type, so a new effect type needs an entry
     * here or it produces no action.
     */
    private val effectToActionTransformers: List<((Observable<Effect>) -> Observable<Action>)> = listOf(
        fetchUsers,
        filterMembers
    )

    /**
     * merge passes on actions from both paths in the order they are emitted. A slow fetch and a
     * quick filter can therefore arrive in either order.
     */
    override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
        // Share a single upstream subscription among all transformers
        return effectsOnBgThread.publish { effects ->
            effectToActionTransformers

                .map { transformer ->
                    effects.compose(transformer)
                }
                .let { list ->
                    Observable.merge(list)
                }
        }
    }

    class Factory @Inject constructor(
        @DbScheduler private val dbScheduler: Scheduler,
        private val provider: MemberPickerProvider,
        private val preferences: Preferences
    ) {
        /**
         * Each call builds a separate processor around the given configuration. The injected
         * dependencies are shared between calls.
         */
        fun create(configuration: MemberPickerConfiguration): MemberPickerProcessor {
            return MemberPickerProcessor(dbScheduler, configuration, provider, preferences)
        }
    }
}
