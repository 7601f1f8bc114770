/*
 * Supplies the four label, checked and enabled combinations that a toggle-with-label preview is
 * drawn with, one preview per value.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ToggleSwitchWithLabelPreviewParameterProvider :
  PreviewParameterProvider<ToggleSwitchWithLabelPreviewParameterProvider.Data> {

  /**
   * Holds one preview's inputs; the label is the same in every entry, so only the two flags differ
   * between previews.
   */
  data class Data(
    val label: String,
    val checked: Boolean,
    val enabled: Boolean,
  )

  /**
   * One preview per entry: checked and unchecked, each enabled and read-only.
   */
  override val values: Sequence<Data>
    get() = sequenceOf(
      Data(label = "Toggle", checked = true, enabled = true),
      Data(label = "Toggle", checked = false, enabled = true),
      Data(label = "Toggle", checked = true, enabled = false),
      Data(label = "Toggle", checked = false, enabled = false),
    )
}
