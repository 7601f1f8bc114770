/*
 * Supplies IssuesFragmentEvents by asking ProjectModule.INSTANCE. get() and the static method
 * share one path, which rejects null.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.events.IssuesFragmentEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideIssuesFragmentEventsFactory implements Factory<IssuesFragmentEvents> {
  @Override
  public IssuesFragmentEvents get() {
    return provideIssuesFragmentEvents();
  }

  public static ProjectModule_ProvideIssuesFragmentEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call reaches the module again; this class stores no result.
   */
  public static IssuesFragmentEvents provideIssuesFragmentEvents() {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideIssuesFragmentEvents());
  }

  /**
   * This holder is initialized only when INSTANCE is first read, giving one lazily created factory
   * without explicit synchronization.
   */
  private static final class InstanceHolder {
    private static final ProjectModule_ProvideIssuesFragmentEventsFactory INSTANCE = new ProjectModule_ProvideIssuesFragmentEventsFactory();
  }
}
