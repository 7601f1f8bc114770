/*
 * Dagger members injector for SheetCompareActivity that holds two providers and, in injectMembers,
 * assigns one value from each to the activity's view-model factory provider and project mode
 * fields. Each static method writes its field directly, so it can set that one field without the
 * rest.
 */
package com.ixlebex.android.activities;

import com.ixlebex.android.di.sheets.SheetCompareViewModelFactoryProvider;
import com.ixlebex.android.domain.projects.ProjectMode;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class SheetCompareActivity_MembersInjector implements MembersInjector<SheetCompareActivity> {
  private final Provider<SheetCompareViewModelFactoryProvider> sheetCompareViewModelFactoryProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public SheetCompareActivity_MembersInjector(
      Provider<SheetCompareViewModelFactoryProvider> sheetCompareViewModelFactoryProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.sheetCompareViewModelFactoryProvider = sheetCompareViewModelFactoryProvider;
    this.projectModeProvider = projectModeProvider;
  }

  /**
   * Holds the providers without calling them; values are fetched only when injectMembers runs.
   */
  public static MembersInjector<SheetCompareActivity> create(
      Provider<SheetCompareViewModelFactoryProvider> sheetCompareViewModelFactoryProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new SheetCompareActivity_MembersInjector(sheetCompareViewModelFactoryProvider, projectModeProvider);
  }

  @Override
  public void injectMembers(SheetCompareActivity instance) {
    // A value is taken from the provider on each injection, so a recreated activity asks the
    // provider again.
    injectSheetCompareViewModelFactoryProvider(instance, sheetCompareViewModelFactoryProvider.get());
    injectProjectMode(instance, projectModeProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.SheetCompareActivity.sheetCompareViewModelFactoryProvider")
  public static void injectSheetCompareViewModelFactoryProvider(SheetCompareActivity instance,
      SheetCompareViewModelFactoryProvider sheetCompareViewModelFactoryProvider) {
    instance.sheetCompareViewModelFactoryProvider = sheetCompareViewModelFactoryProvider;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.SheetCompareActivity.projectMode")
  public static void injectProjectMode(SheetCompareActivity instance, ProjectMode projectMode) {
    instance.projectMode = projectMode;
  }
}
