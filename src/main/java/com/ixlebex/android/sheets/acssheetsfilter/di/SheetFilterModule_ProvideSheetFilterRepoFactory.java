/*
 * Dagger factory that hands out the SheetFilterRepo made by SheetFilterModule.INSTANCE from an
 * IxleBexApp. The instance get() takes the app from its provider, and the static
 * provideSheetFilterRepo serves callers that already hold an app.
 */
package com.ixlebex.android.sheets.acssheetsfilter.di;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.sheets.SheetFilterRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SheetFilterRepo from SheetFilterModule.INSTANCE. IxleBexApp is resolved only when
 * get() is called, not when this factory is built.
 */
public final class SheetFilterModule_ProvideSheetFilterRepoFactory implements Factory<SheetFilterRepo> {
  private final Provider<IxleBexApp> ixleBexAppProvider;

  public SheetFilterModule_ProvideSheetFilterRepoFactory(Provider<IxleBexApp> ixleBexAppProvider) {
    this.ixleBexAppProvider = ixleBexAppProvider;
  }

  @Override
  public SheetFilterRepo get() {
    // The app is looked up anew on every call, and each call asks the module again for a repo.
    return provideSheetFilterRepo(ixleBexAppProvider.get());
  }

  public static SheetFilterModule_ProvideSheetFilterRepoFactory create(
      Provider<IxleBexApp> ixleBexAppProvider) {
    return new SheetFilterModule_ProvideSheetFilterRepoFactory(ixleBexAppProvider);
  }

  public static SheetFilterRepo provideSheetFilterRepo(IxleBexApp ixleBexApp) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // callers never receive a null repo.
    return Preconditions.checkNotNullFromProvides(SheetFilterModule.INSTANCE.provideSheetFilterRepo(ixleBexApp));
  }
}
