/*
 * Fills a LandingActivity's injectable fields from six Dagger providers. The constructor, or the
 * static create factory, stores the providers. Each injectMembers call then pulls one value from
 * every provider and writes it into the activity. Five of those writes go through the static
 * setters of BaseAutodeskAuthActivity_MembersInjector. The localizer is written by this class's
 * own injectLocalizer.
 */
package com.ixlebex.android.login;

import com.ixlebex.android.analytics.AuthAnalytics;
import com.ixlebex.android.analytics.SignUpAnalytics;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.Localizer;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandingActivity_MembersInjector implements MembersInjector<LandingActivity> {
  /**
   * Providers are kept rather than resolved values, so get() runs on every injectMembers call;
   * each provider's own binding decides whether that yields a shared or a new object.
   */
  private final Provider<LoginErrorHandler> loginErrorHandlerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  private final Provider<SignUpAnalytics> signUpAnalyticsProvider;

  private final Provider<LoginBreadcrumbs> loginBreadcrumbsProvider;

  private final Provider<Localizer> localizerProvider;

  public LandingActivity_MembersInjector(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<Preferences> preferencesProvider, Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider,
      Provider<Localizer> localizerProvider) {
    this.loginErrorHandlerProvider = loginErrorHandlerProvider;
    this.preferencesProvider = preferencesProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.signUpAnalyticsProvider = signUpAnalyticsProvider;
    this.loginBreadcrumbsProvider = loginBreadcrumbsProvider;
    this.localizerProvider = localizerProvider;
  }

  /**
   * Only forwards to the constructor, so callers can hold the result as the MembersInjector
   * interface rather than this concrete type.
   */
  public static MembersInjector<LandingActivity> create(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<Preferences> preferencesProvider, Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider,
      Provider<Localizer> localizerProvider) {
    return new LandingActivity_MembersInjector(loginErrorHandlerProvider, preferencesProvider,
        authAnalyticsProvider, signUpAnalyticsProvider, loginBreadcrumbsProvider, localizerProvider);
  }

  @Override
  public void injectMembers(LandingActivity instance) {
    // Writes happen one after another in this order; if any get() throws, the fields written
    // before it stay set and the rest are left untouched.
    BaseAutodeskAuthActivity_MembersInjector.injectLoginErrorHandler(instance, loginErrorHandlerProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectAuthAnalytics(instance, authAnalyticsProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectSignUpAnalytics(instance, signUpAnalyticsProvider.get());
    BaseAutodeskAuthActivity_MembersInjector.injectLoginBreadcrumbs(instance, loginBreadcrumbsProvider.get());
    // The localizer is the only field set through this class's own static setter; the other five
    // use BaseAutodeskAuthActivity_MembersInjector.
    injectLocalizer(instance, localizerProvider.get());
  }

  /**
   * The annotation names the fully qualified field this method writes; the direct assignment below
   * only compiles while that field is visible to this package.
   */
  @InjectedFieldSignature("com.ixlebex.android.login.LandingActivity.localizer")
  public static void injectLocalizer(LandingActivity instance, Localizer localizer) {
    instance.localizer = localizer;
  }
}
