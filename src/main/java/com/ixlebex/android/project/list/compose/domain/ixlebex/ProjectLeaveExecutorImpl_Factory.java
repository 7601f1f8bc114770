/*
 * Supplies ProjectLeaveExecutorImpl from five dependencies: an Android Context, the
 * CacahueteService, a ProjectRemover, the PushItemDao and the current UserUid. get() resolves each
 * one from its stored provider in that order and casts it before newInstance runs the constructor.
 * create() and the constructor only keep the providers.
 */
package com.ixlebex.android.project.list.compose.domain.ixlebex;

import android.content.Context;

import com.ixlebex.android.project.list.compose.domain.ProjectRemover;
import com.ixlebex.android.push.PushItemDao;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectLeaveExecutorImpl_Factory implements Factory<ProjectLeaveExecutorImpl> {
  private final Provider contextProvider;

  private final Provider cacahueteServiceProvider;

  private final Provider projectRemoverProvider;

  private final Provider pushItemDaoProvider;

  /**
   * UserUid is resolved anew on each get(), so every executor is built with whatever this provider
   * returns at that moment.
   */
  private final Provider userUidProvider;

  public ProjectLeaveExecutorImpl_Factory(Provider contextProvider,
      Provider cacahueteServiceProvider, Provider projectRemoverProvider,
      Provider pushItemDaoProvider, Provider userUidProvider) {
    this.contextProvider = contextProvider;
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.projectRemoverProvider = projectRemoverProvider;
    this.pushItemDaoProvider = pushItemDaoProvider;
    this.userUidProvider = userUidProvider;
  }

  @Override
  public ProjectLeaveExecutorImpl get() {
    // Arguments are evaluated left to right. A failure in the ProjectRemover lookup, for instance,
    // leaves PushItemDao and UserUid unrequested and builds no executor.
    return newInstance((Context) contextProvider.get(), (CacahueteService) cacahueteServiceProvider.get(), (ProjectRemover) projectRemoverProvider.get(), (PushItemDao) pushItemDaoProvider.get(), (UserUid) userUidProvider.get());
  }

  public static ProjectLeaveExecutorImpl_Factory create(Provider contextProvider,
      Provider cacahueteServiceProvider, Provider projectRemoverProvider,
      Provider pushItemDaoProvider, Provider userUidProvider) {
    return new ProjectLeaveExecutorImpl_Factory(contextProvider, cacahueteServiceProvider, projectRemoverProvider, pushItemDaoProvider, userUidProvider);
  }

  public static ProjectLeaveExecutorImpl newInstance(Context context,
      CacahueteService cacahueteService, ProjectRemover projectRemover, PushItemDao pushItemDao,
      UserUid userUid) {
    return new ProjectLeaveExecutorImpl(context, cacahueteService, projectRemover, pushItemDao, userUid);
  }
}
