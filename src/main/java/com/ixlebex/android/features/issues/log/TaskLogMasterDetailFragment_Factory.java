/*
 * Dagger factory that creates a TaskLogMasterDetailFragment for a project uid. get() reads the
 * provider each time and builds a new fragment, so every request gets a separate instance.
 * newInstance does the same for a caller that already holds the uid.
 */
package com.ixlebex.android.features.issues.log;

import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskLogMasterDetailFragment_Factory
    implements Factory<TaskLogMasterDetailFragment> {
  private final Provider<ProjectUid> projectUidArgProvider;

  public TaskLogMasterDetailFragment_Factory(Provider<ProjectUid> projectUidArgProvider) {
    this.projectUidArgProvider = projectUidArgProvider;
  }

  @Override
  public TaskLogMasterDetailFragment get() {
    return newInstance(projectUidArgProvider.get());
  }

  public static TaskLogMasterDetailFragment_Factory create(
      Provider<ProjectUid> projectUidArgProvider) {
    return new TaskLogMasterDetailFragment_Factory(projectUidArgProvider);
  }

  public static TaskLogMasterDetailFragment newInstance(ProjectUid projectUidArg) {
    return new TaskLogMasterDetailFragment(projectUidArg);
  }
}
