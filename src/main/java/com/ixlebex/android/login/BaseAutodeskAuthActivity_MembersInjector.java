/*
 * Writes the five fields declared on the base authentication activity. injectMembers resolves each
 * stored provider and assigns the result through a public static setter. These setters are shared:
 * the email and account-creation injectors call them for the inherited fields before setting their
 * own. A change to one of these field names or types therefore affects those injectors as well.
 */
package com.ixlebex.android.login;

import com.ixlebex.android.analytics.AuthAnalytics;
import com.ixlebex.android.analytics.SignUpAnalytics;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAutodeskAuthActivity_MembersInjector implements MembersInjector<BaseAutodeskAuthActivity> {
  private final Provider<LoginErrorHandler> loginErrorHandlerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  private final Provider<SignUpAnalytics> signUpAnalyticsProvider;

  private final Provider<LoginBreadcrumbs> loginBreadcrumbsProvider;

  /**
   * Keeps the providers unresolved, so no dependency is requested until injectMembers runs.
   */
  public BaseAutodeskAuthActivity_MembersInjector(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider) {
    this.loginErrorHandlerProvider = loginErrorHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.signUpAnalyticsProvider = signUpAnalyticsProvider;
    this.loginBreadcrumbsProvider = loginBreadcrumbsProvider;
  }

  public static MembersInjector<BaseAutodeskAuthActivity> create(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider) {
    return new BaseAutodeskAuthActivity_MembersInjector(loginErrorHandlerProvider, preferencesProvider, authAnalyticsProvider, signUpAnalyticsProvider, loginBreadcrumbsProvider);
  }

  @Override
  public void injectMembers(BaseAutodeskAuthActivity instance) {
    // Fields are written in a fixed order. A failing provider leaves the earlier fields assigned
    // and the later ones untouched.
    injectLoginErrorHandler(instance, loginErrorHandlerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAuthAnalytics(instance, authAnalyticsProvider.get());
    injectSignUpAnalytics(instance, signUpAnalyticsProvider.get());
    injectLoginBreadcrumbs(instance, loginBreadcrumbsProvider.get());
  }

  /**
   * Public and static so subclass injectors can set this inherited field without an instance of
   * this injector. The assignment needs the field to be visible within the package, and the
   * annotation names the exact field written.
   */
  @InjectedFieldSignature("com.ixlebex.android.login.BaseAutodeskAuthActivity.loginErrorHandler")
  public static void injectLoginErrorHandler(BaseAutodeskAuthActivity instance,
      LoginErrorHandler loginErrorHandler) {
    instance.loginErrorHandler = loginErrorHandler;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.BaseAutodeskAuthActivity.preferences")
  public static void injectPreferences(BaseAutodeskAuthActivity instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.BaseAutodeskAuthActivity.authAnalytics")
  public static void injectAuthAnalytics(BaseAutodeskAuthActivity instance,
      AuthAnalytics authAnalytics) {
    instance.authAnalytics = authAnalytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.BaseAutodeskAuthActivity.signUpAnalytics")
  public static void injectSignUpAnalytics(BaseAutodeskAuthActivity instance,
      SignUpAnalytics signUpAnalytics) {
    instance.signUpAnalytics = signUpAnalytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.BaseAutodeskAuthActivity.loginBreadcrumbs")
  public static void injectLoginBreadcrumbs(BaseAutodeskAuthActivity instance,
      LoginBreadcrumbs loginBreadcrumbs) {
    instance.loginBreadcrumbs = loginBreadcrumbs;
  }
}
