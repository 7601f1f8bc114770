/*
 * Creates ProjectRemoverImpl objects for Dagger from a single Context provider. get() reads the
 * provider on every call and passes the result to newInstance, so each call yields a new remover.
 * create() and newInstance are static shortcuts to the two constructors.
 */
package com.ixlebex.android.project.list.compose.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectRemoverImpl_Factory implements Factory<ProjectRemoverImpl> {
    private final Provider<Context> contextProvider;

    public ProjectRemoverImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ProjectRemoverImpl get() {
        return newInstance(contextProvider.get());
    }

    public static ProjectRemoverImpl_Factory create(Provider<Context> contextProvider) {
        return new ProjectRemoverImpl_Factory(contextProvider);
    }

    public static ProjectRemoverImpl newInstance(Context context) {
        return new ProjectRemoverImpl(context);
    }
}
