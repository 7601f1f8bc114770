/*
 * Fills the injected fields of a FieldReportInstanceActivity from ten Dagger providers. The five
 * providers serving the base activity go to the static helpers of
 * BaseUserScopedActivity_MembersInjector first, then the five fields declared on
 * FieldReportInstanceActivity itself are set through the static inject methods below. Each
 * injectMembers call asks every provider for a value once, so whether activities share an object
 * depends only on how that provider is scoped.
 */
package com.ixlebex.android.fieldreports.activities;

import com.ixlebex.android.activities.BaseUserScopedActivity_MembersInjector;
import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.controllers.project.ProjectViewModel;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FieldReportInstanceActivity_MembersInjector implements MembersInjector<FieldReportInstanceActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  /**
   * ioSchedulerProvider and uiSchedulerProvider share the type Provider<Scheduler> and are told
   * apart only by parameter position, so swapping them in the constructor or create still compiles
   * and crosses the two schedulers.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<ProjectViewModel.Factory> projectViewModelFactoryProvider;

  private final Provider<DaggerFragmentFactory> fragmentFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<FragmentChangeEvents> fragmentChangeEventsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public FieldReportInstanceActivity_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectViewModel.Factory> projectViewModelFactoryProvider,
      Provider<DaggerFragmentFactory> fragmentFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.projectViewModelFactoryProvider = projectViewModelFactoryProvider;
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.fragmentChangeEventsProvider = fragmentChangeEventsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, keeping the same argument order.
   */
  public static MembersInjector<FieldReportInstanceActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectViewModel.Factory> projectViewModelFactoryProvider,
      Provider<DaggerFragmentFactory> fragmentFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new FieldReportInstanceActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, projectViewModelFactoryProvider, fragmentFactoryProvider, projectFlagsProvider, fragmentChangeEventsProvider, projectModeProvider);
  }

  @Override
  public void injectMembers(FieldReportInstanceActivity instance) {
    // Inherited fields are filled first; each provider.get() runs here, at injection time, not
    // when the injector is built.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    // Fields declared on FieldReportInstanceActivity follow the inherited ones, one provider each.
    injectProjectViewModelFactory(instance, projectViewModelFactoryProvider.get());
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectProjectFlags(instance, projectFlagsProvider.get());
    injectFragmentChangeEvents(instance, fragmentChangeEventsProvider.get());
    injectProjectMode(instance, projectModeProvider.get());
  }

  /**
   * Each static inject method assigns one field directly, so that field must be reachable from
   * this package, which rules out private; the annotation string names the field being filled.
   */
  @InjectedFieldSignature("com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity.projectViewModelFactory")
  public static void injectProjectViewModelFactory(FieldReportInstanceActivity instance,
      ProjectViewModel.Factory projectViewModelFactory) {
    instance.projectViewModelFactory = projectViewModelFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity.fragmentFactory")
  public static void injectFragmentFactory(FieldReportInstanceActivity instance,
      DaggerFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity.projectFlags")
  public static void injectProjectFlags(FieldReportInstanceActivity instance,
      ProjectFlags projectFlags) {
    instance.projectFlags = projectFlags;
  }

  @InjectedFieldSignature("com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity.fragmentChangeEvents")
  public static void injectFragmentChangeEvents(FieldReportInstanceActivity instance,
      FragmentChangeEvents fragmentChangeEvents) {
    instance.fragmentChangeEvents = fragmentChangeEvents;
  }

  @InjectedFieldSignature("com.ixlebex.android.fieldreports.activities.FieldReportInstanceActivity.projectMode")
  public static void injectProjectMode(FieldReportInstanceActivity instance,
      ProjectMode projectMode) {
    instance.projectMode = projectMode;
  }
}
