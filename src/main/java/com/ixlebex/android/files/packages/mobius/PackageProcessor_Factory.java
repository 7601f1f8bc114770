/*
 * Builds PackageProcessor from four providers: package repository, PackageAnalytics, document
 * repository and user repository. create and the constructor only store the providers; nothing is
 * resolved until get, which reads each provider once, in that order, and passes the results to
 * newInstance. Each get therefore yields a new PackageProcessor, and whether its dependencies are
 * shared depends on what the providers return.
 */
package com.ixlebex.android.files.packages.mobius;

import com.ixlebex.android.domain.documents.DocumentRepository;
import com.ixlebex.android.domain.packages.PackageRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageProcessor_Factory implements Factory<PackageProcessor> {
  private final Provider<PackageRepository> packageRepositoryProvider;

  private final Provider<PackageAnalytics> packageAnalyticsProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PackageProcessor_Factory(Provider<PackageRepository> packageRepositoryProvider,
      Provider<PackageAnalytics> packageAnalyticsProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.packageAnalyticsProvider = packageAnalyticsProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PackageProcessor get() {
    // Providers are read in argument order, so a provider that throws stops the ones after it from
    // being asked.
    return newInstance(packageRepositoryProvider.get(), packageAnalyticsProvider.get(), documentRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static PackageProcessor_Factory create(
      Provider<PackageRepository> packageRepositoryProvider,
      Provider<PackageAnalytics> packageAnalyticsProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PackageProcessor_Factory(packageRepositoryProvider, packageAnalyticsProvider, documentRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Both get and direct callers construct through this method, so the object is built the same way
   * on either path.
   */
  public static PackageProcessor newInstance(PackageRepository packageRepository,
      PackageAnalytics packageAnalytics, DocumentRepository documentRepository,
      UserRepository userRepository) {
    return new PackageProcessor(packageRepository, packageAnalytics, documentRepository, userRepository);
  }
}
