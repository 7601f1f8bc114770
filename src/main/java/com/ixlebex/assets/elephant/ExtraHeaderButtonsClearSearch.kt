/*
 * Header button callback that clears the provider's search and filters when invoked.
 */
package com.ixlebex.assets.elephant

internal class ExtraHeaderButtonsClearSearch(private val provider: AssetsDrawerProvider) : () -> Unit {


    override fun invoke() {
        provider.clearSearchAndFilters()
    }

}
