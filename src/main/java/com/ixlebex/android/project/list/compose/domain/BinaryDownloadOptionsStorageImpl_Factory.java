/*
 * Creates BinaryDownloadOptionsStorageImpl instances for Dagger from a PGFoundationContext and a
 * BinaryDownloadOptionsFactory. The providers are only stored at construction. On every call,
 * get() resolves both, context first, and routes them through newInstance(), which is the single
 * place the storage constructor is called.
 */
package com.ixlebex.android.project.list.compose.domain;

import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BinaryDownloadOptionsStorageImpl_Factory implements Factory<BinaryDownloadOptionsStorageImpl> {
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider;

  public BinaryDownloadOptionsStorageImpl_Factory(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.binaryDownloadOptionsFactoryProvider = binaryDownloadOptionsFactoryProvider;
  }

  @Override
  public BinaryDownloadOptionsStorageImpl get() {
    return newInstance(pgFoundationContextProvider.get(), binaryDownloadOptionsFactoryProvider.get());
  }

  public static BinaryDownloadOptionsStorageImpl_Factory create(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider) {
    return new BinaryDownloadOptionsStorageImpl_Factory(pgFoundationContextProvider, binaryDownloadOptionsFactoryProvider);
  }

  /**
   * Usable without providers when both values are already at hand. It adds no checks of its own,
   * so whatever the storage constructor does with a null argument applies unchanged.
   */
  public static BinaryDownloadOptionsStorageImpl newInstance(
      PGFoundationContext pgFoundationContext,
      BinaryDownloadOptionsFactory binaryDownloadOptionsFactory) {
    return new BinaryDownloadOptionsStorageImpl(pgFoundationContext, binaryDownloadOptionsFactory);
  }
}
