/*
 * Builds the nested LoginProcessor for Dagger from five providers: a navigator, a user-session
 * gateway, sign-up analytics, preferences and login breadcrumbs. get resolves them in that order
 * and passes them to newInstance, which calls the LoginProcessor constructor. Because providers
 * are stored rather than values, the navigator and gateway are not obtained until a processor is
 * requested. Each get call builds a new processor.
 */
package com.ixlebex.android.login;

import com.ixlebex.android.analytics.SignUpAnalytics;
import com.ixlebex.android.io.auth.UserSessionGateway;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutodeskOAuthMobius_LoginProcessor_Factory implements Factory<AutodeskOAuthMobius.LoginProcessor> {
  private final Provider<AutodeskOAuthMobius.AutodeskOAuthNavigator> navigatorProvider;

  private final Provider<UserSessionGateway> gatewayProvider;

  private final Provider<SignUpAnalytics> signUpAnalyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LoginBreadcrumbs> loginBreadcrumbsProvider;

  public AutodeskOAuthMobius_LoginProcessor_Factory(
      Provider<AutodeskOAuthMobius.AutodeskOAuthNavigator> navigatorProvider,
      Provider<UserSessionGateway> gatewayProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.gatewayProvider = gatewayProvider;
    this.signUpAnalyticsProvider = signUpAnalyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.loginBreadcrumbsProvider = loginBreadcrumbsProvider;
  }

  /**
   * A throw from any provider stops the build before a processor exists. Providers resolved
   * earlier in the same call have already run.
   */
  @Override
  public AutodeskOAuthMobius.LoginProcessor get() {
    return newInstance(navigatorProvider.get(), gatewayProvider.get(), signUpAnalyticsProvider.get(), preferencesProvider.get(), loginBreadcrumbsProvider.get());
  }

  public static AutodeskOAuthMobius_LoginProcessor_Factory create(
      Provider<AutodeskOAuthMobius.AutodeskOAuthNavigator> navigatorProvider,
      Provider<UserSessionGateway> gatewayProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider) {
    return new AutodeskOAuthMobius_LoginProcessor_Factory(navigatorProvider, gatewayProvider, signUpAnalyticsProvider, preferencesProvider, loginBreadcrumbsProvider);
  }

  /**
   * Arguments pass straight to the constructor in the same order. Code outside the injection graph
   * can use this to build a processor with its own navigator and gateway.
   */
  public static AutodeskOAuthMobius.LoginProcessor newInstance(
      AutodeskOAuthMobius.AutodeskOAuthNavigator navigator, UserSessionGateway gateway,
      SignUpAnalytics signUpAnalytics, Preferences preferences,
      LoginBreadcrumbs loginBreadcrumbs) {
    return new AutodeskOAuthMobius.LoginProcessor(navigator, gateway, signUpAnalytics, preferences, loginBreadcrumbs);
  }
}
