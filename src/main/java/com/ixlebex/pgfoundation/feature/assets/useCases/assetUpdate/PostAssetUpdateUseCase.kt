/*
 * Declares a single action, run, that takes no arguments and returns nothing.
 */
package com.ixlebex.pgfoundation.feature.assets.useCases.assetUpdate

interface PostAssetUpdateUseCase {
  fun run()
}
