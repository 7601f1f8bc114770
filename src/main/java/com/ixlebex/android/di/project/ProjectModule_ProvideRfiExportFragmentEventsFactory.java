/*
 * Provides an RfiMultipleExportDialogEvents with no inputs, so one factory object can serve every
 * caller. create() hands out a single shared factory through a holder class, and get() asks the
 * module for the events object each time.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.ggrfi.views.RfiMultipleExportDialogEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideRfiExportFragmentEventsFactory implements Factory<RfiMultipleExportDialogEvents> {
  @Override
  public RfiMultipleExportDialogEvents get() {
    // Whether callers share one events object depends on the module method or the component's
    // scope, not on this factory.
    return provideRfiExportFragmentEvents();
  }

  public static ProjectModule_ProvideRfiExportFragmentEventsFactory create() {
    // Returns the same factory every time, since the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static RfiMultipleExportDialogEvents provideRfiExportFragmentEvents() {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideRfiExportFragmentEvents());
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE and does so once, thread-safely,
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ProjectModule_ProvideRfiExportFragmentEventsFactory INSTANCE = new ProjectModule_ProvideRfiExportFragmentEventsFactory();
  }
}
