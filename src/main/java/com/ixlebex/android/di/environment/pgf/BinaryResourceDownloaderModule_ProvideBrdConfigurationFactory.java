/*
 * Assembles the BinaryResourceDownloader.Configuration that
 * PGFoundationContextModule_ProvidePGFoundationFactory takes as its brdConfigProvider input.
 * Unlike the other factories in this package, it does not reach a static module INSTANCE; it holds
 * a BinaryResourceDownloaderModule object passed in at construction and calls
 * provideBrdConfiguration on it. The eight other inputs (file system, network, four BRD state
 * holders, sync analytics and token handler) come from providers and are read only when get()
 * runs. A null configuration from the module ends in a NullPointerException.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.android.analytics.ViewableSyncAnalyticsImpl;
import com.ixlebex.android.domain.sync.BrdAggregateStatusState;
import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdDownloadStatusState;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.io.auth.TokenHandler;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.nettasks.PGFoundationNetwork;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BinaryResourceDownloaderModule_ProvideBrdConfigurationFactory implements Factory<BinaryResourceDownloader.Configuration> {
  /**
   * The module object whose instance method builds the configuration; the same object is used by
   * every get() call, so any state it holds carries across calls.
   */
  private final BinaryResourceDownloaderModule module;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<PGFoundationNetwork> networkProvider;

  private final Provider<BrdRunState> brdRunStateProvider;

  private final Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider;

  private final Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider;

  private final Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider;

  /**
   * Typed to the concrete ViewableSyncAnalyticsImpl class, so the graph must be able to supply
   * that class itself, not only an interface it implements.
   */
  private final Provider<ViewableSyncAnalyticsImpl> viewableSyncAnalyticsProvider;

  private final Provider<TokenHandler> tokenHandlerProvider;

  public BinaryResourceDownloaderModule_ProvideBrdConfigurationFactory(
      BinaryResourceDownloaderModule module, Provider<FileSystem> fileSystemProvider,
      Provider<PGFoundationNetwork> networkProvider, Provider<BrdRunState> brdRunStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider,
      Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider,
      Provider<ViewableSyncAnalyticsImpl> viewableSyncAnalyticsProvider,
      Provider<TokenHandler> tokenHandlerProvider) {
    this.module = module;
    this.fileSystemProvider = fileSystemProvider;
    this.networkProvider = networkProvider;
    this.brdRunStateProvider = brdRunStateProvider;
    this.brdDownloadProgressStateProvider = brdDownloadProgressStateProvider;
    this.brdAggregateStatusStateProvider = brdAggregateStatusStateProvider;
    this.brdDownloadStatusStateProvider = brdDownloadStatusStateProvider;
    this.viewableSyncAnalyticsProvider = viewableSyncAnalyticsProvider;
    this.tokenHandlerProvider = tokenHandlerProvider;
  }

  @Override
  public BinaryResourceDownloader.Configuration get() {
    // Each call reads all eight providers in argument order, file system first and token handler
    // last, and only then calls the module; a throwing provider stops the chain before any
    // configuration is made.
    return provideBrdConfiguration(module, fileSystemProvider.get(), networkProvider.get(), brdRunStateProvider.get(), brdDownloadProgressStateProvider.get(), brdAggregateStatusStateProvider.get(), brdDownloadStatusStateProvider.get(), viewableSyncAnalyticsProvider.get(), tokenHandlerProvider.get());
  }

  public static BinaryResourceDownloaderModule_ProvideBrdConfigurationFactory create(
      BinaryResourceDownloaderModule module, Provider<FileSystem> fileSystemProvider,
      Provider<PGFoundationNetwork> networkProvider, Provider<BrdRunState> brdRunStateProvider,
      Provider<BrdDownloadProgressState> brdDownloadProgressStateProvider,
      Provider<BrdAggregateStatusState> brdAggregateStatusStateProvider,
      Provider<BrdDownloadStatusState> brdDownloadStatusStateProvider,
      Provider<ViewableSyncAnalyticsImpl> viewableSyncAnalyticsProvider,
      Provider<TokenHandler> tokenHandlerProvider) {
    return new BinaryResourceDownloaderModule_ProvideBrdConfigurationFactory(module, fileSystemProvider, networkProvider, brdRunStateProvider, brdDownloadProgressStateProvider, brdAggregateStatusStateProvider, brdDownloadStatusStateProvider, viewableSyncAnalyticsProvider, tokenHandlerProvider);
  }

  /**
   * Static path that takes the module as its first argument, so code holding ready instances can
   * build a configuration without any providers.
   */
  public static BinaryResourceDownloader.Configuration provideBrdConfiguration(BinaryResourceDownloaderModule instance,
      FileSystem fileSystem, PGFoundationNetwork network, BrdRunState runState,
      BrdDownloadProgressState downloadProgressState,
      BrdAggregateStatusState aggregateStatusState,
      BrdDownloadStatusState brdDownloadStatusState,
      ViewableSyncAnalyticsImpl viewableSyncAnalytics, TokenHandler tokenHandler) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrdConfiguration(fileSystem, network, runState, downloadProgressState, aggregateStatusState, brdDownloadStatusState, viewableSyncAnalytics, tokenHandler));
  }
}
