/*
 * On each invocation, shows a short toast with a fixed message, using the Context passed in at
 * construction.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import android.content.Context
import android.widget.Toast

internal class SignatureEditClick(
  private val currentContext: Context
) : () -> Unit {
  override fun invoke() {
    Toast.makeText(
      currentContext,
      "Signature edit clicked",
      Toast.LENGTH_SHORT
    )
      .show()
  }
}
