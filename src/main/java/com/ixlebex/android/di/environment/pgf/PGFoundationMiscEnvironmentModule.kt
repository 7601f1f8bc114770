/*
 * Exposes parts of the shared PGFoundationContext and PGFoundationNetwork as separate bindings, so
 * classes can inject only what they need. The chain runs from PGFoundationContext to
 * GlobalContext, and then to the repository, license store and sync. None of these providers is
 * scoped, so each request re-reads the property or calls brdManager() on its scoped owner.
 */
package com.ixlebex.android.di.environment.pgf

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.pgfoundation.GlobalContext
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.brd.BrdManager
import com.ixlebex.pgfoundation.brdManager
import com.ixlebex.pgfoundation.feature.admin.LicenseStore
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.sync.global.GlobalSync
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@ContributesTo(EnvironmentScope::class)
@Module
object PGFoundationMiscEnvironmentModule {

  @Provides
  fun provideGlobalContext(pgfContext: PGFoundationContext): GlobalContext =
    pgfContext.globalContext

  @Provides
  fun provideGlobalObjectRepository(globalContext: GlobalContext): GlobalObjectRepository =
    globalContext.globalObjectRepository

  @Provides
  fun provideLicenseStore(globalContext: GlobalContext): LicenseStore =
    globalContext.licenseStore

  @Provides
  fun provideGlobalSync(globalContext: GlobalContext): GlobalSync =
    globalContext.globalSync

  /**
   * brdManager() is a function call, not a property read, and it runs again on every injection of
   * BrdManager.
   */
  @Provides
  fun provideBrdManager(pgFoundationContext: PGFoundationContext): BrdManager =
    pgFoundationContext.brdManager()

  /**
   * Taken from the network object rather than from the context, so it reflects whatever
   * environment PGFoundationNetwork holds when the binding is requested.
   */
  @Provides
  fun provideForgeEnvironment(pgFoundationNetwork: PGFoundationNetwork): ForgeAPIEnvironment =
    pgFoundationNetwork.forgeEnvironment
}
