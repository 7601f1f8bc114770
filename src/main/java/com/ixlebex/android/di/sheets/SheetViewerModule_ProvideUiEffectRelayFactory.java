/*
 * Supplies a Relay of Effect.UI with no dependencies. One stateless factory instance is therefore
 * shared through the nested holder class, and create() always returns it. Each get() still calls
 * the module's provideUiEffectRelay.
 */
package com.ixlebex.android.di.sheets;

import com.ixlebex.android.sheets.loading.Effect;
import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SheetViewerModule_ProvideUiEffectRelayFactory implements Factory<Relay<Effect.UI>> {
  @Override
  public Relay<Effect.UI> get() {
    return provideUiEffectRelay();
  }

  public static SheetViewerModule_ProvideUiEffectRelayFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Relay<Effect.UI> provideUiEffectRelay() {
    return Preconditions.checkNotNullFromProvides(SheetViewerModule.INSTANCE.provideUiEffectRelay());
  }

  /**
   * The JVM initializes this class on the first access to INSTANCE, which creates the shared
   * factory lazily and in a thread-safe way.
   */
  private static final class InstanceHolder {
    private static final SheetViewerModule_ProvideUiEffectRelayFactory INSTANCE = new SheetViewerModule_ProvideUiEffectRelayFactory();
  }
}
