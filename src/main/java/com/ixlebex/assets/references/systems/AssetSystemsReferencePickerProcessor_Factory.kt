/*
 * Supplies AssetSystemsReferencePickerProcessor instances from five providers. create stores the
 * providers without reading them. get reads each provider once per call, in constructor order, and
 * hands the values to newInstance, which calls the processor's injected constructor. As a result,
 * every get call builds a new processor, even when the providers hand back the same repository
 * objects.
 */
package com.ixlebex.assets.references.systems

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Provider order matches the processor constructor: asset repository, filters repository, custom
 * attributes helper, assets repository, then project flags. AssetRepository and AssetsRepository
 * are distinct types despite their similar names, so they cannot be swapped.
 */
class AssetSystemsReferencePickerProcessor_Factory(
	private val assetRepository: Provider<AssetRepository>,
	private val filtersRepository: Provider<AssetFiltersRepository>,
	private val customAttributesHelper: Provider<CustomAttributesHelper>,
	private val assetsRepository: Provider<AssetsRepository>,
	private val projectFlags: Provider<ProjectFlags>
) : Factory<AssetSystemsReferencePickerProcessor> {
	/**
	 * The five providers are read here, so any failure to resolve a dependency surfaces at this
	 * call rather than in create.
	 */
	override fun get(): AssetSystemsReferencePickerProcessor =
			AssetSystemsReferencePickerProcessor_Factory.Companion.newInstance(
			assetRepository.get(), filtersRepository.get(), customAttributesHelper.get(),
			assetsRepository.get(), projectFlags.get())
	
	companion object {
		// Storing the providers is the only work done here, so calling this never resolves any
		// dependency.
		@JvmStatic
		fun create(
			assetRepository: Provider<AssetRepository>,
			filtersRepository: Provider<AssetFiltersRepository>,
			customAttributesHelper: Provider<CustomAttributesHelper>,
			assetsRepository: Provider<AssetsRepository>,
			projectFlags: Provider<ProjectFlags>
		): AssetSystemsReferencePickerProcessor_Factory =
				AssetSystemsReferencePickerProcessor_Factory(assetRepository, filtersRepository,
				customAttributesHelper, assetsRepository, projectFlags)
		
		// This builds a processor directly from values that are already resolved, bypassing the
		// providers entirely.
		@JvmStatic
		fun newInstance(
			assetRepository: AssetRepository,
			filtersRepository: AssetFiltersRepository,
			customAttributesHelper: CustomAttributesHelper,
			assetsRepository: AssetsRepository,
			projectFlags: ProjectFlags
		): AssetSystemsReferencePickerProcessor = AssetSystemsReferencePickerProcessor(assetRepository,
				filtersRepository, customAttributesHelper, assetsRepository, projectFlags)
	}
}
