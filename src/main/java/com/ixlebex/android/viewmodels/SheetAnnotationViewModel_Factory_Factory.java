/*
 * Supplies SheetAnnotationViewModel.Factory from a single IxleBexApp provider. get() reads the
 * provider on each call and passes the value to newInstance, which builds a fresh Factory every
 * time; create only wraps the constructor.
 */
package com.ixlebex.android.viewmodels;

import com.ixlebex.android.IxleBexApp;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetAnnotationViewModel_Factory_Factory implements Factory<SheetAnnotationViewModel.Factory> {
  private final Provider<IxleBexApp> appProvider;

  public SheetAnnotationViewModel_Factory_Factory(Provider<IxleBexApp> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SheetAnnotationViewModel.Factory get() {
    // The provider is read here rather than in the constructor, so the app is resolved only when a
    // factory is requested.
    return newInstance(appProvider.get());
  }

  public static SheetAnnotationViewModel_Factory_Factory create(Provider<IxleBexApp> appProvider) {
    return new SheetAnnotationViewModel_Factory_Factory(appProvider);
  }

  public static SheetAnnotationViewModel.Factory newInstance(IxleBexApp app) {
    return new SheetAnnotationViewModel.Factory(app);
  }
}
