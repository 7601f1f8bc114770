/*
 * Provides a SectionAssigneeSelectionEvents from the module with no dependencies. Because nothing
 * needs to be injected, the factory is a lazily created singleton, and each get() simply delegates
 * to ProjectModule.INSTANCE and null-checks the result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog.SectionAssigneeSelectionEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideSectionAssigneeSelectionEventsFactory implements Factory<SectionAssigneeSelectionEvents> {
  @Override
  public SectionAssigneeSelectionEvents get() {
    return provideSectionAssigneeSelectionEvents();
  }

  public static ProjectModule_ProvideSectionAssigneeSelectionEventsFactory create() {
    // Always the same factory object, so create() costs nothing after the first call.
    return InstanceHolder.INSTANCE;
  }

  public static SectionAssigneeSelectionEvents provideSectionAssigneeSelectionEvents() {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideSectionAssigneeSelectionEvents());
  }

  /**
   * Holder idiom: the class loader creates INSTANCE on the first create() call, and only once even
   * with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final ProjectModule_ProvideSectionAssigneeSelectionEventsFactory INSTANCE = new ProjectModule_ProvideSectionAssigneeSelectionEventsFactory();
  }
}
