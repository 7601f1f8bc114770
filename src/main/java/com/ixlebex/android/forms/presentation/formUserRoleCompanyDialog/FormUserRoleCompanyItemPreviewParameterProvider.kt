/*
 * Supplies Compose preview samples for a user, role or company list row: the current user and
 * another user, each shown unselected and selected, plus an unselected company and a selected role
 * that has a member count.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import androidx.annotation.DrawableRes
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.android.forms.ui.IconProvider

internal class FormUserRoleCompanyItemPreviewParameterProvider : PreviewParameterProvider<FormUserRoleCompanyItemPreviewParameterProvider.Data> {

  /**
   * Input for one preview row; memberCount defaults to null and only the role sample sets it, so
   * the other five samples have no count.
   */
  data class Data(
    val name: String,
    @DrawableRes val iconResId: Int,
    val isCurrentUser: Boolean,
    val memberCount: Int? = null,
    val isSelected: Boolean,
  )

  /**
   * Declared as a getter, so each read builds a new sequence of the same six samples.
   */
  override val values: Sequence<Data>
    get() = sequenceOf(
      Data(
        name = "John Doe",
        iconResId = IconProvider.userIconResId,
        isCurrentUser = true,
        isSelected = false
      ),
      Data(
        name = "John Doe",
        iconResId = IconProvider.userIconResId,
        isCurrentUser = true,
        isSelected = true
      ),
      Data(
        name = "Jane Doe",
        iconResId = IconProvider.userIconResId,
        isCurrentUser = false,
        isSelected = false
      ),
      Data(
        name = "Jane Doe",
        iconResId = IconProvider.userIconResId,
        isCurrentUser = false,
        isSelected = true
      ),
      Data(
        name = "Acme Builders",
        iconResId = IconProvider.companyIconResId,
        isCurrentUser = false,
        isSelected = false,
      ),
      Data(
        name = "Architect",
        iconResId = IconProvider.roleIconResId,
        isCurrentUser = false,
        memberCount = 5,
        isSelected = true
      ),
    )
}
