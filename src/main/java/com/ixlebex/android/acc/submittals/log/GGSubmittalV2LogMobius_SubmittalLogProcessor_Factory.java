/*
 * Creates GGSubmittalV2LogMobius.SubmittalLogProcessor instances for Dagger from fifteen
 * providers: eight submittal and user repositories, analytics, a Kotlin Function0, feature
 * settings, a network logger, project and local flags, and a database Scheduler. Nothing is
 * resolved at construction. get() asks each provider for its value once, left to right, and passes
 * the results to newInstance(), the only code here that calls the processor constructor. create()
 * is a static alias for the constructor. The argument list is long and positional, so any change
 * to the processor constructor means editing the fields, constructor, get(), create() and
 * newInstance() together, in the same order.
 */
package com.ixlebex.android.acc.submittals.log;

import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.android.log.NetworkLogger;
import com.ixlebex.pgfoundation.feature.feature_settings.SubmittalsFeatureSettings;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalRolesRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository;
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalUserMeRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Builds instances of {@link GGSubmittalV2LogMobius.SubmittalLogProcessor}s from external
 * dependencies.
 */
public final class GGSubmittalV2LogMobius_SubmittalLogProcessor_Factory
    implements Factory<GGSubmittalV2LogMobius.SubmittalLogProcessor> {
  /**
   * Each field is assigned once in the constructor and read only in get(), so no repository is
   * requested until a processor is actually built.
   */
  private final Provider<GGSubmittalItemRepository> itemRepositoryProvider;

  private final Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider;

  private final Provider<GGSubmittalSpecRepository> specRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider;

  private final Provider<GGSubmittalRolesRepository> rolesRepositoryProvider;

  private final Provider<GGSubmittalStepRepository> stepsRepositoryProvider;

  private final Provider<GGSubmittalTaskRepository> tasksRepositoryProvider;

  private final Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider;

  /**
   * A raw Function0 from the Kotlin standard library, so its return type is unchecked here. The
   * function is passed along uncalled and this factory never invokes it, so its result is produced
   * only when the receiving code calls invoke().
   */
  private final Provider<Function0> getOxygenUidProvider;

  private final Provider<SubmittalsFeatureSettings> submittalsFeatureSettingsProvider;

  private final Provider<NetworkLogger> networkLoggerProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  /**
   * This is the only Scheduler among the fifteen dependencies, and every other parameter type is
   * distinct as well. A misordered argument therefore fails to compile instead of silently
   * swapping roles, unlike the two schedulers in the Mobius factory.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  public GGSubmittalV2LogMobius_SubmittalLogProcessor_Factory(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalSpecRepository> specRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider,
      Provider<GGSubmittalRolesRepository> rolesRepositoryProvider,
      Provider<GGSubmittalStepRepository> stepsRepositoryProvider,
      Provider<GGSubmittalTaskRepository> tasksRepositoryProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Function0> getOxygenUidProvider,
      Provider<SubmittalsFeatureSettings> submittalsFeatureSettingsProvider,
      Provider<NetworkLogger> networkLoggerProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    // These are plain stores with no validation. A null provider is accepted here and only fails
    // when get() dereferences it.
    this.itemRepositoryProvider = itemRepositoryProvider;
    this.responseRepositoryProvider = responseRepositoryProvider;
    this.specRepositoryProvider = specRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userMeRepositoryProvider = userMeRepositoryProvider;
    this.rolesRepositoryProvider = rolesRepositoryProvider;
    this.stepsRepositoryProvider = stepsRepositoryProvider;
    this.tasksRepositoryProvider = tasksRepositoryProvider;
    this.ggSubmittalAnalyticsProvider = ggSubmittalAnalyticsProvider;
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.submittalsFeatureSettingsProvider = submittalsFeatureSettingsProvider;
    this.networkLoggerProvider = networkLoggerProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  /**
   * Each call yields a new processor. Java evaluates the fifteen provider.get() calls left to
   * right, so any provider with side effects runs in field order. Whether repositories are shared
   * across processors depends on their bindings.
   */
  @Override
  public GGSubmittalV2LogMobius.SubmittalLogProcessor get() {
    return newInstance(
        itemRepositoryProvider.get(),
        responseRepositoryProvider.get(),
        specRepositoryProvider.get(),
        userRepositoryProvider.get(),
        userMeRepositoryProvider.get(),
        rolesRepositoryProvider.get(),
        stepsRepositoryProvider.get(),
        tasksRepositoryProvider.get(),
        ggSubmittalAnalyticsProvider.get(),
        getOxygenUidProvider.get(),
        submittalsFeatureSettingsProvider.get(),
        networkLoggerProvider.get(),
        projectFlagsProvider.get(),
        localFlagsProvider.get(),
        dbSchedulerProvider.get());
  }

  /**
   * Same parameters and order as the constructor, offered as a static entry point.
   */
  public static GGSubmittalV2LogMobius_SubmittalLogProcessor_Factory create(
      Provider<GGSubmittalItemRepository> itemRepositoryProvider,
      Provider<GGSubmittalCustomResponseRepository> responseRepositoryProvider,
      Provider<GGSubmittalSpecRepository> specRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GGSubmittalUserMeRepository> userMeRepositoryProvider,
      Provider<GGSubmittalRolesRepository> rolesRepositoryProvider,
      Provider<GGSubmittalStepRepository> stepsRepositoryProvider,
      Provider<GGSubmittalTaskRepository> tasksRepositoryProvider,
      Provider<GGSubmittalsAnalytics> ggSubmittalAnalyticsProvider,
      Provider<Function0> getOxygenUidProvider,
      Provider<SubmittalsFeatureSettings> submittalsFeatureSettingsProvider,
      Provider<NetworkLogger> networkLoggerProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<Scheduler> dbSchedulerProvider) {
    return new GGSubmittalV2LogMobius_SubmittalLogProcessor_Factory(
        itemRepositoryProvider,
        responseRepositoryProvider,
        specRepositoryProvider,
        userRepositoryProvider,
        userMeRepositoryProvider,
        rolesRepositoryProvider,
        stepsRepositoryProvider,
        tasksRepositoryProvider,
        ggSubmittalAnalyticsProvider,
        getOxygenUidProvider,
        submittalsFeatureSettingsProvider,
        networkLoggerProvider,
        projectFlagsProvider,
        localFlagsProvider,
        dbSchedulerProvider);
  }

  /** Proxies {@link GGSubmittalV2LogMobius.SubmittalLogProcessor#SubmittalLogProcessor}. */
  public static GGSubmittalV2LogMobius.SubmittalLogProcessor newInstance(GGSubmittalItemRepository itemRepository,
      GGSubmittalCustomResponseRepository responseRepository,
      GGSubmittalSpecRepository specRepository, UserRepository userRepository,
      GGSubmittalUserMeRepository userMeRepository, GGSubmittalRolesRepository rolesRepository,
      GGSubmittalStepRepository stepsRepository, GGSubmittalTaskRepository tasksRepository,
      GGSubmittalsAnalytics ggSubmittalAnalytics, Function0 getOxygenUid,
      SubmittalsFeatureSettings submittalsFeatureSettings, NetworkLogger networkLogger,
      ProjectFlags projectFlags, LocalFlags localFlags, Scheduler dbScheduler) {
    // Positional pass-through matching the processor constructor's parameter order exactly, from
    // itemRepository first to dbScheduler last.
    return new GGSubmittalV2LogMobius.SubmittalLogProcessor(
        itemRepository,
        responseRepository,
        specRepository,
        userRepository,
        userMeRepository,
        rolesRepository,
        stepsRepository,
        tasksRepository,
        ggSubmittalAnalytics,
        getOxygenUid,
        submittalsFeatureSettings,
        networkLogger,
        projectFlags,
        localFlags,
        dbScheduler);
  }
}
