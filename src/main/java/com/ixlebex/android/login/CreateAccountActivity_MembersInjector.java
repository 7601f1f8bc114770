/*
 * Fills the injected fields of a CreateAccountActivity. Six providers are stored. injectMembers
 * writes the five inherited fields through the base activity injector's static setters, then sets
 * the activity's own view-model factory. The base-class fields are set before the subclass field,
 * the same order the email activity's injector follows.
 */
package com.ixlebex.android.login;

import com.ixlebex.android.analytics.AuthAnalytics;
import com.ixlebex.android.analytics.SignUpAnalytics;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  private final Provider<LoginErrorHandler> loginErrorHandlerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  private final Provider<SignUpAnalytics> signUpAnalyticsProvider;

  private final Provider<LoginBreadcrumbs> loginBreadcrumbsProvider;

  /**
   * The only dependency specific to this activity. Its type has a no-argument constructor, as
   * newInstance in CreateAccountViewModel_Factory_Factory shows.
   */
  private final Provider<CreateAccountViewModel.Factory> viewModelFactoryProvider;

  public CreateAccountActivity_MembersInjector(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider,
      Provider<CreateAccountViewModel.Factory> viewModelFactoryProvider) {
    this.loginErrorHandlerProvider = loginErrorHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.signUpAnalyticsProvider = signUpAnalyticsProvider;
    this.loginBreadcrumbsProvider = loginBreadcrumbsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreateAccountActivity> create(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider,
      Provider<CreateAccountViewModel.Factory> viewModelFactoryProvider) {
    return new CreateAccountActivity_MembersInjector(loginErrorHandlerProvider, preferencesProvider, authAnalyticsProvider, signUpAnalyticsProvider, loginBreadcrumbsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // Reuses the base injector's setters instead of duplicating the assignments, so the inherited
    // fields are written by the same code that the base injector runs.
    BaseAutodeskAuthActivity_MembersInjector.injectLoginErrorHandler(instance, loginErrorHandlerProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectAuthAnalytics(instance, authAnalyticsProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectSignUpAnalytics(instance, signUpAnalyticsProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectLoginBreadcrumbs(instance, loginBreadcrumbsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct assignment, so the field must be reachable from this package. The annotation names the
   * field set.
   */
  @InjectedFieldSignature("com.ixlebex.android.login.CreateAccountActivity.viewModelFactory")
  public static void injectViewModelFactory(CreateAccountActivity instance,
      CreateAccountViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
