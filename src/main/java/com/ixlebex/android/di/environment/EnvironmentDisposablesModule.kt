/*
 * Provides the CompositeDisposable that collects RxJava subscriptions for one environment.
 */
package com.ixlebex.android.di.environment

import com.ixlebex.android.domain.di.EnvironmentDisposables
import com.ixlebex.android.domain.di.EnvironmentScope
import com.squareup.anvil.annotations.ContributesTo

import dagger.Module
import dagger.Provides

import io.reactivex.disposables.CompositeDisposable

@Module
@ContributesTo(EnvironmentScope::class)
object EnvironmentDisposablesModule {
    /**
     * Because the binding is scoped, every injection within one component gets the same container,
     * and EnvironmentResourceDisposer clears that container on teardown.
     */
    @EnvironmentScope
    @EnvironmentDisposables
    @Provides
    fun provideEnvironmentDisposables(): CompositeDisposable {
        return CompositeDisposable()
    }
}
