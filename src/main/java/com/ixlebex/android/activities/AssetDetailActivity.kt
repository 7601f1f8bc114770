/*
 * Activity that shows the asset-detail child graph for one project and provides NFC scanning to
 * its screens. getLaunchIntent writes the project uid as a string extra and the referenced asset
 * as a Serializable extra, and the lazy properties read them back on first use.
 * BaseNavHostActivity calls childNavGraphId and startDestinationArgs to choose and seed the start
 * destination. It reads projectUidArg during onCreate to reach the project's dependency scope.
 */
package com.ixlebex.android.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixlebex.android.R
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.core.nfc.NFCScanner
import com.ixlebex.android.core.nfc.NFCScannerProvider
import com.ixlebex.pgfoundation.ProjectUid

class AssetDetailActivity : BaseNavHostActivity(), NFCScannerProvider {

    private val nfcScanner: NFCScanner by lazy { NFCScanner.getInstance(this) }
    private val projectUid: ProjectUid by lazy { ProjectUid(intent.getStringExtraNotNull(PROJECT_UID)) }
    /**
     * The cast to a non-null type throws if the extra is missing or has another type.
     */
    private val args: ReferencedAssetArgs by lazy { intent.getSerializableExtra(REFERENCED_ASSET) as ReferencedAssetArgs }

    override fun childNavGraphId(): Int = R.id.navigation_asset_detail

    override fun startDestinationArgs(): Bundle = AssetDetailFacadeArgs(args).toBundle()

    /**
     * Read by the base class before super.onCreate, which works because the intent is already set
     * by then.
     */
    override val projectUidArg: ProjectUid get() = projectUid

    override fun provideScanner(): NFCScanner = nfcScanner

    companion object {
        const val PROJECT_UID = "projectUid"
        const val REFERENCED_ASSET = "referencedAssetArgs"

        fun getLaunchIntent(
            context: Context,
            projectUid: ProjectUid,
            referencedAsset: ReferencedAssetArgs
        ): Intent {

            return Intent(context, AssetDetailActivity::class.java).apply {
                putExtra(PROJECT_UID, projectUid.uidString)
                putExtra(REFERENCED_ASSET, referencedAsset)
            }
        }
    }
}
