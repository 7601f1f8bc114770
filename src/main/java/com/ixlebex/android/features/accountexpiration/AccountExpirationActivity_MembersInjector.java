/*
 * Fills six fields of an already constructed AccountExpirationActivity, using one Dagger Provider
 * for each field. The constructor or create captures the providers once. Each injectMembers call
 * then asks every provider for a fresh value and writes it into the matching field through a
 * static helper. The helpers are public and static, so one field can also be set without the rest.
 * Values are fetched on every call, so whether two activities share an instance depends on how
 * each provider is bound, not on this class.
 */
package com.ixlebex.android.features.accountexpiration;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.components.team.ExternalCommunication;
import com.ixlebex.android.domain.interfaces.AppVersionHelper;
import com.ixlebex.android.features.accountexpiration.viewmodel.AccountExpirationViewModel;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountExpirationActivity_MembersInjector implements MembersInjector<AccountExpirationActivity> {
  /**
   * Each provider is held without being called; nothing is fetched until injectMembers runs.
   */
  private final Provider<AccountExpirationViewModel.BillingDependencies> accountExpirationDependenciesProvider;

  private final Provider<AccountAnalytics> accountAnalyticsProvider;

  private final Provider<ExternalCommunication> externalCommunicationProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<AppVersionHelper> appVersionHelperProvider;

  public AccountExpirationActivity_MembersInjector(
      Provider<AccountExpirationViewModel.BillingDependencies> accountExpirationDependenciesProvider,
      Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<ExternalCommunication> externalCommunicationProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<AppVersionHelper> appVersionHelperProvider) {
    // Providers are stored as passed, with no null checks, so a null provider only fails later,
    // when injectMembers calls get on it.
    this.accountExpirationDependenciesProvider = accountExpirationDependenciesProvider;
    this.accountAnalyticsProvider = accountAnalyticsProvider;
    this.externalCommunicationProvider = externalCommunicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.appVersionHelperProvider = appVersionHelperProvider;
  }

  /**
   * Static route equivalent to the constructor; it returns the MembersInjector interface rather
   * than this concrete type.
   */
  public static MembersInjector<AccountExpirationActivity> create(
      Provider<AccountExpirationViewModel.BillingDependencies> accountExpirationDependenciesProvider,
      Provider<AccountAnalytics> accountAnalyticsProvider,
      Provider<ExternalCommunication> externalCommunicationProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<AppVersionHelper> appVersionHelperProvider) {
    return new AccountExpirationActivity_MembersInjector(accountExpirationDependenciesProvider, accountAnalyticsProvider, externalCommunicationProvider, analyticsProvider, pgFoundationContextProvider, appVersionHelperProvider);
  }

  @Override
  public void injectMembers(AccountExpirationActivity instance) {
    // Each provider's get runs exactly once per injection, in this fixed order. If one throws, the
    // fields written before it stay set and those after it are left untouched.
    injectAccountExpirationDependencies(instance, accountExpirationDependenciesProvider.get());
    injectAccountAnalytics(instance, accountAnalyticsProvider.get());
    injectExternalCommunication(instance, externalCommunicationProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    injectAppVersionHelper(instance, appVersionHelperProvider.get());
  }

  /**
   * The annotation records the fully qualified target field. The direct assignment below needs
   * that field to be visible to this class in the same package, so making it private would break
   * the write.
   */
  @InjectedFieldSignature("com.ixlebex.android.features.accountexpiration.AccountExpirationActivity.accountExpirationDependencies")
  public static void injectAccountExpirationDependencies(AccountExpirationActivity instance,
      AccountExpirationViewModel.BillingDependencies accountExpirationDependencies) {
    instance.accountExpirationDependencies = accountExpirationDependencies;
  }

  @InjectedFieldSignature("com.ixlebex.android.features.accountexpiration.AccountExpirationActivity.accountAnalytics")
  public static void injectAccountAnalytics(AccountExpirationActivity instance,
      AccountAnalytics accountAnalytics) {
    instance.accountAnalytics = accountAnalytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.features.accountexpiration.AccountExpirationActivity.externalCommunication")
  public static void injectExternalCommunication(AccountExpirationActivity instance,
      ExternalCommunication externalCommunication) {
    instance.externalCommunication = externalCommunication;
  }

  @InjectedFieldSignature("com.ixlebex.android.features.accountexpiration.AccountExpirationActivity.analytics")
  public static void injectAnalytics(AccountExpirationActivity instance,
      AnalyticsFacade analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.features.accountexpiration.AccountExpirationActivity.pgFoundationContext")
  public static void injectPgFoundationContext(AccountExpirationActivity instance,
      PGFoundationContext pgFoundationContext) {
    instance.pgFoundationContext = pgFoundationContext;
  }

  @InjectedFieldSignature("com.ixlebex.android.features.accountexpiration.AccountExpirationActivity.appVersionHelper")
  public static void injectAppVersionHelper(AccountExpirationActivity instance,
      AppVersionHelper appVersionHelper) {
    // The value is assigned as given, with no null check, and replaces whatever the field held
    // before.
    instance.appVersionHelper = appVersionHelper;
  }
}
