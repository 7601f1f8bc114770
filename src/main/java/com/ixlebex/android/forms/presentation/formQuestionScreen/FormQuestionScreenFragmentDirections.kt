/*
 * Builds the one navigation action from the question screen to the preset selector, carrying a
 * sourceId string. The private constructor leaves the companion function as the only way to obtain
 * it.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.forms.R

class FormQuestionScreenFragmentDirections private constructor() {
  /**
   * Private, so callers see only NavDirections.
   */
  private data class ActionFormQuestionScreenFragmentToFormFieldPresetSelectorFragmentAcc(
    val sourceId: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_formQuestionScreenFragment_to_formFieldPresetSelectorFragmentAcc

    /**
     * Creates a fresh Bundle on every access.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sourceId", this.sourceId)
        return result
      }
  }

  companion object {
    fun actionFormQuestionScreenFragmentToFormFieldPresetSelectorFragmentAcc(sourceId: String):
        NavDirections = ActionFormQuestionScreenFragmentToFormFieldPresetSelectorFragmentAcc(sourceId)
  }
}
