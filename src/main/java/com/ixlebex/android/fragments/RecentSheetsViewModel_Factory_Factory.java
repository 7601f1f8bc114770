/*
 * Supplies RecentSheetsViewModel.Factory objects built from a sheet-list repository and a project
 * id. get takes one value from each provider and passes both to newInstance, so each call returns
 * a new factory.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.domain.sheets.SheetListItemRepository;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecentSheetsViewModel_Factory_Factory implements Factory<RecentSheetsViewModel.Factory> {
  private final Provider<SheetListItemRepository> sheetListItemRepositoryProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public RecentSheetsViewModel_Factory_Factory(
      Provider<SheetListItemRepository> sheetListItemRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.sheetListItemRepositoryProvider = sheetListItemRepositoryProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public RecentSheetsViewModel.Factory get() {
    return newInstance(sheetListItemRepositoryProvider.get(), projectUidProvider.get());
  }

  public static RecentSheetsViewModel_Factory_Factory create(
      Provider<SheetListItemRepository> sheetListItemRepositoryProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new RecentSheetsViewModel_Factory_Factory(sheetListItemRepositoryProvider, projectUidProvider);
  }

  /**
   * Builds the factory from values that are already available, without going through providers.
   */
  public static RecentSheetsViewModel.Factory newInstance(
      SheetListItemRepository sheetListItemRepository, ProjectUid projectUid) {
    return new RecentSheetsViewModel.Factory(sheetListItemRepository, projectUid);
  }
}
