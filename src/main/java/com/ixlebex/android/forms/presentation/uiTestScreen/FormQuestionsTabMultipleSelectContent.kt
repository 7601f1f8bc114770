/*
 * Shows a sample multiple-select question with fixed option labels and a selection kept locally.
 * The caller owns the editable, required and required-error flags as MutableState, so a change to
 * any of them elsewhere recomposes this content. The selection set lives only here and survives
 * recomposition.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.MultipleSelectResponsesQuestion

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet

@Composable
fun FormQuestionsTabMultipleSelectContent(
    isEditable: MutableState<Boolean>,
    isRequired: MutableState<Boolean>,
    isRequiredError: MutableState<Boolean>
) {
    // These labels are shown in this order, and the selection set below holds some of these same
    // strings.
    val responseOptions = listOf(
        "Option 1",
        "Option 2",
        "Option 3",
        "Option 4",
        "Option 5"
    )
    
    // Starts with the first, third and fifth labels selected, and remember keeps the set across
    // recompositions, while each reassignment triggers a new one.
    var responsesSelected by remember {
        mutableStateOf(
            setOf(
                "Option 1",
                "Option 3",
                "Option 5"
            )
        )
    }

    MultipleSelectResponsesQuestion(
        displayId = FormQuestionIdDisplayModel(
            sectionNumber = 1L,
            questionNumber = 2L
        ),
        title = "Question Title",
        description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
        responseLabels = responseOptions.toImmutableList(),
        responsesSelected = responsesSelected.toImmutableSet(),
        onResponseSelectedChanged = { index, isChecked ->
            responsesSelected = if (isChecked) {
                // Set plus builds a new set, so adding a value already present changes nothing:
                // {Option 1, Option 3, Option 5} plus Option 3 stays the same.
                responsesSelected + index
            } else {
                // Removing an unselected value likewise leaves the set as it was.
                responsesSelected - index
            }
        },
        isEditable = isEditable.value,
        isRequired = isRequired.value,
        isRequiredError = isRequiredError.value
    )
}
