/*
 * Wraps the repository's required-item mapper as a Function3, turning a field uid, a section
 * display index and an optional section item index into a FormRequiredItem with no conversion in
 * between.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem

/**
 * @see FormInstanceRepositoryImpl.getQuestionsThatAreRequiredAndNotAnswered
 */
private class RequiredAndNotAnsweredFunction(val receiver: FormInstanceRepositoryImpl) : Function3<FormFieldUid, Long, Long?, FormRequiredItem> {
    override operator fun invoke(formFieldUid: FormFieldUid, sectionDisplayIndex: Long, sectionItemDisplayIndex: Long?): FormRequiredItem = receiver.formRequiredItemQuestionAnswerMapper(formFieldUid, sectionDisplayIndex, sectionItemDisplayIndex)
}
