/*
 * Renders a date question for the UI test screen with a fixed display id (section 1, question 2),
 * a sample title and a long sample description. The chosen date lives in local remembered state,
 * while the editable, required and required-error flags come from MutableState objects owned by
 * the caller. Opening the picker goes through the caller's `showDatePickerDialog`, and the date
 * the picker returns is written back into the local state.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.DateResponseQuestion

import java.time.LocalDate

/**
 * The flags are read through `.value` while composing, so when the caller changes one of the three
 * states, this item recomposes with the new flag.
 */
@Composable
fun FormQuestionsTabDateItem(
    showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Function0<Unit>?) -> Unit,
    isEditable: MutableState<Boolean>,
    isRequired: MutableState<Boolean>,
    isRequiredError: MutableState<Boolean>
) {
    // The date starts as null, so the question first shows no value. Because it is held in
    // `remember`, the date survives recomposition but is lost when the item leaves composition.
    val selectedLocalDate = remember { mutableStateOf<LocalDate?>(null) }

    // The question never stores the date itself. Each change arrives through `onValueChange`,
    // which writes it into `selectedLocalDate`, and the next composition passes it back as
    // `value`.
    DateResponseQuestion(
        displayId = FormQuestionIdDisplayModel(
            sectionNumber = 1L,
            questionNumber = 2L
        ),
        title = "Question Title",
        description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
        value = selectedLocalDate.value,
        // The question's picker passes a Boolean third argument; this item's picker takes an
        // optional clear callback instead, which the test screen leaves out.
        showDatePickerDialog = { date, onDateChange, _ -> showDatePickerDialog(date, onDateChange, null) },
        onValueChange = { selectedLocalDate.value = it },
        isEditable = isEditable.value,
        isRequired = isRequired.value,
        isRequiredError = isRequiredError.value
    )
}
