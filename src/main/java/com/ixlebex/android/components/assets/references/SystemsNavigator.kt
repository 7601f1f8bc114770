/*
 * Declares one call that navigates to open a system item as a reference, given the referred item
 * and the referrer's type and guid.
 */
package com.ixlebex.android.components.assets.references

import androidx.navigation.NavController
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.references.ReferrerType

interface SystemsNavigator {
    fun openSystemItemAsReference(
        navController: NavController, referredItem: UIAssetListModel,
        referredToType: ReferrerType,
        referredToGuid: String,
    )
}
