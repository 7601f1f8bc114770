/*
 * Supplies five sample label, value and icon combinations to Compose previews through
 * PreviewParameterProvider, so an annotated preview is drawn once for each entry in values. The
 * entries cover a present value, a null value, an empty string, a leading icon alone, and both
 * icons together.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.R

internal class FormValueWithLabelPreviewParameterProvider :
  PreviewParameterProvider<FormValueWithLabelPreviewParameterProvider.Data> {

  /**
   * Each icon field holds a drawable resource id, and null means that slot has no icon.
   */
  data class Data(
    val label: String,
    val value: String?,
    val leadingIcon: Int?,
    val trailingIcon: Int?,
  )

  private val header = "Header"
  private val value = "Value content"

  /**
   * The getter builds a new sequence on every access.
   */
  override val values: Sequence<Data>
    get() = sequenceOf(
      Data(
        label = header,
        value = value,
        trailingIcon = null,
        leadingIcon = null,
      ),
      Data(
        label = header,
        value = null,
        trailingIcon = null,
        leadingIcon = null,
      ),
      Data(
        label = header,
        value = "",
        trailingIcon = null,
        leadingIcon = null,
      ),
      Data(
        label = header,
        value = value,
        trailingIcon = null,
        leadingIcon = R.drawable.ic_desktop,
      ),
      Data(
        label = header,
        value = value,
        trailingIcon = R.drawable.ic_calendar,
        leadingIcon = R.drawable.ic_cloud,
      ),
    )
}
