/*
 * Supplies a SheetActivityClassProvider through AppModule.INSTANCE. Since nothing is injected into
 * it, a single factory object, built lazily in InstanceHolder, is reused.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.components.sheets.SheetActivityClassProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesSheetActivityClassProviderFactory implements Factory<SheetActivityClassProvider> {
  @Override
  public SheetActivityClassProvider get() {
    // get() forwards to the static method, so both paths share the same null check.
    return providesSheetActivityClassProvider();
  }

  public static AppModule_ProvidesSheetActivityClassProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SheetActivityClassProvider providesSheetActivityClassProvider() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesSheetActivityClassProvider());
  }

  /**
   * This nested class is loaded only when create() first reads INSTANCE, and the JVM runs its
   * initializer once.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvidesSheetActivityClassProviderFactory INSTANCE = new AppModule_ProvidesSheetActivityClassProviderFactory();
  }
}
