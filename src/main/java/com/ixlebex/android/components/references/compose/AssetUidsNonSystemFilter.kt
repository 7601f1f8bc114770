/*
 * Predicate that returns true only for assets whose isSystem flag is false, so passing it to a
 * filter keeps the non-system assets.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.assets.models.UIAssetListModel

internal object AssetUidsNonSystemFilter : (UIAssetListModel) -> Boolean {
    override operator fun invoke(it: UIAssetListModel) = !it.isSystem
}
