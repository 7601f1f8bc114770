/*
 * Implements AssetsSheetView by switching the compare menu item and the clear button on or off,
 * then showing a toast built from string resources.
 */
package com.ixlebex.assetspt.view

import android.content.Context
import android.view.MenuItem
import android.view.View
import com.ixlebex.assetspt.R

class AssetSheetViewImpl(
    private val context: Context,
    private val sheetCompareMenuItem: () -> MenuItem?,
    private val clearButton: View,
    private val showToast: (String) -> Unit,
    private val resetDefaultFiltersUI: () -> Unit,
) : AssetsSheetView {
  /**
   * While annotations show, the compare item and clear button are hidden; a null menu item is
   * skipped.
   */
  override fun showAssetAnnotations() {
    sheetCompareMenuItem()?.isVisible = false
    clearButton.visibility = View.GONE
    showToast.invoke(context.getString(R.string.assets_pt_markups_visible))
  }

  /**
   * Filters are reset first, then the controls that showAssetAnnotations hid are restored.
   */
  override fun onAssetsModeCleared() {
    resetDefaultFiltersUI.invoke()
    sheetCompareMenuItem()?.isVisible = true
    clearButton.visibility = View.VISIBLE
    showToast.invoke(context.getString(R.string.assets_pt_markups_hidden))
  }
}
