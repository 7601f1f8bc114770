/*
 * Supplies an AccSubmittalsDownloader built by
 * GGSubmittalsProjectModule.INSTANCE.provideAccSubmittalsDownloader from a ProjectUid and a
 * BinaryResourceDownloader. get() resolves both providers, the project id first, then calls the
 * static provide method, which rejects a null result. No instance is kept, so each get() yields
 * whatever the module returns for the values resolved at that moment.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.android.acc.submittals.AccSubmittalsDownloader;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideAccSubmittalsDownloaderFactory implements Factory<AccSubmittalsDownloader> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider;

  public GGSubmittalsProjectModule_ProvideAccSubmittalsDownloaderFactory(
      Provider<ProjectUid> projectUidProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider) {
    this.projectUidProvider = projectUidProvider;
    this.binaryResourceDownloaderProvider = binaryResourceDownloaderProvider;
  }

  @Override
  public AccSubmittalsDownloader get() {
    // Arguments are evaluated left to right, so the ProjectUid provider runs before the downloader
    // provider; if the first throws, the second is never asked.
    return provideAccSubmittalsDownloader(projectUidProvider.get(), binaryResourceDownloaderProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideAccSubmittalsDownloaderFactory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider) {
    return new GGSubmittalsProjectModule_ProvideAccSubmittalsDownloaderFactory(projectUidProvider, binaryResourceDownloaderProvider);
  }

  public static AccSubmittalsDownloader provideAccSubmittalsDownloader(ProjectUid projectUid,
      BinaryResourceDownloader binaryResourceDownloader) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideAccSubmittalsDownloader(projectUid, binaryResourceDownloader));
  }
}
