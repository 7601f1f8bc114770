/*
 * Supplies SheetFavoriteProcessor instances to Dagger from six providers: a favorite repository,
 * two analytics objects, the project and user ids, and the project mode. get() resolves every
 * provider in field order on each call and passes the values to newInstance, which runs the
 * processor constructor, so each call yields a new processor. create() wraps a set of providers in
 * a new factory, and newInstance serves callers that already hold the six values.
 */
package com.ixlebex.android.sheets.favorite;

import com.ixlebex.android.analytics.SheetAnalytics;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.SheetFavoriteRepository;
import com.ixlebex.android.sheets.ACSSheetAnalytics;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.UserUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetFavoriteProcessor_Factory implements Factory<SheetFavoriteProcessor> {
  private final Provider<SheetFavoriteRepository> sheetFavoriteRepositoryProvider;

  private final Provider<SheetAnalytics> sheetAnalyticsProvider;

  private final Provider<ACSSheetAnalytics> acsAnalyticsProvider;

  /**
   * The project id, user id and mode come from providers just like the services do. They are
   * therefore taken at get() time rather than when this factory is built.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<UserUid> userUidProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public SheetFavoriteProcessor_Factory(
      Provider<SheetFavoriteRepository> sheetFavoriteRepositoryProvider,
      Provider<SheetAnalytics> sheetAnalyticsProvider,
      Provider<ACSSheetAnalytics> acsAnalyticsProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<UserUid> userUidProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.sheetFavoriteRepositoryProvider = sheetFavoriteRepositoryProvider;
    this.sheetAnalyticsProvider = sheetAnalyticsProvider;
    this.acsAnalyticsProvider = acsAnalyticsProvider;
    this.projectUidProvider = projectUidProvider;
    this.userUidProvider = userUidProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public SheetFavoriteProcessor get() {
    // Arguments must stay in the order of the SheetFavoriteProcessor constructor's parameters,
    // because each value is passed to the parameter in the same position.
    return newInstance(
        sheetFavoriteRepositoryProvider.get(),
        sheetAnalyticsProvider.get(),
        acsAnalyticsProvider.get(),
        projectUidProvider.get(),
        userUidProvider.get(),
        projectModeProvider.get());
  }

  public static SheetFavoriteProcessor_Factory create(
      Provider<SheetFavoriteRepository> sheetFavoriteRepositoryProvider,
      Provider<SheetAnalytics> sheetAnalyticsProvider,
      Provider<ACSSheetAnalytics> acsAnalyticsProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<UserUid> userUidProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new SheetFavoriteProcessor_Factory(
        sheetFavoriteRepositoryProvider,
        sheetAnalyticsProvider,
        acsAnalyticsProvider,
        projectUidProvider,
        userUidProvider,
        projectModeProvider);
  }

  public static SheetFavoriteProcessor newInstance(
      SheetFavoriteRepository sheetFavoriteRepository,
      SheetAnalytics sheetAnalytics,
      ACSSheetAnalytics acsAnalytics,
      ProjectUid projectUid,
      UserUid userUid,
      ProjectMode projectMode) {
    return new SheetFavoriteProcessor(
        sheetFavoriteRepository,
        sheetAnalytics,
        acsAnalytics,
        projectUid,
        userUid,
        projectMode);
  }
}
