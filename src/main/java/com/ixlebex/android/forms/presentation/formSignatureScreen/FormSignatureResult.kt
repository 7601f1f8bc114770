/*
 * Outcome of the signature screen, with the same two cases as FormSignatureArg: each holds the
 * form instance and an SVG signature, and question answers add the field, signee name and label.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid

sealed class FormSignatureResult {
    abstract val formInstanceUid: FormInstanceUid
    /**
     * Nullable, so a result may carry no signature.
     */
    abstract val signatureSvg: String?

    data class Submitting(
        override val formInstanceUid: FormInstanceUid,
        override val signatureSvg: String?,
    ) : FormSignatureResult()

    data class QuestionAnswer(
        override val formInstanceUid: FormInstanceUid,
        override val signatureSvg: String?,
        val formFieldUid: FormFieldUid,
        val signeeName: String?,
        val questionLabel: String,
    ) : FormSignatureResult()
}
