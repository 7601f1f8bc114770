/*
 * Builds a MemberPickerProvider from the project context, a user repository, an RxJava Scheduler
 * and a MemberPickerMapper. The UserRepository here is the android domain type, not the admin
 * UserRepository used by the issue picker factory. get() resolves the four providers in parameter
 * order and hands them to ProjectModule.INSTANCE, rejecting a null result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.repository.UserRepository;
import com.ixlebex.android.memberpicker.provider.MemberPickerMapper;
import com.ixlebex.android.memberpicker.provider.MemberPickerProvider;
import com.ixlebex.pgfoundation.ProjectContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProjectModule_ProvideMemberPickerProviderFactory implements Factory<MemberPickerProvider> {
  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The binding behind this provider decides which Scheduler arrives here. This class forwards it
   * unchanged as the userDbScheduler argument.
   */
  private final Provider<Scheduler> dbSchedulerProvider;

  private final Provider<MemberPickerMapper> membersMapperProvider;

  public ProjectModule_ProvideMemberPickerProviderFactory(
      Provider<ProjectContext> projectContextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Scheduler> dbSchedulerProvider,
      Provider<MemberPickerMapper> membersMapperProvider) {
    this.projectContextProvider = projectContextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dbSchedulerProvider = dbSchedulerProvider;
    this.membersMapperProvider = membersMapperProvider;
  }

  @Override
  public MemberPickerProvider get() {
    return provideMemberPickerProvider(projectContextProvider.get(), userRepositoryProvider.get(), dbSchedulerProvider.get(), membersMapperProvider.get());
  }

  public static ProjectModule_ProvideMemberPickerProviderFactory create(
      Provider<ProjectContext> projectContextProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Scheduler> dbSchedulerProvider,
      Provider<MemberPickerMapper> membersMapperProvider) {
    return new ProjectModule_ProvideMemberPickerProviderFactory(projectContextProvider, userRepositoryProvider, dbSchedulerProvider, membersMapperProvider);
  }

  /**
   * The parameter names (userDbScheduler, membersDataMapper) differ from the field names, but the
   * values are the ones get() resolves. Their order must match the module method.
   */
  public static MemberPickerProvider provideMemberPickerProvider(ProjectContext projectContext,
      UserRepository userRepository, Scheduler userDbScheduler,
      MemberPickerMapper membersDataMapper) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideMemberPickerProvider(projectContext, userRepository, userDbScheduler, membersDataMapper));
  }
}
