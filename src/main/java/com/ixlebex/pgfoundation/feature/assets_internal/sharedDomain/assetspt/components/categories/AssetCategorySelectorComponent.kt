/*
 * Exposes category-selection state and forwards search, click and selection requests to a
 * CategoriesSelectorHandler kept in the instance keeper. Unlike the asset selector, the handler is
 * created eagerly as the property initialiser runs. Its initial state holds a
 * CategoryPaginatedList, scoped to parentCategoryUid, that reports loaded and empty outcomes back
 * through this component. The component relays those outcomes to the handler. Handler events are
 * mapped to ComponentSelection values for the parent: CategorySelected for a chosen category and
 * ShowSubcategories for drilling into a parent. Clicks are routed to one of these two handler
 * paths depending on whether the category has children.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.sharedDomain.assetspt.components.categories

import com.arkivanov.decompose.ComponentContext
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.decompose_utils.base.eventListener
import com.ixlebex.pgfoundation.decompose_utils.backgroundDispatcher
import com.ixlebex.pgfoundation.decompose_utils.componentScope
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.AssetCategorySelector
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.ComponentSelection
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.paging.CategoryPaginatedList
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.EmptyStateReason
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.PaginatedListListener
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared by the get and put calls so the stored handler is found again under the same key.
 */
private const val KEY_CATEGORY_HANDLER = "KEY_CATEGORY_HANDLER"

/**
 * parentCategoryUid is passed both to the paginated list and to the handler, so both work on the
 * same level of the category tree.
 */
class AssetCategorySelectorComponent(
  componentContext: ComponentContext,
  private val categoryRepository: AssetCategoryRepository,
  private val assetStatusRepository: AssetStatusRepository,
  selectionListener: (ComponentSelection) -> Unit,
  private val parentCategoryUid: AssetCategoryUid?,
) :
  AssetCategorySelector, ComponentContext by componentContext, PaginatedListListener {


  // Reuses the handler retained by the instance keeper, creating and registering it when absent
  private val handler: CategoriesSelectorHandler =
    (instanceKeeper.get(KEY_CATEGORY_HANDLER)
      ?: CategoriesSelectorHandler(
        handlerScope = componentScope,
        handlerBackgroundDispatcher = backgroundDispatcher,
        initialState = AssetCategorySelector.CategorySelectorState(
          categories = CategoryPaginatedList(
            scope = componentScope,
            backgroundDispatcher = backgroundDispatcher,
            listener = this,
            categoryRepository = categoryRepository,
            parentCategoryUid = parentCategoryUid,
          ),
        ),
        categoryRepository = categoryRepository,
        assetStatusRepository = assetStatusRepository,
        parentCategoryUid = parentCategoryUid,
      ).also { instanceKeeper.put(KEY_CATEGORY_HANDLER, it) }) as CategoriesSelectorHandler

  /**
   * The when covers both handler event types, passing the category or parent category on inside
   * the matching ComponentSelection.
   */
  init {
    eventListener(handler) {
      when (it) {
        is CategoriesSelectorHandler.Event.CategorySelected -> selectionListener(ComponentSelection.CategorySelected(it.category))
        is CategoriesSelectorHandler.Event.ShowSubcategories -> selectionListener(ComponentSelection.ShowSubcategories(it.parentCategory))
      }
    }
  }

  /**
   * Read-only view of the handler's state flow.
   */
  override val categorySelectorState: StateFlow<AssetCategorySelector.CategorySelectorState> = handler.state

  /**
   * Callbacks from the CategoryPaginatedList, which received this component as its listener.
   */
  override fun onInitialDataLoaded() = handler.onDataLoaded()
  override fun onEmptyData(emptyReason: EmptyStateReason) = handler.onEmptyContent(emptyReason)

  /**
   * Selects directly without checking hasChildren, unlike onCategoryClicked.
   */
  override fun selectCategory(category: GGAssetCategoryExtendedModel) = handler.selectCategory(category)

  /**
   * Example: a category with hasChildren true goes to navigateToSubCategories, and one with
   * hasChildren false is selected immediately.
   */
  override fun onCategoryClicked(category: GGAssetCategoryExtendedModel) = if (category.hasChildren) {
    handler.navigateToSubCategories(category)
  } else {
    handler.selectCategory(category)
  }

  /**
   * The category name is forwarded unchanged; any trimming or length checks are left to the
   * handler.
   */
  override fun searchCategories(categoryName: String) = handler.searchCategories(categoryName)
}
