/*
 * Supplies an ElephantActivityClassProvider from
 * AppModule.INSTANCE.providesElephantActivityClassProvider. The call takes no inputs, so the
 * factory is a single instance kept in InstanceHolder.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.components.elephant.ElephantActivityClassProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesElephantActivityClassProviderFactory implements Factory<ElephantActivityClassProvider> {
  @Override
  public ElephantActivityClassProvider get() {
    return providesElephantActivityClassProvider();
  }

  public static AppModule_ProvidesElephantActivityClassProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ElephantActivityClassProvider providesElephantActivityClassProvider() {
    // The method name carries an s, providesElephantActivityClassProvider; each call reaches the
    // module, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesElephantActivityClassProvider());
  }

  private static final class InstanceHolder {
    /**
     * Created when the JVM first initialises InstanceHolder, which happens on the first create()
     * call.
     */
    private static final AppModule_ProvidesElephantActivityClassProviderFactory INSTANCE = new AppModule_ProvidesElephantActivityClassProviderFactory();
  }
}
