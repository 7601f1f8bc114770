package com.ixlebex.assets.filters

import com.ixlebex.android.core.filters.FiltersItem

/**
 * Orders filter items by their names' own compareTo, returning a negative, zero or positive result
 * as that comparison does.
 */
object FiltersItemNameComparator : (FiltersItem, FiltersItem) -> Int {
    override fun invoke(item: FiltersItem, other: FiltersItem) = item.name.compareTo(other.name)
}
