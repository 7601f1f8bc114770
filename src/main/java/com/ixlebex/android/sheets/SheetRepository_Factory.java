/*
 * Builds a SheetRepository around a SheetDao. get asks the DAO provider for a value and passes it
 * to newInstance, which calls the repository's constructor. Each get returns a new repository.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.room.daos.SheetDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SheetRepository_Factory implements Factory<SheetRepository> {
  private final Provider<SheetDao> sheetDaoProvider;

  public SheetRepository_Factory(Provider<SheetDao> sheetDaoProvider) {
    this.sheetDaoProvider = sheetDaoProvider;
  }

  @Override
  public SheetRepository get() {
    return newInstance(sheetDaoProvider.get());
  }

  public static SheetRepository_Factory create(Provider<SheetDao> sheetDaoProvider) {
    return new SheetRepository_Factory(sheetDaoProvider);
  }

  // Builds the repository directly from a DAO the caller already holds, without a provider.
  public static SheetRepository newInstance(SheetDao sheetDao) {
    return new SheetRepository(sheetDao);
  }
}
