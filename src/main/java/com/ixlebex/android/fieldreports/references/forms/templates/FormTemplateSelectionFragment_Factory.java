/*
 * Builds FormTemplateSelectionFragment for Dagger from six providers, covering the template event,
 * fragment change events, the Mobius factory, analytics, project mode and project flags. The
 * constructor only stores the providers, so nothing is resolved until get() runs. get() asks each
 * provider once, in constructor order, and passes the results to newInstance. create() is a static
 * wrapper around the constructor, and newInstance lets callers build the fragment directly from
 * values they already have.
 */
package com.ixlebex.android.fieldreports.references.forms.templates;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormTemplateSelectionFragment_Factory implements Factory<FormTemplateSelectionFragment> {
  private final Provider<FormTemplateEvent> formTemplateEventProvider;

  private final Provider<FragmentChangeEvents> fragmentChangeEventsProvider;

  private final Provider<FormTemplateSelectionMobius.Factory> mobiusFactoryProvider;

  private final Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  /**
   * The providers are kept rather than resolved, so building this factory does not create any of
   * the fragment's dependencies.
   */
  public FormTemplateSelectionFragment_Factory(
      Provider<FormTemplateEvent> formTemplateEventProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<FormTemplateSelectionMobius.Factory> mobiusFactoryProvider,
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.formTemplateEventProvider = formTemplateEventProvider;
    this.fragmentChangeEventsProvider = fragmentChangeEventsProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.projectAnalyticsFacadeProvider = projectAnalyticsFacadeProvider;
    this.projectModeProvider = projectModeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public FormTemplateSelectionFragment get() {
    // Every get() call resolves all six providers again and returns a new fragment; whether a
    // dependency is shared or fresh is decided by its provider, not here.
    return newInstance(formTemplateEventProvider.get(), fragmentChangeEventsProvider.get(), mobiusFactoryProvider.get(), projectAnalyticsFacadeProvider.get(), projectModeProvider.get(), projectFlagsProvider.get());
  }

  /**
   * Takes the same providers in the same order as the constructor and only forwards them, so the
   * two signatures must change together.
   */
  public static FormTemplateSelectionFragment_Factory create(
      Provider<FormTemplateEvent> formTemplateEventProvider,
      Provider<FragmentChangeEvents> fragmentChangeEventsProvider,
      Provider<FormTemplateSelectionMobius.Factory> mobiusFactoryProvider,
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new FormTemplateSelectionFragment_Factory(formTemplateEventProvider, fragmentChangeEventsProvider, mobiusFactoryProvider, projectAnalyticsFacadeProvider, projectModeProvider, projectFlagsProvider);
  }

  /**
   * Passes its six arguments straight to the fragment constructor in the same order; reordering
   * that constructor means updating this call and the argument order in get() together.
   */
  public static FormTemplateSelectionFragment newInstance(FormTemplateEvent formTemplateEvent,
      FragmentChangeEvents fragmentChangeEvents, FormTemplateSelectionMobius.Factory mobiusFactory,
      ProjectAnalyticsFacade projectAnalyticsFacade, ProjectMode projectMode,
      ProjectFlags projectFlags) {
    return new FormTemplateSelectionFragment(formTemplateEvent, fragmentChangeEvents, mobiusFactory, projectAnalyticsFacade, projectMode, projectFlags);
  }
}
