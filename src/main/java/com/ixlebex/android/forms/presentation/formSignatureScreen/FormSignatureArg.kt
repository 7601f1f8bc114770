/*
 * Inputs for opening the signature screen, either to submit a whole form instance or to answer one
 * signature field within it.
 */
package com.ixlebex.android.forms.presentation.formSignatureScreen

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid

sealed class FormSignatureArg {
    abstract val formInstanceUid: FormInstanceUid

    data class Submitting(
        override val formInstanceUid: FormInstanceUid,
    ) : FormSignatureArg()

    /**
     * Carries the field's label plus optional earlier signature and signee name.
     */
    data class QuestionAnswer(
        override val formInstanceUid: FormInstanceUid,
        val formFieldUid: FormFieldUid,
        val previousSigneeSignatureSvg: String?,
        val previousSigneeName: String?,
        val questionLabel: String,
    ) : FormSignatureArg()
}
