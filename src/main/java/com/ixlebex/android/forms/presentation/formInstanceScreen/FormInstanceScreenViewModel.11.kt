package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.forms.models.FormAssignee
import java.time.LocalDate

/**
 * Holds the form instance identifier and the nested Effect types that describe work
 * for a form instance: polling delays, adding table rows, and updating the assignee,
 * date, or description of a form.
 */
class FormInstanceScreenViewModel (
  private val formInstanceUid: FormInstanceUid
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

  /**
   * Sealed, so a when over Effect can be exhaustive; adding a subtype makes every exhaustive when
   * cover it.
   */
  sealed class Effect {
    /**
     * The value is in milliseconds: 2000 means a two-second wait.
     */
    data class PollDelay(
      val delayInMs: Long
    ): Effect()

    data class PushAddRowToTable(
      val operationDescription: String,
      val formInstanceUid: FormInstanceUid,
      val formTemplateUid: FormTemplateUid,
      val formLayoutSectionItemUid: FormLayoutSectionItemUid,
      val formFieldUid: FormFieldUid,
    ): Effect()

    data class PushFormAssignee(
      val operationDescription: String,
      val formInstanceUid: FormInstanceUid,
      val formTemplateUid: FormTemplateUid,
      val formAssignee: FormAssignee
    ): Effect()

    /**
     * formDate is nullable, so this effect may carry no date; handlers must accept null.
     */
    data class PushFormDate(
      val operationDescription: String,
      val formInstanceUid: FormInstanceUid,
      val formTemplateUid: FormTemplateUid,
      val formDate: LocalDate?
    ): Effect()

    /**
     * description is nullable, so handlers must not assume text is present.
     */
    data class PushFormDescription(
      val operationDescription: String,
      val formInstanceUid: FormInstanceUid,
      val formTemplateUid: FormTemplateUid,
      val description: String?
    ): Effect()
  }
}
