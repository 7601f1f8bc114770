/*
 * Predicate that returns true for system assets, through a property reference to isSystem.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.assets.models.UIAssetListModel

internal val SystemUidsProperty: (UIAssetListModel) -> Boolean = UIAssetListModel::isSystem
