/*
 * Builds FormItemLevelReferencesFragment instances for Dagger by holding one Provider per
 * constructor dependency and resolving them when get is called. create wraps twelve providers in a
 * factory, get calls each provider once in field order and hands the results to newInstance, and
 * newInstance passes them to the fragment constructor in that same order. Each get call constructs
 * a new fragment, while whether its dependencies are new or shared depends on what each Provider
 * returns.
 */
package com.ixlebex.android.fieldreports.references.itemlevel;

import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies;
import com.ixlebex.android.components.issues.IssueReferencePickerEvents;
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.EntitlementsProvider;
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents;
import com.ixlebex.android.fieldreports.pgfV2.PgfViewModelV2;
import com.ixlebex.android.fieldreports.references.itemlevel.mobius.FormItemLevelReferencesMobius;
import com.ixlebex.android.photos.references.FormPhotoReferencesPresenter;
import com.ixlebex.android.photos.references.PhotoReferencesProgressPresenterEvents;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormItemLevelReferencesFragment_Factory implements Factory<FormItemLevelReferencesFragment> {
  /**
   * Providers are stored and not resolved here, so nothing is built until get; the order of these
   * fields is the order of the fragment's constructor parameters.
   */
  private final Provider<FormItemLevelReferencesMobius.Factory> mobiusFactoryProvider;

  private final Provider<FormPhotoReferencesPresenter.FormItemFactory> photoReferencesPresenterFactoryProvider;

  private final Provider<FragmentChangeEvents> fragmentChangeEventsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<PhotoReferencesProgressPresenterEvents> photoReferencesProgressPresenterEventsProvider;

  private final Provider<PgfViewModelV2> pgfViewModelV2Provider;

  private final Provider<IssueReferencePickerEvents> issueReferencePickerEventsProvider;

  private final Provider<ProjectScopedAnalyticsDatasource> analyticsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<AttachmentsComponentDependencies> attachmentComponentDependenciesProvider;

  private final Provider<EntitlementsProvider> entitlementsProvider;

  private final Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider;

  /**
   * Only stores the providers; every parameter has a distinct Provider type, so a misordered call
   * fails to compile rather than wiring the wrong dependency into a field.
   */
  public FormItemLevelReferencesFragment_Factory(
      Provider<FormItemLevelReferencesMobius.Factory> mobiusFactoryProvider,
      Provider<FormPhotoReferencesPresenter.FormItemFactory> photoReferencesPresenterFactoryProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<PhotoReferencesProgressPresenterEvents> photoReferencesProgressPresenterEventsProvider,
      Provider<PgfViewModelV2> pgfViewModelV2Provider,
      Provider<IssueReferencePickerEvents> issueReferencePickerEventsProvider,
      Provider<ProjectScopedAnalyticsDatasource> analyticsProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<AttachmentsComponentDependencies> attachmentComponentDependenciesProvider,
      Provider<EntitlementsProvider> entitlementsProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.photoReferencesPresenterFactoryProvider = photoReferencesPresenterFactoryProvider;
    this.fragmentChangeEventsProvider = fragmentChangeEventsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.photoReferencesProgressPresenterEventsProvider = photoReferencesProgressPresenterEventsProvider;
    this.pgfViewModelV2Provider = pgfViewModelV2Provider;
    this.issueReferencePickerEventsProvider = issueReferencePickerEventsProvider;
    this.analyticsProvider = analyticsProvider;
    this.projectModeProvider = projectModeProvider;
    this.attachmentComponentDependenciesProvider = attachmentComponentDependenciesProvider;
    this.entitlementsProvider = entitlementsProvider;
    this.fieldReportInstanceDaoProvider = fieldReportInstanceDaoProvider;
  }

  @Override
  public FormItemLevelReferencesFragment get() {
    // Resolves all twelve providers left to right before construction, so a provider that throws
    // stops the build and no fragment is created; calling get twice yields two separate fragments.
    return newInstance(mobiusFactoryProvider.get(), photoReferencesPresenterFactoryProvider.get(), fragmentChangeEventsProvider.get(), projectFlagsProvider.get(), photoReferencesProgressPresenterEventsProvider.get(), pgfViewModelV2Provider.get(), issueReferencePickerEventsProvider.get(), analyticsProvider.get(), projectModeProvider.get(), attachmentComponentDependenciesProvider.get(), entitlementsProvider.get(), fieldReportInstanceDaoProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, letting callers obtain the factory from its
   * twelve providers without calling new themselves.
   */
  public static FormItemLevelReferencesFragment_Factory create(
      Provider<FormItemLevelReferencesMobius.Factory> mobiusFactoryProvider,
      Provider<FormPhotoReferencesPresenter.FormItemFactory> photoReferencesPresenterFactoryProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<PhotoReferencesProgressPresenterEvents> photoReferencesProgressPresenterEventsProvider,
      Provider<PgfViewModelV2> pgfViewModelV2Provider,
      Provider<IssueReferencePickerEvents> issueReferencePickerEventsProvider,
      Provider<ProjectScopedAnalyticsDatasource> analyticsProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<AttachmentsComponentDependencies> attachmentComponentDependenciesProvider,
      Provider<EntitlementsProvider> entitlementsProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider) {
    return new FormItemLevelReferencesFragment_Factory(mobiusFactoryProvider, photoReferencesPresenterFactoryProvider, fragmentChangeEventsProvider, projectFlagsProvider, photoReferencesProgressPresenterEventsProvider, pgfViewModelV2Provider, issueReferencePickerEventsProvider, analyticsProvider, projectModeProvider, attachmentComponentDependenciesProvider, entitlementsProvider, fieldReportInstanceDaoProvider);
  }

  /**
   * Builds the fragment from values that are already resolved, with no providers involved, so code
   * that holds the dependencies can construct it directly; the argument order is the fragment
   * constructor's.
   */
  public static FormItemLevelReferencesFragment newInstance(
      FormItemLevelReferencesMobius.Factory mobiusFactory,
      FormPhotoReferencesPresenter.FormItemFactory photoReferencesPresenterFactory,
      FragmentChangeEvents fragmentChangeEvents, ProjectFlags projectFlags,
      PhotoReferencesProgressPresenterEvents photoReferencesProgressPresenterEvents,
      PgfViewModelV2 pgfViewModelV2, IssueReferencePickerEvents issueReferencePickerEvents,
      ProjectScopedAnalyticsDatasource analytics, ProjectMode projectMode,
      AttachmentsComponentDependencies attachmentComponentDependencies,
      EntitlementsProvider entitlements, FieldReportInstanceDao fieldReportInstanceDao) {
    // No checks are made here; each value, including a null one, reaches the fragment constructor
    // exactly as it was passed.
    return new FormItemLevelReferencesFragment(mobiusFactory, photoReferencesPresenterFactory, fragmentChangeEvents, projectFlags, photoReferencesProgressPresenterEvents, pgfViewModelV2, issueReferencePickerEvents, analytics, projectMode, attachmentComponentDependencies, entitlements, fieldReportInstanceDao);
  }
}
