/*
 * Holds one composable lambda for a lazy list item that draws FormUserRoleCompanyHeader at full
 * width, with its text taken from R.string.acc_form_assigned_to.
 */
package com.ixlebex.android.forms.presentation.formUserRoleCompanyDialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

@Suppress("ClassName")
object `ComposableSingletons$FormUserRoleCompanyDialogScreenKt` {
  /**
   * The lambda is created once with the object, so every caller shares this same instance.
   */
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    FormUserRoleCompanyHeader(
        text = stringResource(id = R.string.acc_form_assigned_to),
        modifier = Modifier.fillMaxWidth()
    )
  }
}
