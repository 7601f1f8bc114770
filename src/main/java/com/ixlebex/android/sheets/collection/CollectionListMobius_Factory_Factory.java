/*
 * Builds CollectionListMobius.Factory from a SheetsCollectionViewModel and a
 * SheetsMasterDetailNavigationViewModel passed in at call time, not taken from providers, so the
 * class holds no state.
 */
package com.ixlebex.android.sheets.collection;

import com.ixlebex.android.sheets.SheetsMasterDetailNavigationViewModel;

public final class CollectionListMobius_Factory_Factory {
  public CollectionListMobius.Factory get(SheetsCollectionViewModel viewModel,
      SheetsMasterDetailNavigationViewModel sheetsMasterDetailNavigationViewModel) {
    // Each get() constructs a new Factory, and both arguments pass through unchanged.
    return newInstance(viewModel, sheetsMasterDetailNavigationViewModel);
  }

  public static CollectionListMobius_Factory_Factory create() {
    return new CollectionListMobius_Factory_Factory();
  }

  public static CollectionListMobius.Factory newInstance(SheetsCollectionViewModel viewModel,
      SheetsMasterDetailNavigationViewModel sheetsMasterDetailNavigationViewModel) {
    return new CollectionListMobius.Factory(viewModel, sheetsMasterDetailNavigationViewModel);
  }
}
