/*
 * Builds NavDirections for the navigation actions that leave the assets master-detail screen, each
 * pairing an action id from R.id with a Bundle of arguments. Callers reach them only through the
 * companion functions, because both argument-carrying classes are private. Actions without
 * arguments use ActionOnlyNavDirections. The Bundle keys must match the argument names the
 * destination reads, so renaming a key here breaks the receiving side.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import com.ixlebex.assets.R
import java.io.Serializable

class AssetsMasterDetailFragmentDirections private constructor() {
    private data class OpenBulkActionFragment(
        public val uids: Array<String>,
        public val requestKey: String = "",
        public val embedder: AssetDetailFacade.AssetDetailsEmbedder = AssetDetailFacade.AssetDetailsEmbedder.Other,
    ) : NavDirections {
        override val actionId: Int get() = R.id.openBulkActionFragment

        /**
         * A new Bundle is built on every read of arguments, so changes to a returned Bundle never
         * reach this object.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putStringArray("uids", this.uids)
            result.putString("requestKey", this.requestKey)
            // The embedder is stored as Parcelable when its declared type implements Parcelable,
            // and otherwise as Serializable. If the type implements neither, no "embedder" entry
            // is written and the destination finds none. The check looks at the type rather than
            // the value, so every call takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
                result.putParcelable("embedder", this.embedder as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AssetDetailFacade.AssetDetailsEmbedder::class.java)) {
                result.putSerializable("embedder", this.embedder as Serializable)
            }
            return result
        }
    }

    private data class OpenAssetsScannerFragment(
        public val requestKey: String,
        public val isSearchingAssets: Boolean,
        public val forceSingleScanning: Boolean = false,
        public val navigationId: Int = 0,
        public val onlyBarcodeScanner: Boolean = false,
        public val targetCustomAttribute: String? = "null",
    ) : NavDirections {
        override val actionId: Int get() = R.id.openAssetsScannerFragment

        /**
         * Every field is written on each read, defaults included, so the destination always finds
         * all six keys. A null targetCustomAttribute is stored as a null string entry.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("requestKey", this.requestKey)
            result.putBoolean("isSearchingAssets", this.isSearchingAssets)
            result.putBoolean("forceSingleScanning", this.forceSingleScanning)
            result.putInt("navigationId", this.navigationId)
            result.putBoolean("onlyBarcodeScanner", this.onlyBarcodeScanner)
            result.putString("targetCustomAttribute", this.targetCustomAttribute)
            return result
        }
    }

    public companion object {
        /**
         * Each call returns a new instance. For example, openAssetsScannerFragment("k", true)
         * yields a Bundle with navigationId 0 and with forceSingleScanning and onlyBarcodeScanner
         * both false.
         */
        public fun openAssetsScannerFragment(
            requestKey: String,
            isSearchingAssets: Boolean,
            forceSingleScanning: Boolean = false,
            navigationId: Int = 0,
            onlyBarcodeScanner: Boolean = false,
            targetCustomAttribute: String? = null,
        ): NavDirections = OpenAssetsScannerFragment(requestKey, isSearchingAssets,
                forceSingleScanning, navigationId, onlyBarcodeScanner, targetCustomAttribute)

        /**
         * An action with no arguments needs only its action id, so an ActionOnlyNavDirections with
         * an empty argument set is enough.
         */
        public fun openStatisticsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.openStatisticsFragment)

        public fun openCreateAsset(): NavDirections =
                ActionOnlyNavDirections(R.id.openCreateAsset)

        public fun openIssuesReferencePicker(): NavDirections =
                ActionOnlyNavDirections(R.id.openIssuesReferencePicker)

        public fun openBulkActionFragment(
            uids: Array<String>,
            requestKey: String = "",
            embedder: AssetDetailFacade.AssetDetailsEmbedder = AssetDetailFacade.AssetDetailsEmbedder.Other,
        ): NavDirections = OpenBulkActionFragment(uids, requestKey, embedder)
    }
}
