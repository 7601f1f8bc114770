/*
 * Exposes the boolean that AppModule.INSTANCE.provideIsProductionBuild returns as a Boolean
 * binding, through a single shared factory instance created on the first create().
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideIsProductionBuildFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result, which can never be null, so no precondition check applies.
    return provideIsProductionBuild();
  }

  public static AppModule_ProvideIsProductionBuildFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideIsProductionBuild() {
    return AppModule.INSTANCE.provideIsProductionBuild();
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideIsProductionBuildFactory INSTANCE = new AppModule_ProvideIsProductionBuildFactory();
  }
}
