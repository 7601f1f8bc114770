/*
 * Fills the five injected fields of an AuthenticationPasswordActivity. The providers are stored at
 * construction, then injectMembers queries each one and writes the result through a matching
 * static setter in this class. Unlike the email and account-creation injectors, it never calls the
 * base activity injector's setters; every field named in its annotations belongs to
 * AuthenticationPasswordActivity. The activity's fields hold their values only after injectMembers
 * has run.
 */
package com.ixlebex.android.login;

import com.ixlebex.android.analytics.AuthAnalytics;
import com.ixlebex.android.services.retrofit.CacahueteService;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationPasswordActivity_MembersInjector implements MembersInjector<AuthenticationPasswordActivity> {
  private final Provider<LoginErrorHandler> loginErrorHandlerProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  private final Provider<CacahueteService> cacahueteServiceProvider;

  private final Provider<LoginBreadcrumbs> loginBreadcrumbsProvider;

  /**
   * Supplies the processor type nested in AuthenticationPasswordViewModel, where the other
   * activities here receive a view-model factory instead.
   */
  private final Provider<AuthenticationPasswordViewModel.AuthPasswordProcessor> authPasswordProcessorProvider;

  /**
   * The providers are stored without null checks, so a missing provider surfaces as a
   * NullPointerException on the first injection.
   */
  public AuthenticationPasswordActivity_MembersInjector(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider,
      Provider<AuthenticationPasswordViewModel.AuthPasswordProcessor> authPasswordProcessorProvider) {
    this.loginErrorHandlerProvider = loginErrorHandlerProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.loginBreadcrumbsProvider = loginBreadcrumbsProvider;
    this.authPasswordProcessorProvider = authPasswordProcessorProvider;
  }

  public static MembersInjector<AuthenticationPasswordActivity> create(
      Provider<LoginErrorHandler> loginErrorHandlerProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<LoginBreadcrumbs> loginBreadcrumbsProvider,
      Provider<AuthenticationPasswordViewModel.AuthPasswordProcessor> authPasswordProcessorProvider) {
    return new AuthenticationPasswordActivity_MembersInjector(loginErrorHandlerProvider, authAnalyticsProvider, cacahueteServiceProvider, loginBreadcrumbsProvider, authPasswordProcessorProvider);
  }

  /**
   * Fields are written in the providers' declaration order, and each get happens at injection
   * time. A provider that throws leaves the earlier fields set and the later ones untouched.
   * Injecting the same activity twice replaces every field with what the providers return the
   * second time.
   */
  @Override
  public void injectMembers(AuthenticationPasswordActivity instance) {
    injectLoginErrorHandler(instance, loginErrorHandlerProvider.get());
    injectAuthAnalytics(instance, authAnalyticsProvider.get());
    injectCacahueteService(instance, cacahueteServiceProvider.get());
    injectLoginBreadcrumbs(instance, loginBreadcrumbsProvider.get());
    injectAuthPasswordProcessor(instance, authPasswordProcessorProvider.get());
  }

  /**
   * Each setter assigns the field directly, which needs the field to be visible inside the
   * package. The annotation names the field being set. Because the setter is public and static, it
   * can be called on its own to place a single dependency.
   */
  @InjectedFieldSignature("com.ixlebex.android.login.AuthenticationPasswordActivity.loginErrorHandler")
  public static void injectLoginErrorHandler(AuthenticationPasswordActivity instance,
      LoginErrorHandler loginErrorHandler) {
    instance.loginErrorHandler = loginErrorHandler;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.AuthenticationPasswordActivity.authAnalytics")
  public static void injectAuthAnalytics(AuthenticationPasswordActivity instance,
      AuthAnalytics authAnalytics) {
    instance.authAnalytics = authAnalytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.AuthenticationPasswordActivity.cacahueteService")
  public static void injectCacahueteService(AuthenticationPasswordActivity instance,
      CacahueteService cacahueteService) {
    instance.cacahueteService = cacahueteService;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.AuthenticationPasswordActivity.loginBreadcrumbs")
  public static void injectLoginBreadcrumbs(AuthenticationPasswordActivity instance,
      LoginBreadcrumbs loginBreadcrumbs) {
    instance.loginBreadcrumbs = loginBreadcrumbs;
  }

  @InjectedFieldSignature("com.ixlebex.android.login.AuthenticationPasswordActivity.authPasswordProcessor")
  public static void injectAuthPasswordProcessor(AuthenticationPasswordActivity instance,
      AuthenticationPasswordViewModel.AuthPasswordProcessor authPasswordProcessor) {
    instance.authPasswordProcessor = authPasswordProcessor;
  }
}
