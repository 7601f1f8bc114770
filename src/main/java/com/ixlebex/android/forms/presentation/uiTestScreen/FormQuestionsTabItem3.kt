/*
 * Shows a number question inside a `UiTestContainer` whose three toggles switch the question's
 * editable, required and required-error flags. Input goes to the question, is checked through
 * `numberFieldValidator`, and only values that pass validation reach `numberVal` through
 * `onValueValidated`. The container's description then shows that stored value, so the screen
 * displays what was actually saved rather than what was typed. All four pieces of state are
 * remembered inside this item.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.NumberResponseQuestion
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.DecimalFieldValidator

import kotlinx.collections.immutable.toImmutableList

/**
 * Declared on `LazyItemScope`, so it can be called only from inside an item of a lazy list.
 */
@Composable
fun LazyItemScope.FormQuestionsTabItem3(
    numberFieldValidator: DecimalFieldValidator
) {
    // The starting state is editable and required with no error shown, and no number is saved yet.
    val isEditable = remember { mutableStateOf(true) }
    val isRequired = remember { mutableStateOf(true) }
    val isRequiredError = remember { mutableStateOf(false) }
    val numberVal = remember { mutableStateOf<Double?>(null) }

    // Kotlin string templates print null as text, so before any valid input this reads "Actual
    // saved value: null".
    val actualValueString = "Actual saved value: ${numberVal.value}"
    // The list is rebuilt on every composition, so each toggle receives the current flag. The
    // first toggle writes through `Item3IsEditableListener`, while the other two use lambdas that
    // assign the same way.
    val toggles = listOf(
        UiTestContainerToggle(
            label = "Is Editable",
            value = isEditable.value,
            onValueChanged = Item3IsEditableListener(isEditable)
        ),
        UiTestContainerToggle(
            label = "Is Required",
            value = isRequired.value,
            onValueChanged = { isRequired.value = it }
        ),
        UiTestContainerToggle(
            label = "Is Required Error",
            value = isRequiredError.value,
            onValueChanged = { isRequiredError.value = it }
        ),
    )

    UiTestContainer(
        name = "Number Response Question",
        description = actualValueString,
        toggles = toggles.toImmutableList()
    ) {
        // `validate` is bound to the validator's `invoke`, so the question's checks run entirely
        // through the `DecimalFieldValidator` passed in by the caller.
        NumberResponseQuestion(
            model = FormQuestionIdDisplayModel(
                sectionNumber = 1L,
                questionNumber = 2L
            ),
            title = "Question Title",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
            value = numberVal.value,
            onValueValidated = { numberVal.value = it },
            validate = numberFieldValidator::invoke,
            isEditable = isEditable.value,
            isRequired = isRequired.value,
            isRequiredError = isRequiredError.value,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
