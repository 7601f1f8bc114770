/*
 * Holds a question's references and counts the Photo and Issue references at construction;
 * references of any other kind are counted in neither.
 */
package com.ixlebex.android.forms.domain.models

import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference

import kotlinx.collections.immutable.ImmutableList

data class FormQuestionReferencesDisplayModel(
    val references: ImmutableList<FormQuestionReference>,
) {
    val photoCount: Int = references.count { it is FormQuestionReference.Photo }
    val issueCount: Int = references.count { it is FormQuestionReference.Issue }
}
