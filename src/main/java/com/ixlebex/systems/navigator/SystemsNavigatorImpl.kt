/*
 * Builds a deep-link URI with scheme app, authority assets and path systemDetails from the chosen
 * list item and the referrer, then hands it to the NavController. The destination is found by URI
 * matching rather than by a typed route. The class keeps no state and has an empty injected
 * constructor. Anvil binds it as the SystemsNavigator for ProjectScope.
 */
package com.ixlebex.systems.navigator

import android.net.Uri
import androidx.navigation.NavController
import com.ixlebex.android.components.assets.references.SystemsNavigator
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.references.ReferrerType
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@ContributesBinding(scope = ProjectScope::class)
class SystemsNavigatorImpl @Inject constructor(): SystemsNavigator {

    override fun openSystemItemAsReference(
        navController: NavController,
        model: UIAssetListModel,
        referrerType: ReferrerType,
        referrerUid: String
    ) {
        // Uri.Builder encodes each query value. referrerType is sent as its enum name, so the
        // receiving side has to parse it back by name, and renaming a constant breaks that round
        // trip. hideToolbar and showBackArrow are always sent as the literal string true.
        val uri = Uri
            .Builder()
            .scheme("app")
            .authority("assets")
            .appendPath("systemDetails")
            .appendQueryParameter("systemUid", model.uid.uidString)
            .appendQueryParameter("hideToolbar", "true")
            .appendQueryParameter("showBackArrow", "true")
            .appendQueryParameter("referrerType", referrerType.name)
            .appendQueryParameter("referrerUid", referrerUid)
            .build()
        // navigate(Uri) needs a destination in the graph whose deep link matches this URI. If none
        // matches, NavController throws IllegalArgumentException.
        navController.navigate(uri)
    }
}
