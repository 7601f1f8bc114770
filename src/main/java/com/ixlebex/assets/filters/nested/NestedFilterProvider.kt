/*
 * Builds the fragments for the nested category-type, category, system-category and location
 * filters. Each method asks the given FragmentManager's fragment factory to instantiate the
 * fragment class by name, casts the result to that class, and gives it a configuration built from
 * the selected nested elements. Three of the four methods then attach the navigation graph id
 * through addNavGraphId; the locations method does not.
 */
package com.ixlebex.assets.filters.nested

import androidx.fragment.app.FragmentManager

import com.ixlebex.android.components.filters.addNavGraphId
import com.ixlebex.android.components.filters.location.LocationsFilterConfig
import com.ixlebex.android.components.filters.location.LocationsFilterFragment
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.filters.categories.CategoriesFilterConfig
import com.ixlebex.assets.filters.categories.CategoriesFilterFragment
import com.ixlebex.assets.filters.categories.systems.SystemCategoriesFilterConfig
import com.ixlebex.assets.filters.categories.systems.SystemsFilterFragment
import com.ixlebex.assets.filters.categories.typeSelector.CategoryTypeFilterConfig
import com.ixlebex.assets.filters.categories.typeSelector.CategoryTypeSelectorFilterFragment

class NestedFilterProvider {

  companion object {

    /**
     * setConfiguration is called inside with(CategoryTypeSelectorFilterFragment), so the class's
     * companion object is the implicit receiver in scope. The result of addNavGraphId is cast back
     * to the fragment type, so any other returned type throws ClassCastException.
     */
    fun getCategoryTypesFilter(
        manager: FragmentManager,
        navigationGraphId: Int,
        vararg selected: NestedElement
    ): CategoryTypeSelectorFilterFragment =
        with(CategoryTypeSelectorFilterFragment) {
            (manager.fragmentFactory.instantiate(
                CategoryTypeSelectorFilterFragment::class.java.classLoader!!,
                CategoryTypeSelectorFilterFragment::class.java.name
            ) as CategoryTypeSelectorFilterFragment).setConfiguration(
            CategoryTypeFilterConfig(*selected)
        )
        }.addNavGraphId(navigationGraphId) as CategoryTypeSelectorFilterFragment

    /**
     * Same steps as getCategoryTypesFilter. The selected elements are spread into
     * CategoriesFilterConfig, so calling with no elements passes an empty array.
     */
    fun getCategoriesFilter(
        manager: FragmentManager,
        navigationGraphId: Int,
        vararg selected: NestedElement
    ): CategoriesFilterFragment =
        with(CategoriesFilterFragment) {
            (manager.fragmentFactory.instantiate(
                CategoriesFilterFragment::class.java.classLoader!!,
                CategoriesFilterFragment::class.java.name
            ) as CategoriesFilterFragment).setConfiguration(
            CategoriesFilterConfig(*selected)
        )
        }.addNavGraphId(navigationGraphId) as CategoriesFilterFragment

    /**
     * Unlike the other methods, this takes no navigation graph id and never calls addNavGraphId.
     * arrayOf(*selected) copies the varargs into a new array that LocationsFilterConfig receives.
     */
    fun getLocationsFilter(
        manager: FragmentManager,
        vararg selected: NestedElement
    ): LocationsFilterFragment =
        with(LocationsFilterFragment) {
            (manager.fragmentFactory.instantiate(
                LocationsFilterFragment::class.java.classLoader!!,
                LocationsFilterFragment::class.java.name
            ) as LocationsFilterFragment).setConfiguration(
            LocationsFilterConfig(arrayOf(*selected))
        )
        }

    /**
     * Same steps for the systems filter. As in the other methods, the !! on the class loader
     * throws NullPointerException when the fragment class has no loader.
     */
    fun getSystemCategoriesFilter(
        manager: FragmentManager,
        navigationGraphId: Int,
        vararg selected: NestedElement
    ): SystemsFilterFragment =
        with(SystemsFilterFragment) {
            (manager.fragmentFactory.instantiate(
                SystemsFilterFragment::class.java.classLoader!!,
                SystemsFilterFragment::class.java.name
            ) as SystemsFilterFragment).setConfiguration(
            SystemCategoriesFilterConfig(*selected)
        )
        }.addNavGraphId(navigationGraphId) as SystemsFilterFragment
  }
}
