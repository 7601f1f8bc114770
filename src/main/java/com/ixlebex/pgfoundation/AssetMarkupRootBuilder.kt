/*
 * Builds the asset markup root by constructing an AssetMarkupRootComponent from the values stored
 * at construction and returning it typed only as AssetMarkupRoot. No work happens until build is
 * called, and the builder itself keeps no state beyond those arguments.
 */
package com.ixlebex.pgfoundation

import com.arkivanov.decompose.ComponentContext
import com.ixlebex.av2foundation.tools.BoundAnnotationTool
import com.ixlebex.pgfoundation.domain.Builder
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupCreationMode
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupRoot
import com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.root.AssetMarkupRootComponent

/**
 * Bundles the repositories, onFinished callback and sheetUid so callers can create the markup root through
 * the Builder interface without depending on the internal component type.
 */
public class AssetMarkupRootBuilder(
  private val componentContext: ComponentContext,
  private val assetRepository: AssetRepository,
  private val assetStatusRepository: AssetStatusRepository,
  private val categoryRepository: AssetCategoryRepository,
  private val onFinished: (AssetMarkupCreationMode, BoundAnnotationTool) -> Unit,
  private val sheetUid: String,
) : Builder<AssetMarkupRoot> {
  /**
   * Creates a new component on every call and hands it the same stored arguments. Calling build
   * twice therefore yields two separate components that share one componentContext, the same
   * repositories, one onFinished callback and one sheetUid.
   */
  override fun build(): AssetMarkupRoot {
    return AssetMarkupRootComponent(
      componentContext = componentContext,
      assetRepository = assetRepository,
      assetStatusRepository = assetStatusRepository,
      categoryRepository = categoryRepository,
      onFinished = onFinished,
      sheetUid = sheetUid
    )
  }
}
