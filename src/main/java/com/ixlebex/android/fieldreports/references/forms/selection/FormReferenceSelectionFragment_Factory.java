/*
 * Builds FormReferenceSelectionFragment instances for Dagger from six dependencies: fragment
 * change events, a FormReferenceSelectionMobius.Factory, two analytics facades, the project flags
 * and the project mode. The constructor and create() only keep the providers, so no value is
 * resolved while the graph is being wired. Each get() resolves all six providers in declaration
 * order and passes them to newInstance, which is the single call site of the fragment constructor.
 * A new fragment is returned on every get().
 */
package com.ixlebex.android.fieldreports.references.forms.selection;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormReferenceSelectionFragment_Factory implements Factory<FormReferenceSelectionFragment> {
  private final Provider<FragmentChangeEvents> fragmentChangeEventsProvider;

  /**
   * Supplies a factory for the Mobius loop rather than a loop itself; the fragment receives the
   * factory object.
   */
  private final Provider<FormReferenceSelectionMobius.Factory> mobiusFactoryProvider;

  /**
   * The general and project-level analytics facades are separate types, so each is held by its own
   * provider and cannot be swapped by mistake.
   */
  private final Provider<AnalyticsFacade> analyticsFacadeProvider;

  private final Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public FormReferenceSelectionFragment_Factory(
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<FormReferenceSelectionMobius.Factory> mobiusFactoryProvider,
      Provider<AnalyticsFacade> analyticsFacadeProvider,
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider) {
    this.fragmentChangeEventsProvider = fragmentChangeEventsProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.projectAnalyticsFacadeProvider = projectAnalyticsFacadeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public FormReferenceSelectionFragment get() {
    // Every call resolves the providers again; an exception from any of them stops construction
    // before the fragment constructor runs.
    return newInstance(fragmentChangeEventsProvider.get(), mobiusFactoryProvider.get(), analyticsFacadeProvider.get(), projectAnalyticsFacadeProvider.get(), projectFlagsProvider.get(), projectModeProvider.get());
  }

  public static FormReferenceSelectionFragment_Factory create(
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<FormReferenceSelectionMobius.Factory> mobiusFactoryProvider,
      Provider<AnalyticsFacade> analyticsFacadeProvider,
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider) {
    return new FormReferenceSelectionFragment_Factory(fragmentChangeEventsProvider, mobiusFactoryProvider, analyticsFacadeProvider, projectAnalyticsFacadeProvider, projectFlagsProvider, projectModeProvider);
  }

  /**
   * Flags come before mode here, and this order must match the fragment constructor exactly.
   */
  public static FormReferenceSelectionFragment newInstance(
      FragmentChangeEvents fragmentChangeEvents, FormReferenceSelectionMobius.Factory mobiusFactory,
      AnalyticsFacade analyticsFacade, ProjectAnalyticsFacade projectAnalyticsFacade,
      ProjectFlags projectFlags, ProjectMode projectMode) {
    return new FormReferenceSelectionFragment(fragmentChangeEvents, mobiusFactory, analyticsFacade, projectAnalyticsFacade, projectFlags, projectMode);
  }
}
