/*
 * Copies a list of question references into an immutable list and wraps that list in the
 * references display model.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference

import kotlinx.collections.immutable.toImmutableList

fun List<FormQuestionReference>.toFormQuestionReferencesDisplayModel() =
    FormQuestionReferencesDisplayModel(
        references = this.toImmutableList()
    )
