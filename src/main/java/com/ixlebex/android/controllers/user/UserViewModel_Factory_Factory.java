/*
 * Supplies UserViewModel.Factory instances by holding one Provider for each of the seven
 * constructor arguments. get asks every provider for its object in order and hands the results to
 * newInstance, which calls the Factory constructor, so each call to get produces a new Factory.
 * create wraps a set of providers. newInstance can be called directly when the dependencies are
 * already at hand.
 */
package com.ixlebex.android.controllers.user;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.dmodel.dao.UserDao;
import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.room.daos.ProjectDao;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserViewModel_Factory_Factory implements Factory<UserViewModel.Factory> {
  private final Provider<AppMode> appModeProvider;

  private final Provider<UserUid> userUidProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<ProjectDao> projectDaoProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The constructor stores the providers without asking any of them for an object, so nothing is
   * created until get is called.
   */
  public UserViewModel_Factory_Factory(
      Provider<AppMode> appModeProvider,
      Provider<UserUid> userUidProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ProjectDao> projectDaoProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    this.appModeProvider = appModeProvider;
    this.userUidProvider = userUidProvider;
    this.userDaoProvider = userDaoProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.projectDaoProvider = projectDaoProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserViewModel.Factory get() {
    // Each provider is asked for its object once per call. The order of the arguments must match
    // newInstance's parameters; for example, analyticsProvider feeds the parameter named
    // analytics.
    return newInstance(
        appModeProvider.get(),
        userUidProvider.get(),
        userDaoProvider.get(),
        userAccountRepositoryProvider.get(),
        projectDaoProvider.get(),
        analyticsProvider.get(),
        preferencesProvider.get());
  }

  public static UserViewModel_Factory_Factory create(
      Provider<AppMode> appModeProvider,
      Provider<UserUid> userUidProvider,
      Provider<UserDao> userDaoProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<ProjectDao> projectDaoProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<Preferences> preferencesProvider) {
    return new UserViewModel_Factory_Factory(
        appModeProvider,
        userUidProvider,
        userDaoProvider,
        userAccountRepositoryProvider,
        projectDaoProvider,
        analyticsProvider,
        preferencesProvider);
  }

  /**
   * The parameter order mirrors the UserViewModel.Factory constructor. Adding a dependency
   * therefore means changing the fields, the constructor, create, get and this method together.
   */
  public static UserViewModel.Factory newInstance(
      AppMode appMode,
      UserUid userUid,
      UserDao userDao,
      UserAccountRepository userAccountRepository,
      ProjectDao projectDao,
      AnalyticsFacade analytics,
      Preferences preferences) {
    return new UserViewModel.Factory(
        appMode,
        userUid,
        userDao,
        userAccountRepository,
        projectDao,
        analytics,
        preferences);
  }
}
