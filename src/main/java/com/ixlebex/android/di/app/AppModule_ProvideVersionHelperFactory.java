/*
 * Provides the AppVersionHelper from AppModule.INSTANCE. The module call needs no inputs, so one
 * factory instance held in a nested class serves every create() call.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.domain.interfaces.AppVersionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideVersionHelperFactory implements Factory<AppVersionHelper> {
  @Override
  public AppVersionHelper get() {
    return provideVersionHelper();
  }

  public static AppModule_ProvideVersionHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppVersionHelper provideVersionHelper() {
    // A null helper from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVersionHelper());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideVersionHelperFactory INSTANCE = new AppModule_ProvideVersionHelperFactory();
  }
}
