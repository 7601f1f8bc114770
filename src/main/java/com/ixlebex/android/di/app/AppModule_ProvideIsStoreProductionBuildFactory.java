/*
 * Wraps AppModule.INSTANCE.provideIsStoreProductionBuild as a Boolean factory; one instance, held
 * by the nested InstanceHolder, serves every create() call.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideIsStoreProductionBuildFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideIsStoreProductionBuild();
  }

  public static AppModule_ProvideIsStoreProductionBuildFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideIsStoreProductionBuild() {
    // The module is called on each request, so this class does not memoise the value.
    return AppModule.INSTANCE.provideIsStoreProductionBuild();
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideIsStoreProductionBuildFactory INSTANCE = new AppModule_ProvideIsStoreProductionBuildFactory();
  }
}
