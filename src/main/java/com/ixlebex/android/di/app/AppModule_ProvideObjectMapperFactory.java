/*
 * Supplies a Jackson ObjectMapper from AppModule.INSTANCE, using one shared factory instance that
 * a nested holder class creates on first access.
 */
package com.ixlebex.android.di.app;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
  @Override
  public ObjectMapper get() {
    return provideObjectMapper();
  }

  public static AppModule_ProvideObjectMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObjectMapper provideObjectMapper() {
    // Each call asks the module again, and a null result throws; whether the same mapper comes
    // back depends on the module.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideObjectMapper());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideObjectMapperFactory INSTANCE = new AppModule_ProvideObjectMapperFactory();
  }
}
