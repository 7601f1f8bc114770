/*
 * Builds the navigation request that opens the asset scanner screen. The companion function wraps
 * its arguments in a private NavDirections value. A navigation controller then reads that value's
 * action id and argument Bundle. Each Bundle key is the parameter's own name, so the receiving
 * screen must read it under that exact string.
 */
package com.ixlebex.assets.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.assets.R

/**
 * The private constructor means no instance is ever created; callers use only the companion
 * function.
 */
class CreateAssetFragmentDirections private constructor() {
  private data class OpenAssetsScannerFragment(
    val requestKey: String,
    val isSearchingAssets: Boolean,
    val forceSingleScanning: Boolean = false,
    val navigationId: Int = 0,
    val onlyBarcodeScanner: Boolean = false,
    val targetCustomAttribute: String? = "null",
  ) : NavDirections {
    override val actionId: Int = R.id.openAssetsScannerFragment

    /**
     * A fresh Bundle is built on each read. Because every property is a val, repeated reads give
     * equal contents.
     */
    override val arguments: Bundle
      get() {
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

  companion object {
    /**
     * This function is the only way to build the private class, and callers see just the
     * NavDirections type. For example, openAssetsScannerFragment("key", true) gives
     * forceSingleScanning false, navigationId 0, onlyBarcodeScanner false and a null
     * targetCustomAttribute.
     */
    public fun openAssetsScannerFragment(
      requestKey: String,
      isSearchingAssets: Boolean,
      forceSingleScanning: Boolean = false,
      navigationId: Int = 0,
      onlyBarcodeScanner: Boolean = false,
      targetCustomAttribute: String? = null,
    ): NavDirections = OpenAssetsScannerFragment(
      requestKey,
      isSearchingAssets,
      forceSingleScanning,
      navigationId,
      onlyBarcodeScanner,
      targetCustomAttribute,
    )
  }
}
