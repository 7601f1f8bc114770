/*
 * Supplies the NetworkFlipperPlugin that AppModule.INSTANCE builds; the factory needs no
 * dependencies and keeps no state, so create() hands out one shared factory object.
 */
package com.ixlebex.android.di.app;

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesNetworkFlipperPluginFactory implements Factory<NetworkFlipperPlugin> {
  @Override
  public NetworkFlipperPlugin get() {
    // No value is cached here, so each get() asks the module again.
    return providesNetworkFlipperPlugin();
  }

  public static AppModule_ProvidesNetworkFlipperPluginFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkFlipperPlugin providesNetworkFlipperPlugin() {
    // checkNotNullFromProvides rejects a null plugin with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesNetworkFlipperPlugin());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesNetworkFlipperPluginFactory INSTANCE = new AppModule_ProvidesNetworkFlipperPluginFactory();
  }
}
