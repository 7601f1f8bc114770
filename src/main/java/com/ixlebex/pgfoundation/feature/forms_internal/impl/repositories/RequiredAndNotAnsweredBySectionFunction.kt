/*
 * Adapts the repository's required-item mapper into a Function3. A form field uid, a required
 * section display index and an optional item index within that section are forwarded to produce a
 * FormRequiredItem.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem

private class RequiredAndNotAnsweredBySectionFunction(val receiver: FormInstanceRepositoryImpl) : Function3<FormFieldUid, Long, Long?, FormRequiredItem> {
    override operator fun invoke(formFieldUid: FormFieldUid, sectionDisplayIndex: Long, sectionItemDisplayIndex: Long?): FormRequiredItem = receiver.formRequiredItemQuestionAnswerMapper(formFieldUid, sectionDisplayIndex, sectionItemDisplayIndex)
}
