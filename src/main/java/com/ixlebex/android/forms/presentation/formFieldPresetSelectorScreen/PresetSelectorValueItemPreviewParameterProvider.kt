/*
 * Feeds sample rows to the PresetSelectorValueItem preview, which renders one preview for each
 * entry in the sequence.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.R

internal class PresetSelectorValueItemPreviewParameterProvider : PreviewParameterProvider<PresetSelectorValueItemPreviewParameterProvider.Data> {

  /**
   * Mirrors the item parameters that the preview passes through: a null caption selects the
   * single-line layout, and a null iconRes leaves the left slot empty.
   */
  data class Data(
      val title: String,
      val isSelected: Boolean,
      val caption: String?,
      @DrawableRes val iconRes: Int?
  )

  /**
   * The eight entries cover every combination of caption set or null, icon set or null, and
   * selected or not, in that nesting order. This shows both layout branches with and without each
   * accessory.
   */
  override val values: Sequence<Data> = sequenceOf(
      Data(title = "Mechanical", isSelected = false, caption = "2 memmbers", iconRes = R.drawable.ic_building),
      Data(title = "Mechanical", isSelected = true, caption = "2 memmbers", iconRes = R.drawable.ic_building),
      Data(title = "Mechanical", isSelected = false, caption = "2 memmbers", iconRes = null),
      Data(title = "Mechanical", isSelected = true, caption = "2 memmbers", iconRes = null),
      Data(title = "Mechanical", isSelected = false, caption = null, iconRes = R.drawable.ic_building),
      Data(title = "Mechanical", isSelected = true, caption = null, iconRes = R.drawable.ic_building),
      Data(title = "Mechanical", isSelected = false, caption = null, iconRes = null),
      Data(title = "Mechanical", isSelected = true, caption = null, iconRes = null)
  )
}
