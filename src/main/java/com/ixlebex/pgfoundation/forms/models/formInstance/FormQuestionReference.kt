/*
 * Models a form field's link to another entity as a closed set of cases: issue, photo, or
 * unsupported. Each case exposes the field uid and the linked entity's uid as a plain string, so
 * callers can handle every case the same way.
 */
package com.ixlebex.pgfoundation.forms.models.formInstance

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.GGPhotoUid

sealed class FormQuestionReference {
  abstract val formFieldUid: FormFieldUid
  /**
   * Issue and Photo derive this from their typed uid, while Unsupported takes it as a constructor
   * argument.
   */
  abstract val referencedEntityUid: String

  data class Issue(
    override val formFieldUid: FormFieldUid,
    val issueUid: GGIssueUid,
    val issueTypeUid: GGIssueTypeUid?
  ) : FormQuestionReference() {
    /**
     * Computed once at construction, so equality and copies follow issueUid.
     */
    override val referencedEntityUid = issueUid.uidString
  }

  data class Photo(
    override val formFieldUid: FormFieldUid,
    val photoUid: GGPhotoUid
  ) : FormQuestionReference() {
    override val referencedEntityUid = photoUid.uidString
  }

  /**
   * An unsupported Reference Question type.
   */
  data class Unsupported(
    override val formFieldUid: FormFieldUid,
    override val referencedEntityUid: String = ""
  ) : FormQuestionReference()
}
