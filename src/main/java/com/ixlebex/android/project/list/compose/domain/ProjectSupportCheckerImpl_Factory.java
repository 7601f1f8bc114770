/*
 * Hands Dagger a new ProjectSupportCheckerImpl on each get() call, built from whatever Context the
 * held provider returns at that moment. The static create() wraps a provider in this factory, and
 * newInstance() skips providers entirely for callers that already hold a Context.
 */
package com.ixlebex.android.project.list.compose.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectSupportCheckerImpl_Factory implements Factory<ProjectSupportCheckerImpl> {
    private final Provider<Context> contextProvider;

    public ProjectSupportCheckerImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ProjectSupportCheckerImpl get() {
        return newInstance(contextProvider.get());
    }

    public static ProjectSupportCheckerImpl_Factory create(Provider<Context> contextProvider) {
        return new ProjectSupportCheckerImpl_Factory(contextProvider);
    }

    public static ProjectSupportCheckerImpl newInstance(Context context) {
        return new ProjectSupportCheckerImpl(context);
    }
}
