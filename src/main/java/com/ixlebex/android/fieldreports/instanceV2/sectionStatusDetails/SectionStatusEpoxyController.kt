/*
 * Turns SectionStatusDetailsEpoxyData into a fixed layout: a spacer, the complete and incomplete
 * summary titles, a second spacer, then one row per section in list order. Constant ids for the
 * header rows and section uids for the section rows give Epoxy stable ids to diff between builds.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import com.airbnb.epoxy.TypedEpoxyController

class SectionStatusEpoxyController :
    TypedEpoxyController<SectionStatusDetailsEpoxyData>() {

    override fun buildModels(data: SectionStatusDetailsEpoxyData) {
        add(FormSectionStatusDetailSpacerModel_().apply {
            // The prefix keeps the two spacer ids distinct, as Epoxy requires.
            id(getSpacerId(1))
        })
        add(FormSectionStatusDetailTitleModel_(data.sectionsCompleteText).apply {
            id(SECTIONS_COMPLETE_UID)
        })
        add(FormSectionStatusDetailTitleModel_(data.sectionsIncompleteText).apply {
            id(SECTIONS_INCOMPLETE_UID)
        })
        add(FormSectionStatusDetailSpacerModel_().apply {
            id(getSpacerId(2))
        })
        data.sections.forEach {
            add(FormSectionStatusDetailSectionModel_(it).apply {
                // Depends on section uids being unique and differing from the constant ids.
                id(it.sectionUid)
            })
        }
    }

    companion object {
        const val SECTIONS_COMPLETE_UID = "b17b9d57-5889-4274-90c3-94b39d9feb4b"
        const val SECTIONS_INCOMPLETE_UID = "01723c97-ffbb-4842-88a1-6656d209c772"

        private const val SECTIONS_SPACER_UID = "17a2527f-e0a8-4609-b6d7-72888cd92b47"

        /**
         * For example, getSpacerId(2) gives "2_" followed by SECTIONS_SPACER_UID.
         */
        fun getSpacerId(id: Int) = "${id}_$SECTIONS_SPACER_UID"
    }
}
