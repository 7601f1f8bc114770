/*
 * Picks the NavController for asset detail navigation. When the details are embedded by Elephant,
 * both destinations first try a parent controller with a different id. Otherwise the references
 * destination tries parentNavController, and the scanner destination uses the fragment's own
 * controller directly. Every path ends with findNavController when no parent controller is
 * returned.
 */
package com.ixlebex.assets.interfaces

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import com.ixlebex.android.components.navigation.facades.AssetDetailFacadeArgs
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.utils.parentNavController
import com.ixlebex.assets.utils.parentNavControllerWithDifferentId
import com.squareup.anvil.annotations.ContributesBinding

import javax.inject.Inject

@ContributesBinding(ActivityScope::class)
class AssetDetailsNavControllerResolverImpl @Inject constructor() :
  AssetDetailsNavControllerResolver {
  override fun resolveNavController(
    sourceFragment: Fragment,
    args: AssetDetailFacadeArgs,
    destination: AssetDetailsNavControllerResolver.Destination
  ): NavController {
    // The when is exhaustive over the sealed Destination, so adding a destination forces a new
    // branch here.
    return when (destination) {
      AssetDetailsNavControllerResolver.Destination.Scanner ->
        sourceFragment.resolveScannerController(args)
      AssetDetailsNavControllerResolver.Destination.References ->
        resolveReferencesController(sourceFragment, args)
    }
  }

  private fun Fragment.resolveScannerController(args: AssetDetailFacadeArgs): NavController {
    return if (args.comesFromElephant) {
      // If parentNavControllerWithDifferentId returns null, the fragment's own controller is used
      // instead.
      parentNavControllerWithDifferentId() ?: findNavController()
    } else {
      findNavController()
    }
  }

  private fun resolveReferencesController(
    fragment: Fragment,
    args: AssetDetailFacadeArgs,
  ): NavController {
    return if (args.comesFromElephant) {
      fragment.parentNavControllerWithDifferentId() ?: fragment.findNavController()
    } else {
      // Unlike the scanner path, references outside Elephant still try parentNavController before
      // falling back to the fragment's own controller.
      fragment.parentNavController() ?: fragment.findNavController()
    }
  }

  /**
   * True only when the referenced asset's embedder equals Elephant; any other embedder takes the
   * non-Elephant branches.
   */
  private val AssetDetailFacadeArgs.comesFromElephant: Boolean
    get() = referencedAssetArgs.embedder == AssetDetailFacade.AssetDetailsEmbedder.Elephant
}
