/*
 * Builds the ProjectScopedAnalyticsDatasource by gathering eleven dependencies and passing them
 * all to ProjectScopedAnalyticsModule.INSTANCE. The dependencies are the application, a Segment
 * Analytics client, network state, project uid and mode, app mode, preferences, the license store,
 * user and local flags, and a Bugsnag Client. Each one is held as a provider and resolved only
 * when get() runs. The resulting datasource is what the analytics facade factory consumes.
 */
package com.ixlebex.android.di.project;

import com.bugsnag.android.Client;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource;
import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.admin.LicenseStore;
import com.segment.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedAnalyticsModule_ProvideRemoteAnalyticsDatasourceFactory implements Factory<ProjectScopedAnalyticsDatasource> {
    /**
     * The fields are listed alphabetically, not in parameter order. The mapping that matters is in
     * the constructor, where each parameter is stored in the field of the same type.
     */
    private final Provider<IxleBexApp> appProvider;
    private final Provider<AppMode> appModeProvider;
    private final Provider<Client> bugsnagClientProvider;
    private final Provider<LicenseStore> licenseStoreProvider;
    private final Provider<LocalFlags> localFlagsProvider;
    private final Provider<NetworkState> networkStateProvider;
    private final Provider<Preferences> preferencesProvider;
    /**
     * This holds the Segment Analytics provider, which the constructor receives as
     * analyticsProvider. It is the second argument in both get() and the module call.
     */
    private final Provider<Analytics> provideAnalyticsProvider;
    private final Provider<ProjectMode> projectModeProvider;
    private final Provider<ProjectUid> projectUidProvider;
    private final Provider<UserFlags> userFlagsProvider;

    /**
     * The parameter order (app, analytics, network state, project uid, project mode, app mode,
     * preferences, license store, user flags, local flags, Bugsnag client) is repeated in
     * create(), get() and the module call. Every parameter has a distinct type, so a reordering
     * that slips out of step fails to compile rather than silently swapping dependencies.
     */
    public ProjectScopedAnalyticsModule_ProvideRemoteAnalyticsDatasourceFactory(Provider<IxleBexApp> appProvider, Provider<Analytics> analyticsProvider, Provider<NetworkState> networkStateProvider, Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider, Provider<AppMode> appModeProvider, Provider<Preferences> preferencesProvider, Provider<LicenseStore> licenseStoreProvider, Provider<UserFlags> userFlagsProvider, Provider<LocalFlags> localFlagsProvider, Provider<Client> bugsnagClientProvider) {
        this.appProvider = appProvider;
        this.provideAnalyticsProvider = analyticsProvider;
        this.networkStateProvider = networkStateProvider;
        this.projectUidProvider = projectUidProvider;
        this.projectModeProvider = projectModeProvider;
        this.appModeProvider = appModeProvider;
        this.preferencesProvider = preferencesProvider;
        this.licenseStoreProvider = licenseStoreProvider;
        this.userFlagsProvider = userFlagsProvider;
        this.localFlagsProvider = localFlagsProvider;
        this.bugsnagClientProvider = bugsnagClientProvider;
    }

    /**
     * Calls all eleven providers in parameter order on every call, with nothing cached. Any
     * provider that builds eagerly or throws will do so here, before the module is reached.
     */
    public ProjectScopedAnalyticsDatasource get() {
        return provideRemoteAnalyticsDatasource((IxleBexApp) this.appProvider.get(), (Analytics) this.provideAnalyticsProvider.get(), (NetworkState) this.networkStateProvider.get(), (ProjectUid) this.projectUidProvider.get(), (ProjectMode) this.projectModeProvider.get(), (AppMode) this.appModeProvider.get(), (Preferences) this.preferencesProvider.get(), (LicenseStore) this.licenseStoreProvider.get(), (UserFlags) this.userFlagsProvider.get(), (LocalFlags) this.localFlagsProvider.get(), (Client) this.bugsnagClientProvider.get());
    }

    /**
     * Forwards the providers unchanged in the constructor's order. No provider is resolved at this
     * point.
     */
    public static ProjectScopedAnalyticsModule_ProvideRemoteAnalyticsDatasourceFactory create(Provider<IxleBexApp> appProvider, Provider<Analytics> analyticsProvider, Provider<NetworkState> networkStateProvider, Provider<ProjectUid> projectUidProvider, Provider<ProjectMode> projectModeProvider, Provider<AppMode> appModeProvider, Provider<Preferences> preferencesProvider, Provider<LicenseStore> licenseStoreProvider, Provider<UserFlags> userFlagsProvider, Provider<LocalFlags> localFlagsProvider, Provider<Client> bugsnagClientProvider) {
        return new ProjectScopedAnalyticsModule_ProvideRemoteAnalyticsDatasourceFactory(appProvider, analyticsProvider, networkStateProvider, projectUidProvider, projectModeProvider, appModeProvider, preferencesProvider, licenseStoreProvider, userFlagsProvider, localFlagsProvider, bugsnagClientProvider);
    }

    /**
     * checkNotNullFromProvides turns a null datasource from the module into an exception, so the
     * facade factory never receives null.
     */
    public static ProjectScopedAnalyticsDatasource provideRemoteAnalyticsDatasource(IxleBexApp ixleBexApp, Analytics analytics, NetworkState networkState, ProjectUid projectUid, ProjectMode projectMode, AppMode appMode, Preferences preferences, LicenseStore licenseStore, UserFlags userFlags, LocalFlags localFlags, Client client) {
        return (ProjectScopedAnalyticsDatasource) Preconditions.checkNotNullFromProvides(ProjectScopedAnalyticsModule.INSTANCE.provideRemoteAnalyticsDatasource(ixleBexApp, analytics, networkState, projectUid, projectMode, appMode, preferences, licenseStore, userFlags, localFlags, client));
    }
}
