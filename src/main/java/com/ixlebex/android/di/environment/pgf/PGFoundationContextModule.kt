/*
 * Builds the single PGFoundationContext for the environment scope, along with the PdfSizeOracle it
 * consumes. Dagger calls providePdfSizeOracle to satisfy the pdfSizeOracle parameter of
 * providePGFoundation. It keeps both results for the lifetime of the EnvironmentScope component.
 * The context receives the app-level collaborators as given, plus a push-queue factory built here
 * and a token supplier that reads preferences on demand.
 */
package com.ixlebex.android.di.environment.pgf

import android.os.Build
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.components.push.PushQueueErrorInterceptor
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.android.push.ClientPushOperationDriverImpl
import com.ixlebex.android.push.PushQueueInterfaceFactoryImpl
import com.ixlebex.elephant.ElephantViewableCollectionLoader
import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.sheets.PdfSizeOracle
import com.ixlebex.pgfoundation.sqldelight.DBContext
import com.ixlebex.pgfoundation.utility.Optional
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

/**
 * Anvil merges this module into the component contributed for EnvironmentScope, so its bindings
 * exist only inside that scope.
 */
@ContributesTo(EnvironmentScope::class)
@Module
object PGFoundationContextModule {

  /**
   * Scoped, so the context is constructed once per EnvironmentScope component. Every consumer
   * shares that instance, including the providers in PGFoundationMiscEnvironmentModule that unwrap
   * it.
   */
  @Provides
  @EnvironmentScope
  fun providePGFoundation(
    app: IxleBexApp,
    preferences: Preferences,
    userAccountRepository: UserAccountRepository,
    network: PGFoundationNetwork,
    brdConfig: BinaryResourceDownloader.Configuration,
    appBuildFlags: AppBuildFlags,
    clientPushOperationDriverImpl: ClientPushOperationDriverImpl,
    localizer: Localizer,
    pdfSizeOracle: PdfSizeOracle,
    dbContext: DBContext,
    pushQueueErrorInterceptor: PushQueueErrorInterceptor
  ): PGFoundationContext {
    // The auth token is passed as a lambda rather than a value, so each call reads
    // preferences.authToken afresh and sees a token changed after construction. The push-queue
    // factory is created here instead of injected, so there is exactly one per context. The
    // network logger is read from app.environmentComponent once, when the context is built.
    return PGFoundationContext(
      app,
      dbContext,
      { preferences.authToken },
      appBuildFlags,
      network,
      PushQueueInterfaceFactoryImpl(
        app,
        preferences,
        userAccountRepository,
        pushQueueErrorInterceptor
      ),
      brdConfig,
      clientPushOperationDriver = clientPushOperationDriverImpl,
      localizer = localizer,
      pdfSizeOracle = pdfSizeOracle,
      pgfNetworkLogger = app.environmentComponent.networkLogger
    )
  }

  /**
   * Also scoped, so one anonymous oracle serves the whole environment; it keeps no state between
   * calls.
   */
  @Provides
  @EnvironmentScope
  fun providePdfSizeOracle(): PdfSizeOracle =
    object : PdfSizeOracle {
      // PDF sizes are only read on devices that report a 64-bit ABI
      override fun getPdfSize(pdfPath: String): Optional<Size> =
        if (Build.SUPPORTED_64_BIT_ABIS.isEmpty()) {
          // A device whose 64-bit ABI list is empty gets None without the native loader being
          // touched, so callers must handle a missing size.
          Optional.None
        } else {
          // Any exception thrown by the loader is not caught here and reaches the caller of
          // getPdfSize.
          val pdfSize = ElephantViewableCollectionLoader.getPdfSize(pdfPath)
          // Width and height are copied into the PGFoundation Size type, so a loader result of 612
          // by 792 becomes Optional.Some(Size(612, 792)).
          Optional.Some(Size(pdfSize.width, pdfSize.height))
        }
    }
}
