/*
 * Supplies four application-wide RxJava Schedulers that differ only by qualifier annotation.
 * Consumers must inject them with @IoScheduler, @UiScheduler, @ComputationScheduler or
 * @DbScheduler. An unqualified Scheduler has no binding here.
 */
package com.ixlebex.android.di.app

import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.di.ComputationScheduler
import com.ixlebex.android.domain.di.DbExecutor
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executor

@Module
@ContributesTo(ApplicationScope::class)
object RxSchedulersModule {

    @Provides
    @ApplicationScope
    @IoScheduler
    fun provideIoScheduler(): Scheduler = Schedulers.io()

    /**
     * This scheduler posts work to the Android main looper, so anything observed on it may touch
     * views.
     */
    @Provides
    @ApplicationScope
    @UiScheduler
    fun provideUiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    @Provides
    @ApplicationScope
    @ComputationScheduler
    fun provideComputationScheduler(): Scheduler = Schedulers.computation()

    @Provides
    @ApplicationScope
    @DbScheduler
    fun provideDbScheduler(@DbExecutor dbExecutor: Executor): Scheduler = Schedulers.from(dbExecutor)
}
