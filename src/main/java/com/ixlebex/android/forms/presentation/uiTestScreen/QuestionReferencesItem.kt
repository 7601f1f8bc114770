/*
 * Shows a test screen item that renders the QuestionReferences view with state you change by hand.
 * Each setting lives in local remembered state. The container's toggles and single-select options
 * write to that state. Each recomposition then builds a new QuestionReferencesState from the
 * current values. The option handler pairs a reference type with a suggest or require effect for
 * each label index.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.QuestionReferences
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.QuestionReferencesState
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType
import kotlinx.collections.immutable.toImmutableList

@Composable
fun LazyItemScope.QuestionReferencesItem() {
    // Remembered so values survive recomposition. The defaults start the preview as editable, not
    // required, with no submit errors, photos, issues or note.
    val isEditable = remember { mutableStateOf(true) }
    val isRequired = remember { mutableStateOf(false) }
    val isPhotoSubmitAttemptError = remember { mutableStateOf(false) }
    val isIssueSubmitAttemptError = remember { mutableStateOf(false) }
    val hasPhotos = remember { mutableStateOf(false) }
    val hasIssues = remember { mutableStateOf(false) }
    val hasNote = remember { mutableStateOf(false) }
    // Index 0 points to labels[0], "No conditional reference", so the first render shows no
    // reference text.
    val optionSelected: MutableIntState = remember { (mutableIntStateOf(0)) }
    val actionEffectReferenceType: MutableState<FormLayoutActionEffectReferenceType?> = remember { mutableStateOf(null) }
    // Starts as REQUIRE_REFERENCE, the same value the else branch gives for index 0, so the first
    // state matches a fresh selection of that option.
    val actionEffectType: MutableState<FormLayoutActionEffectType?> = remember { mutableStateOf(FormLayoutActionEffectType.REQUIRE_REFERENCE) }
    val context = LocalContext.current
    // The order of these labels fixes the option indices used both in onOptionSelected and in the
    // reference-text lookup below.
    val labels = listOf("No conditional reference", "Photo suggested", "Photo required", "Issue suggested", "Issue required").toImmutableList()
    // Rebuilt on every recomposition from the current values. Each setter lambda writes back to
    // its own state, which triggers recomposition and updates the shown value.
    val toggles = listOf<UiTestContainerToggle>(
        UiTestContainerToggle("Is Editable", isEditable.value, { isEditable.value = it }),
        UiTestContainerToggle("Is required", isRequired.value, { isRequired.value = it }),
        UiTestContainerToggle(
            "Is Photo Submit Attempt Error",
            isPhotoSubmitAttemptError.value,
            { isPhotoSubmitAttemptError.value = it }
        ),
        UiTestContainerToggle(
            "Is Issue Attempt Error",
            isIssueSubmitAttemptError.value,
            { isIssueSubmitAttemptError.value = it }
        ),
        UiTestContainerToggle("Has Photos", hasPhotos.value, { hasPhotos.value = it }),
        UiTestContainerToggle("Has Issues", hasIssues.value, { hasIssues.value = it }),
        UiTestContainerToggle("Has Notes", hasNote.value, { hasNote.value = it }),
    ).toImmutableList()
    // The trailing lambda is the container's content, where the question view under test is drawn.
    UiTestContainer(
        name = "Question References",
        description = "If the question is not editable then: " +
                "action text should not be shown, " +
                "and if there are no references the entire view is not shown.",
        toggles = toggles,
        singleSelectOptionLabels = labels,
        optionSelected = optionSelected.intValue,
        onOptionSelected = { index: Int ->
            // Declare 5 different options to test Required / Suggested Photo / Issue references
            optionSelected.intValue = index
            when (index) {
                // For example, index 1 ("Photo suggested") pairs PHOTO with SUGGEST_REFERENCE.
                // Index 2 keeps PHOTO and switches the effect to REQUIRE_REFERENCE.
                1 -> {
                    actionEffectReferenceType.value = FormLayoutActionEffectReferenceType.PHOTO
                    actionEffectType.value = FormLayoutActionEffectType.SUGGEST_REFERENCE
                }
                2 -> {
                    actionEffectReferenceType.value = FormLayoutActionEffectReferenceType.PHOTO
                    actionEffectType.value = FormLayoutActionEffectType.REQUIRE_REFERENCE
                }
                // Indices 3 and 4 mirror 1 and 2, using ISSUE as the reference type.
                3 -> {
                    actionEffectReferenceType.value = FormLayoutActionEffectReferenceType.ISSUE
                    actionEffectType.value = FormLayoutActionEffectType.SUGGEST_REFERENCE
                }
                4 -> {
                    actionEffectReferenceType.value = FormLayoutActionEffectReferenceType.ISSUE
                    actionEffectType.value = FormLayoutActionEffectType.REQUIRE_REFERENCE
                }
                else -> {
                    // Covers index 0 and any index outside 1 to 4: it clears the reference type
                    // and resets the effect to require.
                    actionEffectReferenceType.value = null
                    actionEffectType.value = FormLayoutActionEffectType.REQUIRE_REFERENCE
                }
            }

        }
    ) {
        QuestionReferences(
            state = QuestionReferencesState(
                referenceRequiredOrSuggestedText = if (optionSelected.intValue > 0) labels[optionSelected.intValue] else null,
                isEditable = isEditable.value,
                photoCount = if (hasPhotos.value) 1 else 0,
                isPhotoSubmitError = isPhotoSubmitAttemptError.value,
                issueCount = if (hasIssues.value) 2 else 0,
                isIssueSubmitError = isIssueSubmitAttemptError.value,
                attachmentCount = 0,
                isAttachmentSubmitError = false,
                hasNote = hasNote.value,
                referenceRequired = isRequired.value,
                onClick = {
                    Toast.makeText(context, "Question references clicked", Toast.LENGTH_SHORT).show();
                },
                isFormsAttachmentComponentEnabled = false
            )
        )
    }


}
