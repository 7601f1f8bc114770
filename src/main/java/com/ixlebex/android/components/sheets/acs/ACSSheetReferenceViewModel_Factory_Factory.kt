/*
 * Supplies ACSSheetReferenceViewModel.Factory objects on request by holding one Provider per
 * dependency and, on each get(), reading every Provider and passing the values to newInstance. The
 * companion's create wraps seven Providers in this factory, while newInstance builds the
 * view-model factory from values that are already resolved. Both paths pass the dependencies in
 * the same order. No state is kept between calls beyond the Providers themselves.
 */
package com.ixlebex.android.components.sheets.acs

import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.sheets.SheetCollectionListItemRepository
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.network.RegionEnvironment

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * Each Provider is read only inside get(), so the scope of each Provider decides whether repeated
 * get() calls share the same dependency instance or receive new ones.
 */
class ACSSheetReferenceViewModel_Factory_Factory(private val sheetListItemRepository: Provider<SheetListItemRepository>,
        private val sheetCollectionListItemRepository: Provider<SheetCollectionListItemRepository>,
        private val referenceRepository: Provider<ReferenceRepository>, private val environment: Provider<RegionEnvironment>,
        private val resourceFetcher: Provider<IResourceFetcher>, private val projectContext: Provider<ProjectContext>,
        private val projectUid: Provider<ProjectUid>) : Factory<ACSSheetReferenceViewModel.Factory> {
     /**
      * Reads all seven Providers once per call, in constructor order, and returns a new
      * ACSSheetReferenceViewModel.Factory every time; nothing is cached here.
      */
     override fun `get`(): ACSSheetReferenceViewModel.Factory = newInstance(sheetListItemRepository.get(),
            sheetCollectionListItemRepository.get(), referenceRepository.get(), environment.get(), resourceFetcher.get(),
            projectContext.get(), projectUid.get())

    companion object {
         // Only wraps the Providers without reading them, so no dependency is resolved until get()
         // is called.
         @JvmStatic
         fun create(sheetListItemRepository: Provider<SheetListItemRepository>,
                sheetCollectionListItemRepository: Provider<SheetCollectionListItemRepository>,
                referenceRepository: Provider<ReferenceRepository>, environment: Provider<RegionEnvironment>,
                resourceFetcher: Provider<IResourceFetcher>, projectContext: Provider<ProjectContext>,
                projectUid: Provider<ProjectUid>): ACSSheetReferenceViewModel_Factory_Factory =
                ACSSheetReferenceViewModel_Factory_Factory(sheetListItemRepository,
                sheetCollectionListItemRepository, referenceRepository, environment, resourceFetcher, projectContext,
                projectUid)

         // Lets callers that already hold resolved dependencies build the view-model factory
         // without Providers; arguments pass straight through in the constructor's order.
         @JvmStatic
         fun newInstance(sheetListItemRepository: SheetListItemRepository,
                sheetCollectionListItemRepository: SheetCollectionListItemRepository,
                referenceRepository: ReferenceRepository, environment: RegionEnvironment,
                resourceFetcher: IResourceFetcher, projectContext: ProjectContext, projectUid: ProjectUid):
                ACSSheetReferenceViewModel.Factory = ACSSheetReferenceViewModel.Factory(sheetListItemRepository,
                sheetCollectionListItemRepository, referenceRepository, environment, resourceFetcher, projectContext,
                projectUid)
    }
}
