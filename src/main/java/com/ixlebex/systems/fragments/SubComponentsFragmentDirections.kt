/*
 * Builds the two navigation actions that lead away from the sub-components screen: one to system
 * details and one to asset details. Callers use only the companion functions, which return the
 * private data classes typed as NavDirections. The navigation component then reads actionId to
 * pick the destination and arguments to fill it. Each read of arguments builds a new Bundle, and
 * its string keys must match the argument names the destination declares.
 */
package com.ixlebex.systems.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.components.navigation.facades.ReferencedAssetArgs
import com.ixlebex.assets.R
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its companion functions are
 * called.
 */
public class SubComponentsFragmentDirections private constructor() {
  private data class OpenSystemDetailsFromComponents(
    public val systemUid: String,
    public val hideToolbar: Boolean,
    public val showBackArrow: Boolean,
    public val referrerUid: String? = null,
    public val referrerType: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.openSystemDetailsFromComponents

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("systemUid", this.systemUid)
        result.putBoolean("hideToolbar", this.hideToolbar)
        result.putBoolean("showBackArrow", this.showBackArrow)
        // The nullable referrer values are put as they are, so a null is stored under its key
        // rather than left out.
        result.putString("referrerUid", this.referrerUid)
        result.putString("referrerType", this.referrerType)
        return result
      }
  }

  private data class OpenAssetDetailsFromComponents(
    public val referencedAssetArgs: ReferencedAssetArgs,
    public val useNavigationController: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.openAssetDetailsFromComponents

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, not on the instance, so the same branch runs on
        // every call. Parcelable wins if the class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
          result.putParcelable("referencedAssetArgs", this.referencedAssetArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferencedAssetArgs::class.java)) {
          result.putSerializable("referencedAssetArgs", this.referencedAssetArgs as Serializable)
        } else {
          // This is reached only when ReferencedAssetArgs implements neither interface. The
          // exception is thrown when arguments is read, not when the action is created.
          throw UnsupportedOperationException(ReferencedAssetArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("useNavigationController", this.useNavigationController)
        return result
      }
  }

  public companion object {
    public fun openSystemDetailsFromComponents(
      systemUid: String,
      hideToolbar: Boolean,
      showBackArrow: Boolean,
      referrerUid: String? = null,
      referrerType: String? = null,
    ): NavDirections = OpenSystemDetailsFromComponents(systemUid, hideToolbar, showBackArrow,
        referrerUid, referrerType)

    public fun openAssetDetailsFromComponents(referencedAssetArgs: ReferencedAssetArgs,
        useNavigationController: Boolean = false): NavDirections =
        OpenAssetDetailsFromComponents(referencedAssetArgs, useNavigationController)
  }
}
