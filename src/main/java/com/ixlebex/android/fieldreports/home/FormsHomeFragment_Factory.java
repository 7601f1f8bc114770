/*
 * Assembles FormsHomeFragment instances for Dagger from nine dependencies: the project id,
 * analytics, the filter and sync-icon factories, location-picker events, project and local flags,
 * the form repository and the comment-menu helper. The constructor only stores one provider per
 * dependency, so nothing is resolved until get(). get() pulls a value from each provider and
 * passes them to newInstance, which calls the fragment constructor. create is a static alternative
 * to the constructor, and newInstance can be called directly with ready-made values when no
 * providers are involved.
 */
package com.ixlebex.android.fieldreports.home;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.picker.NestedElementsPickerEvents;
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.android.fieldreports.comments.bottomsheet.FormCommentMenuHelper;
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormsHomeFragment_Factory implements Factory<FormsHomeFragment> {
  /**
   * Source of the project id the fragment is built for; like every other provider here, it is
   * queried once per get() call and its result is never kept by this class.
   */
  private final Provider<ProjectUid> projectUidArgProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<FormFiltersMobius.Factory> filterFactoryProvider;

  private final Provider<NestedElementsPickerEvents> locationFilterEventsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  private final Provider<FormCommentMenuHelper> formCommentMenuHelperProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider;

  public FormsHomeFragment_Factory(Provider<ProjectUid> projectUidArgProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider,
      Provider<NestedElementsPickerEvents> locationFilterEventsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormRepository> formRepositoryProvider,
      Provider<FormCommentMenuHelper> formCommentMenuHelperProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
    // Only assignment happens here: no provider is called, so building this factory creates none
    // of the fragment's dependencies.
    this.projectUidArgProvider = projectUidArgProvider;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    this.locationFilterEventsProvider = locationFilterEventsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.formRepositoryProvider = formRepositoryProvider;
    this.formCommentMenuHelperProvider = formCommentMenuHelperProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.inProjectSyncMenuIconPresenterFactoryProvider = inProjectSyncMenuIconPresenterFactoryProvider;
  }

  @Override
  public FormsHomeFragment get() {
    // Every provider is called on each invocation, left to right in field order, so two get()
    // calls make two fragments and query each dependency twice; whether those queries return
    // shared objects depends on the providers themselves.
    return newInstance(projectUidArgProvider.get(), analyticsFacadeProvider.get(), filterFactoryProvider.get(), locationFilterEventsProvider.get(), projectFlagsProvider.get(), formRepositoryProvider.get(), formCommentMenuHelperProvider.get(), localFlagsProvider.get(), inProjectSyncMenuIconPresenterFactoryProvider.get());
  }

  public static FormsHomeFragment_Factory create(Provider<ProjectUid> projectUidArgProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider,
      Provider<NestedElementsPickerEvents> locationFilterEventsProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormRepository> formRepositoryProvider,
      Provider<FormCommentMenuHelper> formCommentMenuHelperProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
    // Mirrors the constructor argument for argument; each of the nine providers is stored against
    // the field of the same dependency.
    return new FormsHomeFragment_Factory(projectUidArgProvider, analyticsFacadeProvider, filterFactoryProvider, locationFilterEventsProvider, projectFlagsProvider, formRepositoryProvider, formCommentMenuHelperProvider, localFlagsProvider, inProjectSyncMenuIconPresenterFactoryProvider);
  }

  public static FormsHomeFragment newInstance(ProjectUid projectUidArg,
      ProjectAnalyticsFacade analyticsFacade, FormFiltersMobius.Factory filterFactory,
      NestedElementsPickerEvents locationFilterEvents, ProjectFlags projectFlags,
      FormRepository formRepository, FormCommentMenuHelper formCommentMenuHelper,
      LocalFlags localFlags, InProjectSyncMenuIconPresenter.Factory inProjectSyncMenuIconPresenterFactory) {
    // Arguments reach the FormsHomeFragment constructor in the same positional order they were
    // received, with no null checks or defaults applied in between.
    return new FormsHomeFragment(projectUidArg, analyticsFacade, filterFactory, locationFilterEvents, projectFlags, formRepository, formCommentMenuHelper, localFlags, inProjectSyncMenuIconPresenterFactory);
  }
}
