/*
 * Fills the injected fields of an AuthenticationEmailActivity for Dagger. The constructor, or the
 * static create method, stores eight providers. injectMembers then asks each provider for a value
 * and writes it into the activity. The first five values go through the static setters of the base
 * authentication activity's injector, and the last three go through this class's own setters. That
 * way the fields inherited from the base class are written by the same methods every subclass
 * injector uses. Injection has to run before the activity reads any of these fields.
 */
package com.ixlebex.android.login;

import com.ixlebex.android.analytics.AuthAnalytics;
import com.ixlebex.android.analytics.SignUpAnalytics;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.domain.featureflags.AnonymousFeatureFlagsStore;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationEmailActivity_MembersInjector implements MembersInjector<AuthenticationEmailActivity> {
  /**
   * Each provider is kept and queried on every injectMembers call rather than once at
   * construction, so what the activity receives depends on the binding behind that provider.
   */
  private final Provider<LoginErrorHandler> loginErrorHandlerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  private final Provider<SignUpAnalytics> signUpAnalyticsProvider;

  private final Provider<LoginBreadcrumbs> loginBreadcrumbsProvider;

  private final Provider<AnonymousFeatureFlagsStore> anonymousFeatureFlagsStoreProvider;

  private final Provider<AuthenticationEmailViewModel.Factory> viewModelFactoryProvider;

  private final Provider<RegionEnvironment> environmentProvider;

  /**
   * The providers are stored exactly as given, with no null check. A null provider only fails
   * later, with a NullPointerException when injectMembers calls get on it.
   */
  public AuthenticationEmailActivity_MembersInjector(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider,
      Provider<AnonymousFeatureFlagsStore> anonymousFeatureFlagsStoreProvider,
      Provider<AuthenticationEmailViewModel.Factory> viewModelFactoryProvider,
      Provider<RegionEnvironment> environmentProvider) {
    this.loginErrorHandlerProvider = loginErrorHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.signUpAnalyticsProvider = signUpAnalyticsProvider;
    this.loginBreadcrumbsProvider = loginBreadcrumbsProvider;
    this.anonymousFeatureFlagsStoreProvider = anonymousFeatureFlagsStoreProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Static entry point that does the same work as the constructor but returns the injector typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<AuthenticationEmailActivity> create(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider,
      Provider<AnonymousFeatureFlagsStore> anonymousFeatureFlagsStoreProvider,
      Provider<AuthenticationEmailViewModel.Factory> viewModelFactoryProvider,
      Provider<RegionEnvironment> environmentProvider) {
    return new AuthenticationEmailActivity_MembersInjector(loginErrorHandlerProvider, preferencesProvider, authAnalyticsProvider, signUpAnalyticsProvider, loginBreadcrumbsProvider, anonymousFeatureFlagsStoreProvider, viewModelFactoryProvider, environmentProvider);
  }

  @Override
  public void injectMembers(AuthenticationEmailActivity instance) {
    // Base-class fields are written first, in a fixed order. If any provider throws, the fields
    // written before it stay assigned and the rest are left untouched.
    BaseAutodeskAuthActivity_MembersInjector.injectLoginErrorHandler(instance, loginErrorHandlerProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectAuthAnalytics(instance, authAnalyticsProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectSignUpAnalytics(instance, signUpAnalyticsProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectLoginBreadcrumbs(instance, loginBreadcrumbsProvider.get());
    // These three fields are declared on AuthenticationEmailActivity itself, so they use this
    // class's setters instead of the base injector's.
    injectAnonymousFeatureFlagsStore(instance, anonymousFeatureFlagsStoreProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * The setter assigns the field directly, so the field must be visible within the package. The
   * annotation records the fully qualified name of the exact field written, which ties this method
   * to that field.
   */
  @InjectedFieldSignature("com.ixlebex.android.login.AuthenticationEmailActivity.anonymousFeatureFlagsStore")
  public static void injectAnonymousFeatureFlagsStore(AuthenticationEmailActivity instance,
      AnonymousFeatureFlagsStore anonymousFeatureFlagsStore) {
    instance.anonymousFeatureFlagsStore = anonymousFeatureFlagsStore;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.AuthenticationEmailActivity.viewModelFactory")
  public static void injectViewModelFactory(AuthenticationEmailActivity instance,
      AuthenticationEmailViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.AuthenticationEmailActivity.environment")
  public static void injectEnvironment(AuthenticationEmailActivity instance,
      RegionEnvironment environment) {
    instance.environment = environment;
  }
}
