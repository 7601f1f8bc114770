/*
 * Produces the INavigationRouter for the sheet viewer by combining an AppCompatActivity, the
 * ProjectUid and a NavigationHelperFacade. get() resolves all three through stored providers and
 * leaves construction to SheetViewerModule.INSTANCE, whose result must be non-null.
 */
package com.ixlebex.android.di.sheets;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade;
import com.ixlebex.android.domain.interfaces.INavigationRouter;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SheetViewerModule_ProvideNavigationRouterFactory implements Factory<INavigationRouter> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<ProjectUid> projectUidProvider;

  /**
   * The field and constructor call this the navigation helper provider, while the static method
   * names the value navigationHelperFacade; both refer to the same NavigationHelperFacade.
   */
  private final Provider<NavigationHelperFacade> navigationHelperProvider;

  public SheetViewerModule_ProvideNavigationRouterFactory(
      Provider<AppCompatActivity> activityProvider, Provider<ProjectUid> projectUidProvider,
      Provider<NavigationHelperFacade> navigationHelperProvider) {
    this.activityProvider = activityProvider;
    this.projectUidProvider = projectUidProvider;
    this.navigationHelperProvider = navigationHelperProvider;
  }

  @Override
  public INavigationRouter get() {
    return provideNavigationRouter(activityProvider.get(), projectUidProvider.get(), navigationHelperProvider.get());
  }

  /**
   * Matches the constructor argument for argument and adds no checks.
   */
  public static SheetViewerModule_ProvideNavigationRouterFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<ProjectUid> projectUidProvider,
      Provider<NavigationHelperFacade> navigationHelperProvider) {
    return new SheetViewerModule_ProvideNavigationRouterFactory(activityProvider, projectUidProvider, navigationHelperProvider);
  }

  /**
   * Delegates directly to the module; a null router raises NullPointerException instead of being
   * injected.
   */
  public static INavigationRouter provideNavigationRouter(AppCompatActivity activity,
      ProjectUid projectUid, NavigationHelperFacade navigationHelperFacade) {
    return Preconditions.checkNotNullFromProvides(SheetViewerModule.INSTANCE.provideNavigationRouter(activity, projectUid, navigationHelperFacade));
  }
}
