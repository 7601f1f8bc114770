/*
 * Supplies IssueTemplatesFragmentEvents with no dependencies, delegating to ProjectModule.INSTANCE
 * and throwing on a null result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.events.IssueTemplatesFragmentEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideIssueTemplatesFragmentEventsFactory implements Factory<IssueTemplatesFragmentEvents> {
  @Override
  public IssueTemplatesFragmentEvents get() {
    return provideIssueTemplatesFragmentEvents();
  }

  /**
   * Hands out the one factory object from InstanceHolder, which the JVM creates lazily on the
   * first call.
   */
  public static ProjectModule_ProvideIssueTemplatesFragmentEventsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Can be called directly; it does not go through the shared factory.
   */
  public static IssueTemplatesFragmentEvents provideIssueTemplatesFragmentEvents() {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideIssueTemplatesFragmentEvents());
  }

  private static final class InstanceHolder {
    private static final ProjectModule_ProvideIssueTemplatesFragmentEventsFactory INSTANCE = new ProjectModule_ProvideIssueTemplatesFragmentEventsFactory();
  }
}
