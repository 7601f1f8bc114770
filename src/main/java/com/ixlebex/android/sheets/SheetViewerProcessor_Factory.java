/*
 * Builds a SheetViewerProcessor from a SheetLoadingProcessor, a SheetNavProcessor and a
 * SheetFavoriteProcessor, each taken from its own provider. The constructor and create only store
 * the providers. get asks each one once, in the order loading, nav, favorite, and newInstance
 * passes the results straight to the SheetViewerProcessor constructor. All three types differ, so
 * a misordered argument fails to compile. No instance is cached, so each get yields a new
 * processor.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.sheets.favorite.SheetFavoriteProcessor;
import com.ixlebex.android.sheets.loading.SheetLoadingProcessor;
import com.ixlebex.android.sheets.nav.SheetNavProcessor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SheetViewerProcessor_Factory implements Factory<SheetViewerProcessor> {
  private final Provider<SheetLoadingProcessor> sheetLoadingProcessorProvider;

  private final Provider<SheetNavProcessor> sheetNavProcessorProvider;

  private final Provider<SheetFavoriteProcessor> sheetFavoriteProcessorProvider;

  public SheetViewerProcessor_Factory(
      Provider<SheetLoadingProcessor> sheetLoadingProcessorProvider,
      Provider<SheetNavProcessor> sheetNavProcessorProvider,
      Provider<SheetFavoriteProcessor> sheetFavoriteProcessorProvider) {
    this.sheetLoadingProcessorProvider = sheetLoadingProcessorProvider;
    this.sheetNavProcessorProvider = sheetNavProcessorProvider;
    this.sheetFavoriteProcessorProvider = sheetFavoriteProcessorProvider;
  }

  @Override
  public SheetViewerProcessor get() {
    // Every get queries all three providers again. If one throws, no processor is built and the
    // values already fetched are dropped.
    return newInstance(sheetLoadingProcessorProvider.get(), sheetNavProcessorProvider.get(), sheetFavoriteProcessorProvider.get());
  }

  public static SheetViewerProcessor_Factory create(
      Provider<SheetLoadingProcessor> sheetLoadingProcessorProvider,
      Provider<SheetNavProcessor> sheetNavProcessorProvider,
      Provider<SheetFavoriteProcessor> sheetFavoriteProcessorProvider) {
    return new SheetViewerProcessor_Factory(sheetLoadingProcessorProvider, sheetNavProcessorProvider, sheetFavoriteProcessorProvider);
  }

  public static SheetViewerProcessor newInstance(SheetLoadingProcessor sheetLoadingProcessor,
      SheetNavProcessor sheetNavProcessor, SheetFavoriteProcessor sheetFavoriteProcessor) {
    return new SheetViewerProcessor(sheetLoadingProcessor, sheetNavProcessor, sheetFavoriteProcessor);
  }
}
