/*
 * Stateless extension helpers for the assets UI. They build status dropdown items, coerce custom
 * attribute values and show alert dialogs. Others validate required text fields and fill
 * empty-state and placeholder text. The rest map navigation, embedding and list types to resources
 * or feature sources. Most read strings or resources from a Context or Fragment passed in.
 */
package com.ixlebex.assets.utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.ixlebex.alloy.widget.AlloyEmptyState
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.android.components.navigation.facades.AssetDetailFacade.AssetDetailsEmbedder
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.assets.R
import com.ixlebex.assets.bulk.fragments.BulkActionFragmentArgs
import com.ixlebex.assets.fragments.AssetsMasterDetailFragmentDirections
import com.ixlebex.assets.widgets.DropdownStatusItem
import com.ixlebex.pgfoundation.feature.assets.CustomAttributeDataType
import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType

/**
 * A null set or null statuses give an empty list; otherwise there is one item per status, in the
 * same order.
 */
internal fun CompleteAssetStatusSet?.buildDropdownList(): List<DropdownStatusItem> =
  this?.statuses?.map {
      DropdownStatusItem(it)
    } ?: emptyList()

/**
 * For boolean attributes the value becomes true only when it equals the localized pass string, so
 * any other value, including another label, gives false. Other data types pass through unchanged.
 */
internal fun GGAssetCustomAttributeModel.checkNewValueType(newValue: Any, context: Context): Any {
  return if (dataType == CustomAttributeDataType.BOOLEAN.type) {
    newValue == context.getString(R.string.asset_ca_pass)
  } else {
    newValue
  }
}

internal fun Context.showAlertNoAssetFoundByBarcode() {
  MaterialAlertDialogBuilder(this)
    .setTitle(getString(R.string.asset_not_found))
    .setMessage(getString(R.string.asset_code_not_assigned))
    .setPositiveButton(getString(R.string.ok)) { di, _ ->
      di.dismiss()
    }
    .show()
}

internal fun Context.showAlertNoAssetForDeeplink() {
  MaterialAlertDialogBuilder(this)
    .setTitle(getString(R.string.asset_invalid_deeplink_title))
    .setMessage(getString(R.string.asset_invalid_deeplink_message))
    .setPositiveButton(getString(R.string.ok)) { di, _ ->
      di.dismiss()
    }
    .show()
}

/**
 * The dialog is not cancelable, so it closes only through the OK button, which is also the only
 * path that runs dismissAction.
 */
internal fun Context.showAlertNoAssetForNfcTag(dismissAction: (() -> Unit)? = null) {
  MaterialAlertDialogBuilder(this)
    .setCancelable(false)
    .setTitle(getString(R.string.asset_invalid_deeplink_title))
    .setMessage(getString(R.string.asset_invalid_nfc_message))
    .setPositiveButton(getString(R.string.ok)) { di, _ ->
      di.dismiss()
      dismissAction?.invoke()
    }
    .show()
}

/**
 * Returns whether the field is filled, regardless of showErrorIfRequired, which only decides
 * whether the message is displayed. For example, blank content with the flag false clears the
 * error yet still returns false.
 */
internal fun checkFieldRequirement(
  showErrorIfRequired: Boolean,
  textInputLayout: TextInputLayout,
  fieldContent: CharSequence?
): Boolean {
  val reason =
    getRequiredFieldErrorMessage(textInputLayout.context, fieldContent)

  if (showErrorIfRequired) {
    textInputLayout.error = reason
  } else {
    textInputLayout.error = null
  }
  // Clears the error icon on every call, so only the message text shows.
  textInputLayout.errorIconDrawable = null
  return reason == null
}

/**
 * Text is trimmed first, so whitespace-only text counts as empty, as does null; both give the
 * required-field message.
 */
internal fun getRequiredFieldErrorMessage(
  context: Context,
  newText: CharSequence?
): String? {
  return if (newText?.trim().isNullOrEmpty()) {
    context.getString(R.string.required_field)
  } else {
    null
  }
}

