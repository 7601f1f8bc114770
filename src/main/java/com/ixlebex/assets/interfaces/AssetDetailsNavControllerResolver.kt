/*
 * Declares how an asset detail screen chooses the NavController it uses to reach either the
 * scanner or the references destination.
 */
package com.ixlebex.assets.interfaces

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs

interface AssetDetailsNavControllerResolver {
  fun resolveNavController(
    sourceFragment: Fragment,
    args: AssetDetailFacadeArgs,
    destination: Destination
  ): NavController

  sealed class Destination {
    data object Scanner : Destination()

    data object References : Destination()
  }
}
