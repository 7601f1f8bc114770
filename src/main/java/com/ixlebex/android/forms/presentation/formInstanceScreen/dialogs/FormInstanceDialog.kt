/*
 * Models each dialog the form instance screen can show as one sealed hierarchy, so a `when` over a
 * `FormInstanceDialog` can be exhaustive. Variants that need data are data classes holding the
 * values the dialog displays or acts on; fixed prompts are data objects with no state.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.dialogs

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import java.util.SortedMap

sealed class FormInstanceDialog {
  data class DiscardConfirm(val userCount: Int) : FormInstanceDialog()

  data class SubmitConfirm(
    val formIsCollaborative: Boolean,
    val editorCount: Int,
    val statusAfterSubmitting: FormInstanceStatus,
  ) : FormInstanceDialog()

  /**
   * Unlike `SubmitSectionConfirm`, this variant also carries the `FormInstanceStatus` that results
   * from submitting.
   */
  data class SubmitLastSectionConfirm(
    val sectionNumber: Int,
    val formSectionUid: FormSectionUid,
    val statusAfterSubmitting: FormInstanceStatus,
  ) : FormInstanceDialog()

  data class SubmitSectionConfirm(
    val sectionNumber: Int,
    val formSectionUid: FormSectionUid,
  ) : FormInstanceDialog()

  /**
   * `issueTypeRequiredUid` is nullable, so the dialog must handle its absence.
   */
  data class ReferenceRequired(
    val referenceType: FormLayoutActionEffectReferenceType,
    val existingUids: List<String>,
    val formFieldUid: FormFieldUid,
    val formLayoutSectionItemUid: FormLayoutSectionItemUid,
    val issueTypeRequiredUid: String?,
  ) : FormInstanceDialog()

  data object ReviewSectionsCheckedExitFormConfirm : FormInstanceDialog()

  /**
   * A `SortedMap` iterates its section titles in ascending `Int` key order, for example keys 3, 1,
   * 2 come out as 1, 2, 3.
   */
  data class SendBackToEditorsConfirm(
    val sectionTitles: SortedMap<Int, String>,
  ) : FormInstanceDialog()

  data object ArchiveConfirm : FormInstanceDialog()
  data object CopyConfirm : FormInstanceDialog()
  data object SubmitFail : FormInstanceDialog()
  data object ExportInProgressDialog : FormInstanceDialog()

  /**
   * `formNumber` is nullable, so a form may have no number.
   */
  data class RemoveReference(
    val formName: String,
    val formNumber: Long?,
    val referenceParentTypeLocalizedName: String,
  ) : FormInstanceDialog()
}
