/*
 * Provides the navigation action from the table row editor screen to the form field preset
 * selector, carrying one sourceId string. The private data class holds the action id and builds
 * the argument Bundle; callers reach it only through the companion function.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.forms.R

public class TableRowEditorFragmentAccDirections private constructor() {
  private data class ActionTableRowEditorFragmentAccToFormFieldPresetSelectorFragmentAcc(
    public val sourceId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_tableRowEditorFragmentAcc_to_formFieldPresetSelectorFragmentAcc

    /**
     * A new Bundle is built on every read of arguments, with sourceId stored under the key of the
     * same name.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("sourceId", this.sourceId)
        return result
      }
  }

  public companion object {
    public fun actionTableRowEditorFragmentAccToFormFieldPresetSelectorFragmentAcc(sourceId: String):
        NavDirections = ActionTableRowEditorFragmentAccToFormFieldPresetSelectorFragmentAcc(sourceId)
  }
}
