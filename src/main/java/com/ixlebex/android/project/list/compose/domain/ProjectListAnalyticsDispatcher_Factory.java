/*
 * Supplies ProjectListAnalyticsDispatcher instances to Dagger from seven providers captured at
 * construction. get() resolves six dependencies eagerly. The elephant context provider is only
 * wrapped with DoubleCheck.lazy, so the dispatcher receives a Lazy handle, and that provider is
 * not consulted until the dispatcher calls get() on it. The constructor and create() take the
 * providers in the same order that newInstance passes arguments to the dispatcher constructor.
 */
package com.ixlebex.android.project.list.compose.domain;

import android.content.Context;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectListItemStateProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectListAnalyticsDispatcher_Factory implements Factory<ProjectListAnalyticsDispatcher> {
    private final Provider<Context> contextProvider;
    private final Provider<AccProjectListItemStateProvider> accProjectListItemStateProvider;
    private final Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<UserFlags> userFlagsProvider;
    /**
     * Held as a Provider with no type argument, so its value reaches the dispatcher only as an
     * untyped Lazy, and nothing in this class checks what it returns.
     */
    private final Provider elephantContextProvider;
    private final Provider<AnalyticsFacade> analyticsFacadeProvider;

    public ProjectListAnalyticsDispatcher_Factory(Provider<Context> contextProvider, Provider<AccProjectListItemStateProvider> accProjectListItemStateProvider, Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider, Provider<Preferences> preferencesProvider, Provider<UserFlags> userFlagsProvider, Provider elephantContextProvider, Provider<AnalyticsFacade> analyticsFacadeProvider) {
        this.contextProvider = contextProvider;
        this.accProjectListItemStateProvider = accProjectListItemStateProvider;
        this.binaryDownloadOptionsStorageProvider = binaryDownloadOptionsStorageProvider;
        this.preferencesProvider = preferencesProvider;
        this.userFlagsProvider = userFlagsProvider;
        this.elephantContextProvider = elephantContextProvider;
        this.analyticsFacadeProvider = analyticsFacadeProvider;
    }

    @Override
    public ProjectListAnalyticsDispatcher get() {
        // The Lazy from DoubleCheck.lazy keeps the first value it obtains, so the dispatcher sees
        // one elephant context however many times it asks.
        return newInstance(contextProvider.get(), accProjectListItemStateProvider.get(), binaryDownloadOptionsStorageProvider.get(), preferencesProvider.get(), userFlagsProvider.get(), DoubleCheck.lazy(elephantContextProvider), analyticsFacadeProvider.get());
    }

    public static ProjectListAnalyticsDispatcher_Factory create(Provider<Context> contextProvider, Provider<AccProjectListItemStateProvider> accProjectListItemStateProvider, Provider<BinaryDownloadOptionsStorage> binaryDownloadOptionsStorageProvider, Provider<Preferences> preferencesProvider, Provider<UserFlags> userFlagsProvider, Provider elephantContextProvider, Provider<AnalyticsFacade> analyticsFacadeProvider) {
        return new ProjectListAnalyticsDispatcher_Factory(contextProvider, accProjectListItemStateProvider, binaryDownloadOptionsStorageProvider, preferencesProvider, userFlagsProvider, elephantContextProvider, analyticsFacadeProvider);
    }

    /**
     * This is a direct construction path that needs no providers. The caller must pass an
     * already-built Lazy for the elephant context rather than the value itself.
     */
    public static ProjectListAnalyticsDispatcher newInstance(Context context, AccProjectListItemStateProvider accProjectListItemStateProvider, BinaryDownloadOptionsStorage binaryDownloadOptionsStorage, Preferences preferences, UserFlags userFlags, Lazy elephantContextLazy, AnalyticsFacade analyticsFacade) {
        return new ProjectListAnalyticsDispatcher(context, accProjectListItemStateProvider, binaryDownloadOptionsStorage, preferences, userFlags, elephantContextLazy, analyticsFacade);
    }
}
