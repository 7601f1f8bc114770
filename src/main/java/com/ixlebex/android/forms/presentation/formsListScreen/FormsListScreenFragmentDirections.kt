/*
 * Builds the navigation action from the forms list to the form instance screen and exposes only a
 * factory function, so callers get a plain NavDirections. The private data class carries the
 * action id and packs both arguments into a new Bundle each time arguments is read.
 */
package com.ixlebex.android.forms.presentation.formsListScreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.forms.R

class FormsListScreenFragmentDirections private constructor() {
  private data class ActionFormsListFragmentToFormInstanceScreenFragment(
    val instanceUid: String,
    val formReferenceDataBase64Encoded: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_formsListFragment_to_formInstanceScreenFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("instanceUid", this.instanceUid)
        // A null formReferenceDataBase64Encoded, which is the default, is still written under its
        // key with a null value.
        result.putString("formReferenceDataBase64Encoded", this.formReferenceDataBase64Encoded)
        return result
      }
  }

  companion object {
    fun actionFormsListFragmentToFormInstanceScreenFragment(instanceUid: String,
        formReferenceDataBase64Encoded: String? = null): NavDirections =
        ActionFormsListFragmentToFormInstanceScreenFragment(instanceUid,
        formReferenceDataBase64Encoded)
  }
}
