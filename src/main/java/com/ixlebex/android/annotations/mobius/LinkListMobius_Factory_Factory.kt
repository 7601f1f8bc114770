/*
 * Builds LinkListMobius.Factory objects for Dagger from twelve dependencies, each held as a
 * javax.inject Provider. get() resolves every provider and passes the values, in order, to
 * newInstance, which calls the LinkListMobius.Factory constructor. create only wraps providers, so
 * no dependency is fetched until get() runs. The constructor, create, newInstance and
 * LinkListMobius.Factory take the same parameters in the same order, so adding or reordering a
 * dependency means changing all four together.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.annotations.V2AnnotationRepository
import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.documents.DocumentRepository
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceRepository
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import dagger.internal.Factory
import javax.inject.Provider

public class LinkListMobius_Factory_Factory(
  private val sheetListItemRepository: Provider<SheetListItemRepository>,
  private val documentRepository: Provider<DocumentRepository>,
  private val annotationRepository: Provider<V2AnnotationRepository>,
  private val resourceFetcher: Provider<IResourceFetcher>,
  private val analytics: Provider<V2AnnotationsAnalytics>,
  private val formRepository: Provider<FormRepository>,
  private val rfiRepository: Provider<AcsRfiRepository>,
  private val rfiAnalytics: Provider<AcsRfiAnalytics>,
  private val submittalsRepository: Provider<GGSubmittalReferenceRepository>,
  private val assetsRepository: Provider<AssetRepository>,
  private val projectFlags: Provider<ProjectFlags>,
  private val getOxygenUid: Provider<Function0<@JvmSuppressWildcards com.ixlebex.pgfoundation.OxygenUid>>
) : Factory<LinkListMobius.Factory> {
  /**
   * Every call resolves all twelve providers again and caches nothing, so whether two results
   * share dependencies depends on how each provider is scoped.
   */
  override fun `get`(): LinkListMobius.Factory = newInstance(
      sheetListItemRepository.get(),
      documentRepository.get(),
      annotationRepository.get(),
      resourceFetcher.get(),
      analytics.get(),
      formRepository.get(),
      rfiRepository.get(),
      rfiAnalytics.get(),
      submittalsRepository.get(),
      assetsRepository.get(),
      projectFlags.get(),
      getOxygenUid.get()
  )

  public companion object {
    // Stores the providers without calling get on any of them.
    @JvmStatic
    public fun create(
      sheetListItemRepository: Provider<SheetListItemRepository>,
      documentRepository: Provider<DocumentRepository>,
      annotationRepository: Provider<V2AnnotationRepository>,
      resourceFetcher: Provider<IResourceFetcher>,
      analytics: Provider<V2AnnotationsAnalytics>,
      formRepository: Provider<FormRepository>,
      rfiRepository: Provider<AcsRfiRepository>,
      rfiAnalytics: Provider<AcsRfiAnalytics>,
      submittalsRepository: Provider<GGSubmittalReferenceRepository>,
      assetsRepository: Provider<AssetRepository>,
      projectFlags: Provider<ProjectFlags>,
      getOxygenUid: Provider<Function0<@JvmSuppressWildcards com.ixlebex.pgfoundation.OxygenUid>>,
    ): LinkListMobius_Factory_Factory = LinkListMobius_Factory_Factory(
        sheetListItemRepository,
        documentRepository,
        annotationRepository,
        resourceFetcher,
        analytics,
        formRepository,
        rfiRepository,
        rfiAnalytics,
        submittalsRepository,
        assetsRepository,
        projectFlags,
        getOxygenUid
    )

    // Takes already-resolved values, so it builds a LinkListMobius.Factory without any providers;
    // arguments are passed on by position.
    @JvmStatic
    public fun newInstance(
      sheetListItemRepository: SheetListItemRepository,
      documentRepository: DocumentRepository,
      annotationRepository: V2AnnotationRepository,
      resourceFetcher: IResourceFetcher,
      analytics: V2AnnotationsAnalytics,
      formRepository: FormRepository,
      rfiRepository: AcsRfiRepository,
      rfiAnalytics: AcsRfiAnalytics,
      submittalsRepository: GGSubmittalReferenceRepository,
      assetsRepository: AssetRepository,
      projectFlags: ProjectFlags,
      getOxygenUid: Function0<@JvmSuppressWildcards com.ixlebex.pgfoundation.OxygenUid>,
    ): LinkListMobius.Factory = LinkListMobius.Factory(
        sheetListItemRepository,
        documentRepository,
        annotationRepository,
        resourceFetcher,
        analytics,
        formRepository,
        rfiRepository,
        rfiAnalytics,
        submittalsRepository,
        assetsRepository,
        projectFlags,
        getOxygenUid
    )
  }
}
