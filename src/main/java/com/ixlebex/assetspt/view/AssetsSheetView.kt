/*
 * Declares two sheet callbacks and a shared border alpha for asset annotations.
 */
package com.ixlebex.assetspt.view

interface AssetsSheetView {

  fun showAssetAnnotations()

  fun onAssetsModeCleared()

  companion object {
    const val ASSET_ANNOTATION_BORDER_ALPHA = 0.6f
  }
}
