/*
 * Builds ProjectSyncExecutorImpl instances for Dagger from four providers: a Context, a
 * PGFoundationContext, Preferences and an AnalyticsFacade. Each get() call resolves all four
 * eagerly, in constructor order, and passes them to newInstance, which just invokes the
 * constructor. A failure in any provider therefore surfaces before the executor exists.
 */
package com.ixlebex.android.project.list.compose.domain;

import android.content.Context;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectSyncExecutorImpl_Factory implements Factory<ProjectSyncExecutorImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<PGFoundationContext> pgFoundationContextProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<AnalyticsFacade> analyticsProvider;

    public ProjectSyncExecutorImpl_Factory(Provider<Context> contextProvider, Provider<PGFoundationContext> pgfoundationContextProvider, Provider<Preferences> preferencesProvider, Provider<AnalyticsFacade> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.pgFoundationContextProvider = pgfoundationContextProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public ProjectSyncExecutorImpl get() {
        // No dependency is deferred here. Whether the same Preferences or analytics object is
        // shared between executors depends on how the supplied providers behave.
        return newInstance(contextProvider.get(), pgFoundationContextProvider.get(), preferencesProvider.get(), analyticsProvider.get());
    }

    public static ProjectSyncExecutorImpl_Factory create(Provider<Context> contextProvider, Provider<PGFoundationContext> pgfoundationContextProvider, Provider<Preferences> preferencesProvider, Provider<AnalyticsFacade> analyticsProvider) {
        return new ProjectSyncExecutorImpl_Factory(contextProvider, pgfoundationContextProvider, preferencesProvider, analyticsProvider);
    }

    /**
     * The argument order must stay aligned with the ProjectSyncExecutorImpl constructor, because
     * get() relies on it by position.
     */
    public static ProjectSyncExecutorImpl newInstance(Context context, PGFoundationContext pgfoundationContext, Preferences preferences, AnalyticsFacade analytics) {
        return new ProjectSyncExecutorImpl(context, pgfoundationContext, preferences, analytics);
    }
}
