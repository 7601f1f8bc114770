/*
 * Constructs DatadogLogger for Dagger from eight providers covering the region environment,
 * preferences, context, a release-build flag, app version helper, AppMetadataSupplier, anonymous
 * flags and a CompositeDisposable. get resolves each provider in that order and hands the values
 * to newInstance, which calls the constructor; create builds the factory itself from the same
 * providers.
 */
package com.ixlebex.android.log;

import android.content.Context;

import com.ixlebex.android.domain.flags.AnonymousFlags;
import com.ixlebex.android.domain.interfaces.AppVersionHelper;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatadogLogger_Factory implements Factory<DatadogLogger> {
  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  // Boxed as Provider<Boolean> because providers yield objects; get unboxes it for the
  // constructor's boolean parameter.
  private final Provider<Boolean> isReleaseBuildProvider;

  private final Provider<AppVersionHelper> appVersionHelperProvider;

  private final Provider<AppMetadataSupplier> appMetadataSupplierProvider;

  private final Provider<AnonymousFlags> anonymousFlagsProvider;

  // The logger receives whatever this provider returns at the moment get is called; whether
  // loggers share one container depends on how the provider is bound.
  private final Provider<CompositeDisposable> disposablesProvider;

  public DatadogLogger_Factory(Provider<RegionEnvironment> environmentProvider,
      Provider<Preferences> preferencesProvider, Provider<Context> contextProvider,
      Provider<Boolean> isReleaseBuildProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<AppMetadataSupplier> appMetadataSupplierProvider,
      Provider<AnonymousFlags> anonymousFlagsProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.environmentProvider = environmentProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
    this.appVersionHelperProvider = appVersionHelperProvider;
    this.appMetadataSupplierProvider = appMetadataSupplierProvider;
    this.anonymousFlagsProvider = anonymousFlagsProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public DatadogLogger get() {
    // Every call resolves all eight providers and builds a new DatadogLogger; if the Boolean
    // provider returns null, the unboxing to boolean throws NullPointerException before the
    // constructor runs.
    return newInstance(environmentProvider.get(), preferencesProvider.get(), contextProvider.get(), isReleaseBuildProvider.get(), appVersionHelperProvider.get(), appMetadataSupplierProvider.get(), anonymousFlagsProvider.get(), disposablesProvider.get());
  }

  public static DatadogLogger_Factory create(Provider<RegionEnvironment> environmentProvider,
      Provider<Preferences> preferencesProvider, Provider<Context> contextProvider,
      Provider<Boolean> isReleaseBuildProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<AppMetadataSupplier> appMetadataSupplierProvider,
      Provider<AnonymousFlags> anonymousFlagsProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    // Only stores the providers, so nothing is resolved and no Context or Preferences is touched
    // until get runs.
    return new DatadogLogger_Factory(environmentProvider, preferencesProvider, contextProvider, isReleaseBuildProvider, appVersionHelperProvider, appMetadataSupplierProvider, anonymousFlagsProvider, disposablesProvider);
  }

  public static DatadogLogger newInstance(RegionEnvironment environment, Preferences preferences,
      Context context, boolean isReleaseBuild, AppVersionHelper appVersionHelper,
      AppMetadataSupplier appMetadataSupplier, AnonymousFlags anonymousFlags,
      CompositeDisposable disposables) {
    // Arguments are passed in the same order as the parameters; isReleaseBuild arrives already
    // unboxed, so direct callers pass a plain boolean.
    return new DatadogLogger(environment, preferences, context, isReleaseBuild, appVersionHelper, appMetadataSupplier, anonymousFlags, disposables);
  }
}
