/*
 * Builds the navigation action that opens the form instance screen from the create-form dialog,
 * carrying an instance uid and an optional reference string. Callers get it only through the
 * companion function, which returns the private data class as plain NavDirections.
 */
package com.ixlebex.android.forms.presentation.formCreateFormDialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.forms.R

class FormCreateFormDialogFragmentDirections private constructor() {
  private data class ActionFormCreateFormDialogFragmentToFormInstanceScreenFragment(
    public val instanceUid: String,
    public val formReferenceDataBase64Encoded: String? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_formCreateFormDialogFragment_to_formInstanceScreenFragment

    /**
     * A fresh Bundle is built on every read. A null reference string is still stored under its
     * key, so the key is present with a null value.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("instanceUid", this.instanceUid)
        result.putString("formReferenceDataBase64Encoded",
            this.formReferenceDataBase64Encoded)
        return result
      }
  }

  public companion object {
    public
        fun actionFormCreateFormDialogFragmentToFormInstanceScreenFragment(instanceUid: String,
            formReferenceDataBase64Encoded: String? = null): NavDirections =
        ActionFormCreateFormDialogFragmentToFormInstanceScreenFragment(instanceUid,
        formReferenceDataBase64Encoded)
  }
}
