/*
 * Builds one entry of a UI test list that shows a TextResponseQuestion inside a UiTestContainer
 * with toggles for its editable, required and required-error flags. The injected
 * TextFieldValidator sets the length limit, which is shown in the container title and passed as
 * maxLength. It also supplies the validation function handed to the question. Only values the
 * question reports through onValueValidated are stored, and the container description echoes that
 * stored value on screen.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.TextResponseQuestion
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds no state of its own beyond the validator, and the per-item values live in Compose state
 * created in invoke.
 */
internal class TextQuestionItem(
    private val textFieldValidator: TextFieldValidator,
) {

    /**
     * Must run inside a lazy list item block because it extends LazyItemScope, and all state below
     * is remembered per item.
     */
    @Composable
    fun LazyItemScope.invoke() {
        // Editable and required start on and the error starts off, and each toggle below rewrites
        // one of these and recomposes the question.
        var isEditable by remember { mutableStateOf(true) }
        var isRequired by remember { mutableStateOf(true) }
        var isRequiredError by remember { mutableStateOf(false) }
        // Null until the first validated value arrives, so the description initially reads "Actual
        // saved value: null".
        var value by remember { mutableStateOf<String?>(null) }
        // Reads options.maxLength twice, once for the title and once for the maxLength argument,
        // so the label matches the limit given to the question.
        UiTestContainer(
            name = "Text Response Question (Max Length = ${textFieldValidator.options.maxLength})",
            description = "Actual saved value: $value",
            toggles = listOf(
                UiTestContainerToggle(
                    label = "Is Editable",
                    value = isEditable,
                    onValueChanged = { isEditable = it },
                ),
                UiTestContainerToggle(
                    label = "Is Required",
                    value = isRequired,
                    onValueChanged = { isRequired = it },
                ),
                UiTestContainerToggle(
                    label = "Is Required Error",
                    value = isRequiredError,
                    onValueChanged = { isRequiredError = it },
                ),
            ).toImmutableList(),
            content = {
                TextResponseQuestion(
                    model = FormQuestionIdDisplayModel(
                        questionNumber = 1,
                        sectionNumber = 2,
                    ),
                    title = "Question Title",
                    description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. " +
                        "Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. " +
                        "Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. " +
                        "Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. " +
                        "Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. " +
                        "Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. " +
                        "Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. " +
                        "Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
                    value = value,
                    onValueValidated = { value = it },
                    validate = textFieldValidator::invoke,
                    isEditable = isEditable,
                    isRequired = isRequired,
                    isRequiredError = isRequiredError,
                    maxLength = textFieldValidator.options.maxLength,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }
}
