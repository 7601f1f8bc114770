/*
 * Builds DocumentOpener2 instances for Dagger from eighteen dependency providers. The companion's
 * create wraps the providers in a factory. That factory's get resolves every provider at that
 * moment and passes the results to newInstance, which calls the DocumentOpener2 constructor
 * directly. Nothing is cached, so each get call constructs a new DocumentOpener2. Whether its
 * dependencies are also new depends on how each Provider is bound.
 */
package com.ixlebex.android.components.documents

import com.ixlebex.android.components.elephant.ElephantIntentBuilder
import com.ixlebex.android.components.lmv.LmvIntentBuilderFactory
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.domain.sync.BrdAggregateStatusState
import com.ixlebex.android.io.filesystem.CoreResourceDownloadFactory
import com.ixlebex.android.io.network.utils.ConnectionTypeProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds one Provider per DocumentOpener2 constructor parameter, in the same order. The providers
 * are stored unresolved, so no dependency is looked up until get is called.
 */
class DocumentOpener2_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val projectMode: Provider<ProjectMode>,
  private val iResourceFetcher: Provider<IResourceFetcher>,
  private val coreResourceDownloadFactory: Provider<CoreResourceDownloadFactory>,
  private val documentAnalytics: Provider<DocumentAnalytics>,
  private val documentRepository: Provider<DocumentRepository>,
  private val binaryResourceDownloader: Provider<BinaryResourceDownloader>,
  private val viewableRepository: Provider<ViewableRepository>,
  private val projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
  private val lmvIntentBuilderFactory: Provider<LmvIntentBuilderFactory>,
  private val elephantIntentBuilderFactory: Provider<ElephantIntentBuilder.Factory>,
  private val brdAggregateStatusState: Provider<BrdAggregateStatusState>,
  private val connectionTypeProvider: Provider<ConnectionTypeProvider>,
  private val pdfOpener: Provider<IPdfOpener>,
  private val localFlags: Provider<LocalFlags>,
  private val projectFlags: Provider<ProjectFlags>,
  private val preferences: Provider<Preferences>,
  private val entitlementsProvider: Provider<EntitlementsProvider>
) : Factory<DocumentOpener2> {
  /**
   * Calls get on all eighteen providers in constructor order, left to right, then delegates to
   * newInstance. If any provider throws, construction stops before a DocumentOpener2 exists.
   * Dagger's Factory extends javax.inject.Provider, so this factory can be used wherever a
   * Provider<DocumentOpener2> is expected.
   */
  override fun `get`(): DocumentOpener2 = newInstance(projectUid.get(), projectMode.get(),
      iResourceFetcher.get(), coreResourceDownloadFactory.get(), documentAnalytics.get(),
      documentRepository.get(), binaryResourceDownloader.get(), viewableRepository.get(),
      projectScopedAnalyticsDatasource.get(), lmvIntentBuilderFactory.get(),
      elephantIntentBuilderFactory.get(), brdAggregateStatusState.get(), connectionTypeProvider.get(),
      pdfOpener.get(), localFlags.get(), projectFlags.get(), preferences.get(),
      entitlementsProvider.get())

  /**
   * Static entry points that build either the factory or an opener without needing a factory
   * instance first.
   */
  companion object {
    // @JvmStatic lets Java code call create directly on DocumentOpener2_Factory instead of through
    // Companion. It only wraps the providers and resolves none of them.
    @JvmStatic
    fun create(
      projectUid: Provider<ProjectUid>,
      projectMode: Provider<ProjectMode>,
      iResourceFetcher: Provider<IResourceFetcher>,
      coreResourceDownloadFactory: Provider<CoreResourceDownloadFactory>,
      documentAnalytics: Provider<DocumentAnalytics>,
      documentRepository: Provider<DocumentRepository>,
      binaryResourceDownloader: Provider<BinaryResourceDownloader>,
      viewableRepository: Provider<ViewableRepository>,
      projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
      lmvIntentBuilderFactory: Provider<LmvIntentBuilderFactory>,
      elephantIntentBuilderFactory: Provider<ElephantIntentBuilder.Factory>,
      brdAggregateStatusState: Provider<BrdAggregateStatusState>,
      connectionTypeProvider: Provider<ConnectionTypeProvider>,
      pdfOpener: Provider<IPdfOpener>,
      localFlags: Provider<LocalFlags>,
      projectFlags: Provider<ProjectFlags>,
      preferences: Provider<Preferences>,
      entitlementsProvider: Provider<EntitlementsProvider>
    ): DocumentOpener2_Factory = DocumentOpener2_Factory(projectUid, projectMode, iResourceFetcher,
        coreResourceDownloadFactory, documentAnalytics, documentRepository, binaryResourceDownloader,
        viewableRepository, projectScopedAnalyticsDatasource, lmvIntentBuilderFactory,
        elephantIntentBuilderFactory, brdAggregateStatusState, connectionTypeProvider, pdfOpener,
        localFlags, projectFlags, preferences, entitlementsProvider)

    // Constructs DocumentOpener2 from values that are already resolved, bypassing the providers.
    // Arguments are passed by position, so their order must match the DocumentOpener2 constructor
    // exactly.
    @JvmStatic
    fun newInstance(
      projectUid: ProjectUid,
      projectMode: ProjectMode,
      iResourceFetcher: IResourceFetcher,
      coreResourceDownloadFactory: CoreResourceDownloadFactory,
      documentAnalytics: DocumentAnalytics,
      documentRepository: DocumentRepository,
      binaryResourceDownloader: BinaryResourceDownloader,
      viewableRepository: ViewableRepository,
      projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
      lmvIntentBuilderFactory: LmvIntentBuilderFactory,
      elephantIntentBuilderFactory: ElephantIntentBuilder.Factory,
      brdAggregateStatusState: BrdAggregateStatusState,
      connectionTypeProvider: ConnectionTypeProvider,
      pdfOpener: IPdfOpener,
      localFlags: LocalFlags,
      projectFlags: ProjectFlags,
      preferences: Preferences,
      entitlementsProvider: EntitlementsProvider
    ): DocumentOpener2 = DocumentOpener2(projectUid, projectMode, iResourceFetcher,
        coreResourceDownloadFactory, documentAnalytics, documentRepository, binaryResourceDownloader,
        viewableRepository, projectScopedAnalyticsDatasource, lmvIntentBuilderFactory,
        elephantIntentBuilderFactory, brdAggregateStatusState, connectionTypeProvider, pdfOpener,
        localFlags, projectFlags, preferences, entitlementsProvider)
  }
}
