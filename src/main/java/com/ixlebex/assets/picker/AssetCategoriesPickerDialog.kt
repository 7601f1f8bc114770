/*
 * Configures the shared nested elements picker for asset categories: the qualifiers choose the
 * category-specific events and repository handed to the base class, and the overrides give the
 * navigation graph to host and the title text. TAG holds the simple class name as a fixed string.
 */
package com.ixlebex.assets.picker

import androidx.fragment.app.Fragment
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.di.CategoryPickerEvents
import com.ixlebex.assets.filters.categories.CategoriesFilterRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(AssetCategoriesPickerDialog::class)
class AssetCategoriesPickerDialog @Inject constructor(
    @CategoryPickerEvents
    events: NestedElementsPickerEvents,
    @CategoriesFilterRepository
    repository: NestedElementsRepository
) : NestedElementsPicker(
    events,
    repository
) {

    override fun getNavigationId() = R.navigation.navigation_asset_categories

    override val dialogTitle = R.string.categories_picker_title

    companion object {
        val TAG: String = AssetCategoriesPickerDialog::class.java.simpleName
    }
}
