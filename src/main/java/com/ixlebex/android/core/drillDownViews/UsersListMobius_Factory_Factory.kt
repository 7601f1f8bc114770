/*
 * Dagger factory for UsersListMobius.Factory that holds three providers and resolves them only on
 * demand. Each get call pulls a processor factory and two schedulers, then hands them to
 * newInstance, which builds a fresh UsersListMobius.Factory. create only wraps the providers, and
 * nothing is resolved before get.
 */
package com.ixlebex.android.core.drillDownViews

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

class UsersListMobius_Factory_Factory constructor(private val processorFactory: Provider<UsersListProcessor.Factory>, private val uiScheduler: Provider<Scheduler>, private val effectsScheduler: Provider<Scheduler>) : Factory<UsersListMobius.Factory> {

    override fun get(): UsersListMobius.Factory {
        // uiScheduler and effectsScheduler have the same type, so swapping their order here would
        // still compile but pass each scheduler into the other's parameter.
        return UsersListMobius_Factory_Factory.newInstance(processorFactory.get(), uiScheduler.get(), effectsScheduler.get())
    }

    companion object {

        @JvmStatic
        fun create(processorFactory: Provider<UsersListProcessor.Factory>, uiScheduler: Provider<Scheduler>, effectsScheduler: Provider<Scheduler>): UsersListMobius_Factory_Factory {
            return UsersListMobius_Factory_Factory(processorFactory, uiScheduler, effectsScheduler)
        }

        @JvmStatic
        fun newInstance(processorFactory: UsersListProcessor.Factory, uiScheduler: Scheduler, effectsScheduler: Scheduler): UsersListMobius.Factory {
            return UsersListMobius.Factory(processorFactory, uiScheduler, effectsScheduler)
        }
    }
}
