/*
 * Builds UsersScreenComposeMobius.Factory objects by joining two schedulers and a
 * UserListProcessor.Factory, held as providers, with the user ids, selection and calling source
 * that are known only at call time. create wraps the providers, get resolves them and passes
 * everything on to newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.components.users

import io.reactivex.Scheduler
import javax.inject.Provider

class UsersScreenComposeMobius_Factory_Factory(
    private val uiScheduler: Provider<Scheduler>,
    private val effectsScheduler: Provider<Scheduler>,
    private val processorFactory: Provider<UserListProcessor.Factory>,
) {
    /**
     * Calls get on each provider every time this runs, so whether instances are shared between
     * factories depends on how those providers are bound.
     */
    fun get(
        userIds: Set<String>,
        selectedUsers: Set<String>,
        selectionType: ListSelectionType,
        source: CallingSource,
    ): UsersScreenComposeMobius.Factory {
        return newInstance(
            uiScheduler.get(),
            effectsScheduler.get(),
            processorFactory.get(),
            userIds,
            selectedUsers,
            selectionType,
            source
        )
    }

    companion object {
        /**
         * Only stores the three providers; nothing is resolved until get runs.
         */
        @JvmStatic
        fun create(
            uiScheduler: Provider<Scheduler>,
            effectsScheduler: Provider<Scheduler>,
            processorFactory: Provider<UserListProcessor.Factory>,
        ): UsersScreenComposeMobius_Factory_Factory {
            return UsersScreenComposeMobius_Factory_Factory(
                uiScheduler,
                effectsScheduler,
                processorFactory
            )
        }

        /**
         * Takes already resolved values, so a caller can build a factory without providers; the
         * arguments are passed on in the same order the constructor receives them.
         */
        @JvmStatic
        fun newInstance(
            uiScheduler: Scheduler,
            effectsScheduler: Scheduler,
            processorFactory: UserListProcessor.Factory,
            userIds: Set<String>,
            selectedUsers: Set<String>,
            selectionType: ListSelectionType,
            source: CallingSource,
        ): UsersScreenComposeMobius.Factory {
            return UsersScreenComposeMobius.Factory(
                uiScheduler,
                effectsScheduler,
                processorFactory,
                userIds,
                selectedUsers,
                selectionType,
                source
            )
        }
    }
}
