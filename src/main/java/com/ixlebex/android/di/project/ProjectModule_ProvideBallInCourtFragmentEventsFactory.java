/*
 * Supplies BallInCourtFragmentEvents to Dagger from ProjectModule's shared INSTANCE, which takes
 * no inputs. With no fields to hold, the factory is a single shared object that create serves
 * through InstanceHolder.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.core.drillDownViews.BallInCourtFragmentEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideBallInCourtFragmentEventsFactory implements Factory<BallInCourtFragmentEvents> {
  @Override
  public BallInCourtFragmentEvents get() {
    return provideBallInCourtFragmentEvents();
  }

  public static ProjectModule_ProvideBallInCourtFragmentEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Dagger's null check turns a null module result into a NullPointerException.
   */
  public static BallInCourtFragmentEvents provideBallInCourtFragmentEvents() {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideBallInCourtFragmentEvents());
  }

  private static final class InstanceHolder {
    private static final ProjectModule_ProvideBallInCourtFragmentEventsFactory INSTANCE = new ProjectModule_ProvideBallInCourtFragmentEventsFactory();
  }
}
