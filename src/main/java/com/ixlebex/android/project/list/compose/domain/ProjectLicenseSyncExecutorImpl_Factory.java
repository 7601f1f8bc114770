/*
 * Builds ProjectLicenseSyncExecutorImpl instances for Dagger from a Context and a
 * PGFoundationContext, taken from the two providers held since construction. get() asks each
 * provider for a value on every call and hands both to newInstance, which only calls the
 * constructor. create() is the static entry that wraps the providers in this factory.
 */
package com.ixlebex.android.project.list.compose.domain;

import android.content.Context;

import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectLicenseSyncExecutorImpl_Factory implements Factory<ProjectLicenseSyncExecutorImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<PGFoundationContext> pgFoundationContextProvider;

    public ProjectLicenseSyncExecutorImpl_Factory(Provider<Context> contextProvider, Provider<PGFoundationContext> pgfoundationContextProvider) {
        this.contextProvider = contextProvider;
        this.pgFoundationContextProvider = pgfoundationContextProvider;
    }

    @Override
    public ProjectLicenseSyncExecutorImpl get() {
        // Context is fetched before PGFoundationContext, which matches the constructor's parameter
        // order.
        return newInstance(contextProvider.get(), pgFoundationContextProvider.get());
    }

    public static ProjectLicenseSyncExecutorImpl_Factory create(Provider<Context> contextProvider, Provider<PGFoundationContext> pgfoundationContextProvider) {
        return new ProjectLicenseSyncExecutorImpl_Factory(contextProvider, pgfoundationContextProvider);
    }

    public static ProjectLicenseSyncExecutorImpl newInstance(Context context, PGFoundationContext pgfoundationContext) {
        return new ProjectLicenseSyncExecutorImpl(context, pgfoundationContext);
    }
}
