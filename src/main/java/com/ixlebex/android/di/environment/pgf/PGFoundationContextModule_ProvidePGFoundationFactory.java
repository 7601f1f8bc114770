/*
 * Builds the PGFoundationContext that the BrdManager and GlobalContext factories in this package
 * take as input. It gathers eleven inputs: the app object, preferences, user accounts, network,
 * the BRD configuration, build flags, push driver, localizer, PDF size oracle, DBContext and push
 * queue error interceptor. get() reads each provider once per call and passes the values, in that
 * order, to PGFoundationContextModule.INSTANCE through the static method. A null result raises a
 * NullPointerException instead of reaching callers.
 */
package com.ixlebex.android.di.environment.pgf;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.components.push.PushQueueErrorInterceptor;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.nettasks.PGFoundationNetwork;
import com.ixlebex.android.push.ClientPushOperationDriverImpl;
import com.ixlebex.pgfoundation.AppBuildFlags;
import com.ixlebex.pgfoundation.Localizer;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;
import com.ixlebex.pgfoundation.sheets.PdfSizeOracle;
import com.ixlebex.pgfoundation.sqldelight.DBContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PGFoundationContextModule_ProvidePGFoundationFactory implements Factory<PGFoundationContext> {
  /**
   * Typed to IxleBexApp rather than Application, unlike the anonymous context and DBContext
   * factories, so the graph must be able to supply IxleBexApp itself.
   */
  private final Provider<IxleBexApp> appProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryProvider;

  private final Provider<PGFoundationNetwork> networkProvider;

  /**
   * Reading this provider triggers a get() on the configuration side, which in turn may read its
   * own eight inputs before this context can be built.
   */
  private final Provider<BinaryResourceDownloader.Configuration> brdConfigProvider;

  private final Provider<AppBuildFlags> appBuildFlagsProvider;

  /**
   * Bound to the concrete ClientPushOperationDriverImpl class rather than an interface.
   */
  private final Provider<ClientPushOperationDriverImpl> clientPushOperationDriverImplProvider;

  private final Provider<Localizer> localizerProvider;

  private final Provider<PdfSizeOracle> pdfSizeOracleProvider;

  private final Provider<DBContext> dbContextProvider;

  private final Provider<PushQueueErrorInterceptor> pushQueueErrorInterceptorProvider;

  public PGFoundationContextModule_ProvidePGFoundationFactory(Provider<IxleBexApp> appProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<PGFoundationNetwork> networkProvider,
      Provider<BinaryResourceDownloader.Configuration> brdConfigProvider, Provider<AppBuildFlags> appBuildFlagsProvider,
      Provider<ClientPushOperationDriverImpl> clientPushOperationDriverImplProvider,
      Provider<Localizer> localizerProvider, Provider<PdfSizeOracle> pdfSizeOracleProvider,
      Provider<DBContext> dbContextProvider,
      Provider<PushQueueErrorInterceptor> pushQueueErrorInterceptorProvider) {
    this.appProvider = appProvider;
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.networkProvider = networkProvider;
    this.brdConfigProvider = brdConfigProvider;
    this.appBuildFlagsProvider = appBuildFlagsProvider;
    this.clientPushOperationDriverImplProvider = clientPushOperationDriverImplProvider;
    this.localizerProvider = localizerProvider;
    this.pdfSizeOracleProvider = pdfSizeOracleProvider;
    this.dbContextProvider = dbContextProvider;
    this.pushQueueErrorInterceptorProvider = pushQueueErrorInterceptorProvider;
  }

  @Override
  public PGFoundationContext get() {
    // Eleven provider reads happen before the module is called, in argument order; since
    // brdConfigProvider comes fifth, an error while building the BRD configuration stops the later
    // reads, such as the DBContext one.
    return providePGFoundation(appProvider.get(), preferencesProvider.get(), userAccountRepositoryProvider.get(), networkProvider.get(), brdConfigProvider.get(), appBuildFlagsProvider.get(), clientPushOperationDriverImplProvider.get(), localizerProvider.get(), pdfSizeOracleProvider.get(), dbContextProvider.get(), pushQueueErrorInterceptorProvider.get());
  }

  public static PGFoundationContextModule_ProvidePGFoundationFactory create(
      Provider<IxleBexApp> appProvider, Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryProvider,
      Provider<PGFoundationNetwork> networkProvider,
      Provider<BinaryResourceDownloader.Configuration> brdConfigProvider, Provider<AppBuildFlags> appBuildFlagsProvider,
      Provider<ClientPushOperationDriverImpl> clientPushOperationDriverImplProvider,
      Provider<Localizer> localizerProvider, Provider<PdfSizeOracle> pdfSizeOracleProvider,
      Provider<DBContext> dbContextProvider,
      Provider<PushQueueErrorInterceptor> pushQueueErrorInterceptorProvider) {
    return new PGFoundationContextModule_ProvidePGFoundationFactory(appProvider, preferencesProvider, userAccountRepositoryProvider, networkProvider, brdConfigProvider, appBuildFlagsProvider, clientPushOperationDriverImplProvider, localizerProvider, pdfSizeOracleProvider, dbContextProvider, pushQueueErrorInterceptorProvider);
  }

  /**
   * The parameter named networking receives the value from networkProvider; only the result is
   * null-checked here, and the arguments go to the module as given.
   */
  public static PGFoundationContext providePGFoundation(IxleBexApp app, Preferences preferences,
      UserAccountRepository userAccountRepository, PGFoundationNetwork networking,
      BinaryResourceDownloader.Configuration brdConfiguration, AppBuildFlags appBuildFlags,
      ClientPushOperationDriverImpl clientPushOperationDriverImpl, Localizer localizer,
      PdfSizeOracle pdfSizeOracle, DBContext dbContext,
      PushQueueErrorInterceptor pushQueueErrorInterceptor) {
    return Preconditions.checkNotNullFromProvides(PGFoundationContextModule.INSTANCE.providePGFoundation(app, preferences, userAccountRepository, networking, brdConfiguration, appBuildFlags, clientPushOperationDriverImpl, localizer, pdfSizeOracle, dbContext, pushQueueErrorInterceptor));
  }
}
