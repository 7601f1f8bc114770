/*
 * Draws one selectable form template as a row. It shows a clipboard icon, the template name in
 * bold headline style and a blue plus icon, and the whole row calls onClick when tapped. The
 * preview stacks three sample rows with no-op click handlers.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormReferenceTemplateSelectionItem(
    templateName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
  // padding comes before clickable in the modifier chain, so the outer spacing is outside the
  // touch and ripple area. Swapping the two would make the padding clickable too.
  Row(
      modifier = modifier
          .padding(horizontal = Dimens.spacingL, vertical = Dimens.spacingXS)
          .clickable {
            onClick()
          },
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
  ) {
    AlloyImage.AlloyIconView(iconResId = R.drawable.ic_clipboard)
    AlloyText.AlloyTextView(
        text = templateName,
        style = AlloyTextStyle.headLineBold,
        modifier = Modifier
            .padding(horizontal = Dimens.spacingXS)
            .weight(1f),
    )
    AlloyImage.AlloyIconView(iconResId = R.drawable.ic_plus, tint = AlloyTint.blue)
  }
}

@Composable
@Preview
private fun FormReferenceTemplateSelectionItemPreview() {
  // All three sample rows share this theme wrapper, and Column stacks them vertically.
  AlloyPreviewTheme {
    Column {
      FormReferenceTemplateSelectionItem("Checklist", {})
      FormReferenceTemplateSelectionItem("Daily Report", {})
      FormReferenceTemplateSelectionItem("Truck Asset", {})
    }
  }
}
