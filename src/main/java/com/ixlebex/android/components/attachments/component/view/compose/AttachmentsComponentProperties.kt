/*
 * Holds the options for an attachments component's header, action button, item look, creation mode
 * and visibility. HeaderStyle maps each style to a background colour and title text style taken
 * from the theme, and getAttachmentTitle builds the header text from the title resource and the
 * current attachments.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle

import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.R
import com.ixlebex.android.components.attachments.component.model.AttachmentState
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode

/**
 * creationMode has no default, so every caller must supply it.
 */
data class AttachmentsComponentProperties(
  @StringRes val headerTitleResId: Int? = null,
  val headerStyle: HeaderStyle = HeaderStyle.SECTION,
  val actionItem: ActionItem = ActionItem.CAMERA,
  val showNewBadge: Boolean = true,
  val showAttachmentsSumOnHeader: Boolean = false,
  val isAddEnabled: Boolean = true,
  val isRemoveEnabled: Boolean = true,
  val itemType: AttachmentItemType = AttachmentItemType.Basic,
  val creationMode: AttachmentsCreationMode,
  val hideOnEmptyList: Boolean = false,
  val showToastItemAdded: Boolean = true
) {
  enum class HeaderStyle {
    SECTION,
    INTEGRATED;

    val bgColor: Color
      @Composable
      get() = when (this) {
        SECTION -> AlloyTheme.colors.tertiary_07_050
        INTEGRATED -> Color.Transparent
      }

    val titleTextStyle: TextStyle
      @Composable
      get() = when (this) {
        SECTION -> AlloyTextStyle.headLineBold
        INTEGRATED -> AlloyTextStyle.h6
      }
  }

  enum class ActionItem {
    ADD_PICKER,
    CAMERA,
  }

  // Falls back to the generic header with the count when no custom title is set.
  @Composable
  fun getAttachmentTitle(attachments: List<AttachmentState>) = headerTitleResId?.let {
    // With a custom title and the sum flag on, three attachments give the title followed by "
    // (3)".
    stringResource(id = it) + if (showAttachmentsSumOnHeader) {
      " (${attachments.size})"
    } else {
      ""
    }
  } ?: run {
    // The count is always passed here, whatever showAttachmentsSumOnHeader says.
    stringResource(id = R.string.attachments_header, attachments.size)
  }
}
