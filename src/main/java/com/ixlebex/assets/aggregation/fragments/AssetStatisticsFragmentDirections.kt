/*
 * Builds the navigation actions that lead away from the asset statistics screen. Each private data
 * class pairs one action id with a Bundle of arguments stored under fixed keys. Both classes are
 * private and the outer constructor is private, so callers can only get instances through the
 * companion functions. The arguments Bundle is built fresh each time it is read.
 */
package com.ixlebex.assets.aggregation.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.assets.R
import java.io.Serializable

public class AssetStatisticsFragmentDirections private constructor() {
  private data class OpenAssetsScannerFragment(
    public val requestKey: String,
    public val isSearchingAssets: Boolean,
    public val forceSingleScanning: Boolean = false,
    public val navigationId: Int = 0,
    public val onlyBarcodeScanner: Boolean = false,
    public val targetCustomAttribute: String? = "null"
  ) : NavDirections {
    /**
     * The navigation controller matches this resource id against the actions declared in the
     * navigation graph.
     */
    public override val actionId: Int = R.id.openAssetsScannerFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is created on every read, so changing a returned Bundle does not affect
        // later reads. The keys must match the argument names the destination declares.
        val result = Bundle()
        result.putString("requestKey", this.requestKey)
        result.putBoolean("isSearchingAssets", this.isSearchingAssets)
        result.putBoolean("forceSingleScanning", this.forceSingleScanning)
        result.putInt("navigationId", this.navigationId)
        result.putBoolean("onlyBarcodeScanner", this.onlyBarcodeScanner)
        // When targetCustomAttribute is null, putString stores a null entry under the key rather
        // than leaving the key out.
        result.putString("targetCustomAttribute", this.targetCustomAttribute)
        return result
      }
  }

  private data class OpenAssetDetailsFromStatistics(
    public val referencedAssetArgs: ReferencedAssetArgs,
    public val useNavigationController: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.openAssetDetailsFromStatistics

    /**
     * This suppression covers the casts below, and each cast is only reached after its matching
     * isAssignableFrom check passes.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The storage method is chosen at runtime from the class of ReferencedAssetArgs:
        // Parcelable is checked first, then Serializable. For example, if the class implements
        // both, putParcelable is used. If it implements neither, reading arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
          result.putParcelable("referencedAssetArgs", this.referencedAssetArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
          result.putSerializable("referencedAssetArgs", this.referencedAssetArgs as Serializable)
        } else {
          throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("useNavigationController", this.useNavigationController)
        return result
      }
  }

  public companion object {
    /**
     * Every parameter is forwarded to the constructor, so the data class defaults never apply to
     * instances built through this function.
     */
    public fun openAssetsScannerFragment(
      requestKey: String,
      isSearchingAssets: Boolean,
      forceSingleScanning: Boolean = false,
      navigationId: Int = 0,
      onlyBarcodeScanner: Boolean = false,
      targetCustomAttribute: String? = null
    ): NavDirections = OpenAssetsScannerFragment(requestKey, isSearchingAssets, forceSingleScanning,
        navigationId, onlyBarcodeScanner, targetCustomAttribute)

    public fun openAssetDetailsFromStatistics(
      referencedAssetArgs: ReferencedAssetArgs,
      useNavigationController: Boolean = false
    ): NavDirections = OpenAssetDetailsFromStatistics(referencedAssetArgs, useNavigationController)
  }
}
