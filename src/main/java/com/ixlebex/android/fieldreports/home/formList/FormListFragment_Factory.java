/*
 * Builds FormListFragment instances for Dagger by holding one Provider for each of the fragment's
 * eight constructor dependencies. get() asks every provider for a value and passes the results, in
 * constructor order, to newInstance, which calls the constructor directly. create() wraps a set of
 * providers in a new factory, and newInstance can be called on its own when the dependencies are
 * already at hand.
 */
package com.ixlebex.android.fieldreports.home.formList;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.picker.NestedElementsPickerEvents;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.comments.bottomsheet.FormCommentMenuHelper;
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class FormListFragment_Factory implements Factory<FormListFragment> {
  /**
   * Providers are stored unresolved; nothing is fetched until get() runs, so building the factory
   * does not create any dependency.
   */
  private final Provider<FormListMobius.Factory> mobiusFactoryProvider;

  private final Provider<FormFiltersMobius.Factory> filterFactoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<NestedElementsPickerEvents> locationFilterEventsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<FormCommentMenuHelper> formCommentMenuHelperProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  public FormListFragment_Factory(Provider<FormListMobius.Factory> mobiusFactoryProvider,
                                  Provider<FormFiltersMobius.Factory> filterFactoryProvider,
                                  Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
                                  Provider<NestedElementsPickerEvents> locationFilterEventsProvider,
                                  Provider<ProjectFlags> projectFlagsProvider,
                                  Provider<ProjectMode> projectModeProvider,
                                  Provider<FormCommentMenuHelper> formCommentMenuHelperProvider,
                                  Provider<LocalFlags> localFlagsProvider) {
    // The assignments keep the parameter order, which is the same order get() uses when resolving
    // them.
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.locationFilterEventsProvider = locationFilterEventsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.formCommentMenuHelperProvider = formCommentMenuHelperProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public FormListFragment get() {
    // Each call resolves all eight providers and returns a new fragment; whether the dependencies
    // are shared between fragments depends on each provider, not on this factory.
    return newInstance(mobiusFactoryProvider.get(), filterFactoryProvider.get(), analyticsFacadeProvider.get(), locationFilterEventsProvider.get(), projectFlagsProvider.get(), projectModeProvider.get(), formCommentMenuHelperProvider.get(), localFlagsProvider.get());
  }

  /**
   * A static wrapper around the constructor, taking the providers in the same order.
   */
  public static FormListFragment_Factory create(
      Provider<FormListMobius.Factory> mobiusFactoryProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<NestedElementsPickerEvents> locationFilterEventsProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<FormCommentMenuHelper> formCommentMenuHelperProvider,
      Provider<LocalFlags> localFlagsProvider) {
    return new FormListFragment_Factory(mobiusFactoryProvider, filterFactoryProvider, analyticsFacadeProvider, locationFilterEventsProvider, projectFlagsProvider, projectModeProvider, formCommentMenuHelperProvider, localFlagsProvider);
  }

  /**
   * The argument order must match FormListFragment's constructor, and get() relies on the same
   * order.
   */
  public static FormListFragment newInstance(FormListMobius.Factory mobiusFactory,
      FormFiltersMobius.Factory filterFactory, ProjectAnalyticsFacade analyticsFacade,
      NestedElementsPickerEvents locationFilterEvents, ProjectFlags projectFlags,
      ProjectMode projectMode, FormCommentMenuHelper formCommentMenuHelper, LocalFlags localFlags) {
    return new FormListFragment(mobiusFactory, filterFactory, analyticsFacade, locationFilterEvents, projectFlags, projectMode, formCommentMenuHelper, localFlags);
  }
}
