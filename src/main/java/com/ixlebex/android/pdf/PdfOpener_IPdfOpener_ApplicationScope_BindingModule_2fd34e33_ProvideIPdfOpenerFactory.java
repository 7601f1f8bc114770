/*
 * Supplies an IPdfOpener by calling provideIPdfOpener on the module's single INSTANCE object, and
 * fails with a NullPointerException if that returns null. The factory itself needs no inputs, so
 * create always returns one shared instance.
 */
package com.ixlebex.android.pdf;

import com.ixlebex.android.components.documents.IPdfOpener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfOpener_IPdfOpener_ApplicationScope_BindingModule_2fd34e33_ProvideIPdfOpenerFactory implements Factory<IPdfOpener> {
  @Override
  public IPdfOpener get() {
    return provideIPdfOpener();
  }

  public static PdfOpener_IPdfOpener_ApplicationScope_BindingModule_2fd34e33_ProvideIPdfOpenerFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static IPdfOpener provideIPdfOpener() {
    return Preconditions.checkNotNullFromProvides(PdfOpener_IPdfOpener_ApplicationScope_BindingModule_2fd34e33.INSTANCE.provideIPdfOpener());
  }

  /**
   * Holder class: INSTANCE is built on first access, when the JVM initializes this class, and the
   * JVM runs that initialization only once even when calls arrive concurrently.
   */
  private static final class InstanceHolder {
    private static final PdfOpener_IPdfOpener_ApplicationScope_BindingModule_2fd34e33_ProvideIPdfOpenerFactory INSTANCE = new PdfOpener_IPdfOpener_ApplicationScope_BindingModule_2fd34e33_ProvideIPdfOpenerFactory();
  }
}
