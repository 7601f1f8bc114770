/*
 * Builds the navigation actions that leave the asset detail container screen. The companion
 * functions return NavDirections objects: actionId names the navigation graph action, and the
 * arguments Bundle carries each parameter under a fixed string key that the destination must read
 * with the same spelling. The private constructor means the class is never instantiated, so
 * callers use only the companion functions. Default parameter values such as false, 0 and null are
 * still written into the Bundle explicitly.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.assets.R

class AssetsDetailContainerFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections supplies an empty arguments Bundle, so the picker destination
         * receives no parameters.
         */
        fun openIssuesReferencePicker(): NavDirections =
            ActionOnlyNavDirections(R.id.openIssuesReferencePicker)

        /**
         * @param requestKey the request key used to communicate with the requester fragment
         * @param forceSingleScanning optional parameter to prevent continuous scanning on the
         * barcode scanner
         */
        fun openAssetsScannerFragment(
            requestKey: String,
            isSearchingAssets: Boolean,
            forceSingleScanning: Boolean = false,
            navigationId: Int = 0,
            onlyBarcodeScanner: Boolean = false,
            targetCustomAttribute: String? = null,
        ): NavDirections = OpenAssetsScannerFragment(requestKey,
            isSearchingAssets,
            forceSingleScanning,
            navigationId,
            onlyBarcodeScanner,
            targetCustomAttribute)

        fun openSystemDetailsFromAssetDetails(
            systemUid: String,
            hideToolbar: Boolean,
            showBackArrow: Boolean,
            referrerUid: String? = null,
            referrerType: String? = null,
        ): NavDirections =
            OpenSystemDetailsFromAssetDetails(systemUid, hideToolbar, showBackArrow,
                    referrerUid, referrerType)
    }

    /**
     * As a data class, two directions with equal field values compare equal and share a hash code.
     */
    private data class OpenSystemDetailsFromAssetDetails(
        val systemUid: String,
        val hideToolbar: Boolean,
        val showBackArrow: Boolean,
        val referrerUid: String?,
        val referrerType: String?,
    ) : NavDirections {
        override val actionId: Int get() = R.id.openSystemDetailsFromAssetDetails

        /**
         * The getter builds a new Bundle on each access, so changes a caller makes to one returned
         * Bundle do not carry over to later reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("systemUid", this.systemUid)
            result.putBoolean("hideToolbar", this.hideToolbar)
            result.putBoolean("showBackArrow", this.showBackArrow)
            // A null referrer is stored as a present key with a null value rather than being left
            // out.
            result.putString("referrerUid", this.referrerUid)
            result.putString("referrerType", this.referrerType)
            return result
        }
    }

    private data class OpenAssetsScannerFragment(
        val requestKey: String,
        val isSearchingAssets: Boolean,
        val forceSingleScanning: Boolean,
        val navigationId: Int,
        val onlyBarcodeScanner: Boolean,
        val targetCustomAttribute: String?,
    ) : NavDirections {
        override val actionId: Int get() = R.id.openAssetsScannerFragment

        /**
         * Every one of the six fields is written on each access, including defaults. For example,
         * openAssetsScannerFragment("k", true) produces forceSingleScanning=false, navigationId=0,
         * onlyBarcodeScanner=false and a null targetCustomAttribute.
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

}
