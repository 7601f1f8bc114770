/*
 * Renders SignatureQuestion with a fixed display id, title and long description, and takes its
 * flags from the MutableStates held by the test item. Because it holds the states themselves,
 * invoke reads them during composition, so any toggle change recomposes the question. hasSignature
 * controls signedAt and signatureSvg together, so turning it on gives both a timestamp and a
 * drawing, and turning it off clears both. Clicks go to SignatureEditClick, which only shows a
 * toast. Validated notes flow back into the notes state through NotesSetter.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.formInstanceScreen.questions.SignatureQuestion
import com.ixlebex.android.forms.presentation.util.PreviewSampleData

import java.time.LocalDateTime

internal class SignatureLambda(
  private val hasSignature: MutableState<Boolean>,
  private val currentContext: Context,
  private val isEditable: MutableState<Boolean>,
  private val isRequired: MutableState<Boolean>,
  private val isRequiredError: MutableState<Boolean>,
  private val notes: MutableState<String?>
) {
  @Composable
  operator fun invoke() {
    // validate and maxLength are passed as null, and scroll requests are discarded by
    // NoOpFloatHandler. This isolates the question from any list scrolling or notes validation
    // rules.
    SignatureQuestion(
      displayId = FormQuestionIdDisplayModel(1L, 2L),
      title = "Question Title",
      description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus " +
          "at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. " +
          "Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur." +
          " Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer " +
          "consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. " +
          "Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod." +
          " Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, " +
          "porttitor sit amet placerat ut, placerat quis diam.",
      signedByDisplayName = PreviewSampleData.Text.getUserDisplayName(0),
      signedAt = if (hasSignature.readHasSignature()) LocalDateTime.of(2021, 1, 1, 12, 47) else null,
      signatureSvg = if (hasSignature.readHasSignature()) {
        //language=XML
        """<svg width="14" height="20" viewBox="0 0 14 20" fill="none" xmlns="http://www.w3.org/2000/svg"><path d="M.81 20a.83.83 0 0 1-.42-.13.76.76 0 0 1-.28-.87l3-8H1.94a.76.76 0 0 1-.64-.36.73.73 0 0 1 0-.73l4.5-9A.74.74 0 0 1 6.47.5h6.75a.74.74 0 0 1 .62 1.16l-3.75 5.61h3.1a.75.75 0 0 1 .7.47.759.759 0 0 1-.2.83L1.32 19.82a.78.78 0 0 1-.51.18ZM3.15 9.5h1a.75.75 0 0 1 .7 1.01L2.6 16.62l8.65-7.85H8.69a.76.76 0 0 1-.63-1.17L11.79 2H6.9L3.15 9.5Z" fill="#3C3C3C"/></svg>"""
      } else {
        ""
      },
      onClick = SignatureEditClick(currentContext),
      isEditable = isEditable.readIsEditable(),
      isRequired = isRequired.readIsRequired(),
      isRequiredError = isRequiredError.readIsRequiredError(),
      notes = notes.readNotes(),
      onNotesValidated = remember { NotesSetter(notes) },
      validate = null,
      maxLength = null,
      scrollParentList = NoOpFloatHandler
    )
  }
}