/**
 * A null or empty string gives the unspecified label; whitespace-only text is returned as is.
 */
internal fun String?.textOrUnspecified(context: Context): String {
  if (isNullOrEmpty()) {
    return context.getString(R.string.assets_unspecified)
  }
  return this
}

internal fun CharSequence?.textOrUnspecified(context: Context): CharSequence {
  if (isNullOrEmpty()) {
    return context.getString(R.string.assets_unspecified)
  }
  return this
}

/**
 * Only the no-search-match reason gets a clear-filters button. Every other reason shows the
 * generic empty title, empty button text and no listener.
 */
internal fun AlloyEmptyState.checkIfNoAssetsMatchingFilter(
  emptyReason: AssetsEmptyReason,
  context: Context,
  clearFiltersCallback: () -> Unit
) {
  if (emptyReason is AssetsEmptyReason.NoAssetsMatchingSearch) {
    titleText = context.getString(R.string.assets_filter_no_results_title)
    buttonText = context.getString(R.string.assets_filter_no_results_button)
    buttonClickListener = clearFiltersCallback
  } else {
    titleText = context.getString(R.string.assets_empty_state_title)
    buttonText = ""
    buttonClickListener = null
  }
}

/**
 * Reads a boolean resource, so the answer depends on the resource qualifiers of the current
 * configuration.
 */
internal fun Fragment.isMasterDetailSplit(): Boolean {
  return resources.getBoolean(R.bool.is_master_detail_split)
}

/**
 * Builds the scanner directions, with onlyBarcodeScanner defaulting to false and targetCustomAttr
 * to null.
 */
internal fun getBarcodeScanner(
  requestKey: String,
  isSearchingAssets: Boolean,
  forceSingleScanning: Boolean,
  navigationId: Int,
  onlyBarcodeScanner: Boolean = false,
  targetCustomAttr: String? = null
): NavDirections = AssetsMasterDetailFragmentDirections.openAssetsScannerFragment(
  requestKey,
  isSearchingAssets,
  forceSingleScanning,
  navigationId,
  onlyBarcodeScanner,
  targetCustomAttr
)

/**
 * Every embedder except Other counts as embedded.
 */
internal fun BulkActionFragmentArgs.isEmbedded() =
  embedder != AssetDetailsEmbedder.Other

/**
 * Zero is treated as no id and replaced by the assets navigation id; for example, 0 becomes
 * R.id.navigation_assets while 42 stays 42.
 */
internal fun Int.orAssetsNavigation(): Int {
  return if (this == 0) R.id.navigation_assets else this
}

/**
 * Only SheetViewer has its own source; Elephant and Other both map to ASSETS.
 */
internal fun AssetDetailsEmbedder.toFeatureSource() =
  when (this) {
    AssetDetailsEmbedder.SheetViewer -> AssetsFeatureSource.SHEET_VIEWER
    AssetDetailsEmbedder.Elephant, AssetDetailsEmbedder.Other -> AssetsFeatureSource.ASSETS
  }

/**
 * Does nothing if no child has the tag. Otherwise it removes that child through its own parent
 * manager. commitAllowingStateLoss lets this run after state is saved, though the removal may then
 * be lost on recreation.
 */
fun Fragment.removeNestedFragment(fragmentTag: String) {
  childFragmentManager.findFragmentByTag(fragmentTag)?.let { schedulerFragment ->
    schedulerFragment.parentFragmentManager.beginTransaction()
      .remove(schedulerFragment)
      .commitAllowingStateLoss()
  }
}

/**
 * The exhaustive when gives a localized label for each list element type.
 */
internal fun AssetsListElementType.toStringResource(context: Context): String =
  when (this) {
    AssetsListElementType.Assets -> context.getString(R.string.assets)
    AssetsListElementType.Systems -> context.getString(R.string.asset_systems)
  }
