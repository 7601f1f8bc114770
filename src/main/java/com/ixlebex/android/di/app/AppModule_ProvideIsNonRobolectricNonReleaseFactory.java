/*
 * Exposes a build-state boolean from AppModule.INSTANCE as a Dagger Boolean, through one shared
 * factory instance held lazily in a nested class.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideIsNonRobolectricNonReleaseFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideIsNonRobolectricNonRelease();
  }

  public static AppModule_ProvideIsNonRobolectricNonReleaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideIsNonRobolectricNonRelease() {
    // No null check is needed: the module returns a primitive, and get() boxes it.
    return AppModule.INSTANCE.provideIsNonRobolectricNonRelease();
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideIsNonRobolectricNonReleaseFactory INSTANCE = new AppModule_ProvideIsNonRobolectricNonReleaseFactory();
  }
}
