package com.ixlebex.android.forms.domain.models

/**
 * Model that provides both the question and section numbers that is used when displaying
 * a questions index. Ex: a question displaying "1.3" would have
 * sectionNumber=1 and questionNumber=3.
 */
data class FormQuestionIdDisplayModel(
    val sectionNumber: Long,

    val questionNumber: Long
)
