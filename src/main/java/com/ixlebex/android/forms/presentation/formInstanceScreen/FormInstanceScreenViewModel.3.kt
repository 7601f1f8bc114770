package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.bottomSheets.FormInstanceBottomSheet
import com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs.FormInstanceDialog
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.forms.permissions.FormInstancePermissions
import com.ixlebex.pgfoundation.forms.models.FormInstanceModel
import java.time.LocalDate

class FormInstanceScreenViewModel : MobiusViewModel<
    FormInstanceScreenViewModel.Action,
    FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.State,
    FormInstanceScreenViewModel.RenderData,
    FormInstanceScreenViewModel.Event>() {

    // Each subclass carries the data for one change to the screen's state.
    sealed class Action {
        /**
         * Each setter for a form field carries an operationDescription next to its value, and each
         * value is nullable. Actions that only change screen UI, like the sheet, dialog and unread
         * flag, carry no description.
         */
        data class SetFormDate(val operationDescription: String, val formDate: LocalDate?) : Action()
        data class SetFormDescription(val operationDescription: String, val description: String?) : Action()
        data class SetFormDueDate(val operationDescription: String, val formDueDate: LocalDate?) : Action()
        data class SetFormInstanceBottomSheet(val formInstanceBottomSheet: FormInstanceBottomSheet?) : Action()
        data class SetFormInstanceDialog(val formInstanceDialog: FormInstanceDialog?) : Action()
        /**
         * The model and its permissions travel in one action, so neither can be set without the
         * other.
         */
        data class SetFormInstanceModelAndPermissions(val formInstanceModel: FormInstanceModel, val formInstancePermissions: FormInstancePermissions) : Action()
        data class SetFormIsUnreadComments(val isUnreadComments: Boolean) : Action()
        data class SetFormLocation(val operationDescription: String, val locationUid: GGLocationUid?) : Action()
        data class SetFormName(val operationDescription: String, val name: String?) : Action()
        data class SetFormNotes(val operationDescription: String, val notes: String?) : Action()
        /**
         * Takes a whole FormQuestionAnswerModel rather than a single field value.
         */
        data class SetFormQuestionUserAnswer(val formQuestionAnswerModel: FormQuestionAnswerModel) : Action()
    }
}
