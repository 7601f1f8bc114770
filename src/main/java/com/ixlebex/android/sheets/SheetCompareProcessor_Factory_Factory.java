/*
 * Supplies a SheetCompareProcessor.Factory that wraps a SheetCollectionListItemRepository. The
 * repository provider is stored at construction and queried in get, which hands the repository to
 * newInstance and from there to the nested Factory's constructor. Each get asks the provider again
 * and returns a new factory object. Whether the repository is shared between those objects depends
 * on how its provider is bound.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.domain.sheets.SheetCollectionListItemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SheetCompareProcessor_Factory_Factory implements Factory<SheetCompareProcessor.Factory> {
  private final Provider<SheetCollectionListItemRepository> sheetCollectionRepositoryProvider;

  public SheetCompareProcessor_Factory_Factory(
      Provider<SheetCollectionListItemRepository> sheetCollectionRepositoryProvider) {
    this.sheetCollectionRepositoryProvider = sheetCollectionRepositoryProvider;
  }

  @Override
  public SheetCompareProcessor.Factory get() {
    return newInstance(sheetCollectionRepositoryProvider.get());
  }

  public static SheetCompareProcessor_Factory_Factory create(
      Provider<SheetCollectionListItemRepository> sheetCollectionRepositoryProvider) {
    return new SheetCompareProcessor_Factory_Factory(sheetCollectionRepositoryProvider);
  }

  public static SheetCompareProcessor.Factory newInstance(
      SheetCollectionListItemRepository sheetCollectionRepository) {
    return new SheetCompareProcessor.Factory(sheetCollectionRepository);
  }
}
