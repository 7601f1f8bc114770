/*
 * Base for section title view models. It passes the shared element data to ElementViewModel and
 * derives a per-section identification string. The companion builds that string, for example
 * "SectionTitleViewModel_4" for section 4, so other code can compute the id without an instance.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.pgfoundation.FormSectionUid

abstract class SectionElementTitleViewModel(
    elementViewModelData: ElementViewModelData,
    editableRelay: BehaviorRelay<Boolean>,
    sectionNumber: Int
) : ElementViewModel(editableRelay, elementViewModelData.resources,
    elementViewModelData.layoutElementJson, sectionNumber) {
    companion object {
        private const val ID_PREFIX = "SectionTitleViewModel"
        fun getIdentificationString(sectionNumber: Int): String = "${ID_PREFIX}_$sectionNumber"
    }
    /**
     * Nullable; the review model skips emitting header events when this is null.
     */
    val sectionUid: FormSectionUid? = elementViewModelData.sectionUid

    override val identification: String = getIdentificationString(sectionNumber)
}
