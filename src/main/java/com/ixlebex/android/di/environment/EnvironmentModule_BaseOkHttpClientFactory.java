/*
 * Builds the base OkHttpClient from a Context, a release-build flag, a test-router AddInterceptor,
 * a NetworkFlipperPlugin and DebugPreferences, leaving the construction to
 * EnvironmentModule.INSTANCE. All five providers are stored at construction and resolved only
 * inside get(), in argument order, on every call. Each call therefore runs the module's client
 * building again.
 */
package com.ixlebex.android.di.environment;

import android.content.Context;

import com.facebook.flipper.plugins.network.NetworkFlipperPlugin;
import com.ixlebex.android.core.debug.DebugPreferences;
import com.ixlebex.android.network.interceptors.TestRouterInterceptor.AddInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentModule_BaseOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<Boolean> isReleaseBuildProvider;

  private final Provider<AddInterceptor> addTestRouterInterceptorProvider;

  private final Provider<NetworkFlipperPlugin> networkFlipperPluginProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  // The constructor resolves nothing, so building this factory does not touch the Context, the
  // debug settings or the Flipper plugin until get().
  public EnvironmentModule_BaseOkHttpClientFactory(Provider<Context> contextProvider,
      Provider<Boolean> isReleaseBuildProvider,
      Provider<AddInterceptor> addTestRouterInterceptorProvider,
      Provider<NetworkFlipperPlugin> networkFlipperPluginProvider,
      Provider<DebugPreferences> debugPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
    this.addTestRouterInterceptorProvider = addTestRouterInterceptorProvider;
    this.networkFlipperPluginProvider = networkFlipperPluginProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Context is asked first and DebugPreferences last. The Boolean is unboxed for the boolean
    // parameter, so a null flag throws NullPointerException before the module is called.
    return baseOkHttpClient(contextProvider.get(), isReleaseBuildProvider.get(), addTestRouterInterceptorProvider.get(), networkFlipperPluginProvider.get(), debugPreferencesProvider.get());
  }

  public static EnvironmentModule_BaseOkHttpClientFactory create(Provider<Context> contextProvider,
      Provider<Boolean> isReleaseBuildProvider,
      Provider<AddInterceptor> addTestRouterInterceptorProvider,
      Provider<NetworkFlipperPlugin> networkFlipperPluginProvider,
      Provider<DebugPreferences> debugPreferencesProvider) {
    return new EnvironmentModule_BaseOkHttpClientFactory(contextProvider, isReleaseBuildProvider, addTestRouterInterceptorProvider, networkFlipperPluginProvider, debugPreferencesProvider);
  }

  // All five parameter types are distinct, so reordering this list, the one in get() or the one in
  // create() alone fails to compile instead of swapping inputs.
  public static OkHttpClient baseOkHttpClient(Context context, boolean isReleaseBuild,
      AddInterceptor addTestRouterInterceptor, NetworkFlipperPlugin networkFlipperPlugin,
      DebugPreferences debugPreferences) {
    // A null client from the module throws NullPointerException here, so no caller gets a null
    // OkHttpClient from this factory.
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.baseOkHttpClient(context, isReleaseBuild, addTestRouterInterceptor, networkFlipperPlugin, debugPreferences));
  }
}
