/*
 * Supplies DrillDownItemListFragmentEvents. Both get() and the static provide method end in
 * ProjectModule.INSTANCE, and a null from the module fails with an exception instead of being
 * injected.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideDrillDownItemListFragmentEventsFactory implements Factory<DrillDownItemListFragmentEvents> {
  @Override
  public DrillDownItemListFragmentEvents get() {
    return provideDrillDownItemListFragmentEvents();
  }

  /**
   * Returns one shared factory, since it has no dependencies to hold.
   */
  public static ProjectModule_ProvideDrillDownItemListFragmentEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DrillDownItemListFragmentEvents provideDrillDownItemListFragmentEvents() {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideDrillDownItemListFragmentEvents());
  }

  private static final class InstanceHolder {
    private static final ProjectModule_ProvideDrillDownItemListFragmentEventsFactory INSTANCE = new ProjectModule_ProvideDrillDownItemListFragmentEventsFactory();
  }
}
