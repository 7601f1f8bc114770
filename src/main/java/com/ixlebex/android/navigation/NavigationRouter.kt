/*
 * Turns each reference type into a screen launch from the held context. Sheets go through the
 * app's sheet intent builder and documents through DocumentOpener. RFIs and submittals are started
 * as activity intents, while assets and forms go through the NavigationHelperFacade. The
 * constructor's projectUid is used for submittals and assets, whereas showRfi and showForm use the
 * uid strings passed to them.
 */
package com.ixlebex.android.navigation

import android.content.Context
import com.evrinex.analyticslib.NavigationSource
import com.ixlebex.android.components.R
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.components.navigation.facades.ReferencedFormInstanceArgs
import com.ixlebex.android.documents.DocumentOpener
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.interfaces.INavigationRouter
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.features.submittalsgg.log.GGSubmittalLogActivity
import com.ixlebex.android.ggrfi.activity.AcsRfiDetailsActivity
import com.ixlebex.pgfoundation.ProjectUid

class NavigationRouter(
    val context: Context,
    val projectUid: ProjectUid,
    private val navigationHelper: NavigationHelperFacade,
) : INavigationRouter {

    /**
     * The projectUid parameter is not used. Only the sheet uid reaches the builder, with
     * navigation disabled on the opened sheet.
     */
    override fun showSheet(sheetUid: String, projectUid: String) {
        context.ixleBexApp.sheetIntentBuilder
            .sheetUid(sheetUid)
            .disableNavigation(true)
            .start(context)
    }

    override fun showDocument(document: Document) {
        DocumentOpener.openActivity(context, document)
    }

    /**
     * Without an RFI or project uid there is nothing to open.
     */
    override fun showRfi(rfiUid: String?, projectUid: String?) {
        if (rfiUid == null || projectUid == null) return
        // The RFI is opened with NavigationSource.VIEWER as its source.
        context.startActivity(
            AcsRfiDetailsActivity.rfiReferencePickedIntent(
                context,
                projectUid,
                rfiUid,
                NavigationSource.VIEWER
            )   
        )
    }

    /**
     * The project comes from the router's own projectUid, not from a parameter.
     */
    override fun showSubmittal(submittalReferenceModel: GGSubmittalReferenceModel) {
        context.startActivity(
            GGSubmittalLogActivity.ggSubmittalReferenceIntent(
                context,
                projectUid.uidString,
                submittalReferenceModel
            )
        )
    }

    /**
     * The asset is opened with fixed reference arguments; only assetUid changes from call to call.
     */
    override fun showAsset(assetUid: String) {
        navigationHelper.openAssetAsReference(
            context,
            projectUid,
            ReferencedAssetArgs(
                "unknown",
                assetUid,
                R.string.assets,
                true,
                false
            )
        )
    }

    /**
     * The raw string is wrapped in a ProjectUid. Without a form uid there is nothing to open; a
     * null templateTypeUid is passed through unchanged.
     */
    override fun showForm(projectUid: String, uid: String?, templateTypeUid: String?) {
        if (uid == null) return
        navigationHelper.openFormInstanceAsReference(
            context,
            ProjectUid(projectUid),
            ReferencedFormInstanceArgs(
                uid,
                templateTypeUid,
                null
            )
        )
    }
}
