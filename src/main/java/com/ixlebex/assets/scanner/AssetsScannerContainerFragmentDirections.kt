/*
 * Builds the navigation requests that leave the scanner container. Each companion function wraps
 * its arguments in a private data class that implements NavDirections. That class pairs a fixed
 * action id from R.id with a Bundle, which is built anew each time arguments is read. Callers only
 * ever see the NavDirections interface, so the concrete classes stay hidden. The Bundle keys are
 * the parameter names.
 */
package com.ixlebex.assets.scanner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade.AssetDetailsEmbedder
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.assets.R
import java.io.Serializable

public class AssetsScannerContainerFragmentDirections private constructor() {
  private data class OpenAssetDetailsFromScanner(
    public val referencedAssetArgs: ReferencedAssetArgs,
    public val useNavigationController: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.openAssetDetailsFromScanner

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The Parcelable check tests the declared class, not the instance, so every call takes the
        // same branch; if the type implements both interfaces, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
          result.putParcelable("referencedAssetArgs", this.referencedAssetArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
          result.putSerializable("referencedAssetArgs", this.referencedAssetArgs as Serializable)
        } else {
          // Reached only when the type implements neither interface; the exception is thrown when
          // arguments is read, not when the direction is created.
          throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("useNavigationController", this.useNavigationController)
        return result
      }
  }

  /**
   * Because this data class has an Array property, its equals and hashCode compare uids by
   * reference, not by content.
   */
  private data class OpenBulkActionsScreen(
    public val uids: Array<String>,
    public val requestKey: String = "",
    public val embedder: AssetDetailsEmbedder = AssetDetailsEmbedder.Other
  ) : NavDirections {
    public override val actionId: Int = R.id.openBulkActionsScreen

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putStringArray("uids", this.uids)
        result.putString("requestKey", this.requestKey)
        if (Parcelable::class.java.isAssignableFrom(AssetDetailsEmbedder::class.java)) {
          result.putParcelable("embedder", this.embedder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssetDetailsEmbedder::class.java)) {
          result.putSerializable("embedder", this.embedder as Serializable)
        }
        return result
      }
  }

  /**
   * Callers can build these directions only through these functions, whose defaults match those of
   * the private classes.
   */
  public companion object {
    public fun openBulkActionsScreen(
      uids: Array<String>,
      requestKey: String = "",
      embedder: AssetDetailsEmbedder = AssetDetailsEmbedder.Other
    ): NavDirections = OpenBulkActionsScreen(uids, requestKey, embedder)

    public fun openAssetDetailsFromScanner(referencedAssetArgs: ReferencedAssetArgs,
        useNavigationController: Boolean = false): NavDirections =
        OpenAssetDetailsFromScanner(referencedAssetArgs, useNavigationController)
  }
}
