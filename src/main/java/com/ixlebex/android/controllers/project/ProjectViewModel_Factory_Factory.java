/*
 * Supplies ProjectViewModel.Factory instances to Dagger by holding one Provider for each
 * constructor argument. get asks every provider for its object in constructor order and passes the
 * results to newInstance, so each call to get builds a new Factory. create is the static entry
 * point that wraps a set of providers. newInstance builds a Factory directly from objects the
 * caller already has, without going through providers.
 */
package com.ixlebex.android.controllers.project;

import com.ixlebex.android.dmodel.dao.ProjectUsersDao;
import com.ixlebex.android.dmodel.dao.PushItemDao;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectViewModel_Factory_Factory implements Factory<ProjectViewModel.Factory> {
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<ProjectUsersDao> projectUsersDaoProvider;

  private final Provider<PushItemDao> pushItemDaoProvider;

  /**
   * The constructor only stores the providers and asks none of them for an object, so nothing is
   * created until get runs.
   */
  public ProjectViewModel_Factory_Factory(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectUsersDao> projectUsersDaoProvider,
      Provider<PushItemDao> pushItemDaoProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.projectUidProvider = projectUidProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectUsersDaoProvider = projectUsersDaoProvider;
    this.pushItemDaoProvider = pushItemDaoProvider;
  }

  @Override
  public ProjectViewModel.Factory get() {
    // Each call asks all five providers for their objects again. Whether those objects are shared
    // between calls depends on the providers' own bindings.
    return newInstance(
        pgFoundationContextProvider.get(),
        projectUidProvider.get(),
        projectRepositoryProvider.get(),
        projectUsersDaoProvider.get(),
        pushItemDaoProvider.get());
  }

  public static ProjectViewModel_Factory_Factory create(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<ProjectUsersDao> projectUsersDaoProvider,
      Provider<PushItemDao> pushItemDaoProvider) {
    return new ProjectViewModel_Factory_Factory(
        pgFoundationContextProvider,
        projectUidProvider,
        projectRepositoryProvider,
        projectUsersDaoProvider,
        pushItemDaoProvider);
  }

  /**
   * Passes its arguments unchanged, in the same order, to the ProjectViewModel.Factory
   * constructor.
   */
  public static ProjectViewModel.Factory newInstance(
      PGFoundationContext pgFoundationContext,
      ProjectUid projectUid,
      ProjectRepository projectRepository,
      ProjectUsersDao projectUsersDao,
      PushItemDao pushItemDao) {
    return new ProjectViewModel.Factory(
        pgFoundationContext, projectUid, projectRepository, projectUsersDao, pushItemDao);
  }
}
