/*
 * Shows a list of form sections with their completion status. onViewCreated reads the argument
 * stored under SECTION_STATUS_DETAILS_DATA, which attachArguments puts in place, and turns it into
 * display data with toEpoxyData. It then hands that data to an Epoxy controller that renders the
 * rows. While the view exists, the fragment also sets the activity title and left-aligns the
 * shared toolbar title; onDestroyView switches that alignment to centred before the view is torn
 * down.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.core.util.FragmentParcelableArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentFormSectionStatusDetailsBinding

class SectionStatusDetailsFragment :
    Fragment(R.layout.fragment_form_section_status_details) {
    private val binding by viewBinding(FragmentFormSectionStatusDetailsBinding::bind)

    /**
     * Created once with the fragment, so the same controller is reattached if the view is
     * recreated.
     */
    private val epoxyController = SectionStatusEpoxyController()

    private val sectionStatusDetailsData by FragmentParcelableArgument<SectionStatusDetailsData>(
        SECTION_STATUS_DETAILS_DATA
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title =
            resources.getString(R.string.form_status_sections_details_title)

        // Safe calls mean an activity without a toolbar under this id is left unchanged.
        requireActivity()
            .findViewById<AlloyToolbar?>(AlloyR.id.toolbar)
            ?.titleAlignment = AlloyToolbar.TitleAlignment.START

        // The controller is attached before setData so the models it builds land in this recycler
        // view.
        binding.epoxyView.setController(epoxyController)
        // With no context, no data is set and the list stays empty.
        context?.let {
            epoxyController.setData(sectionStatusDetailsData.toEpoxyData(it))
        }
    }

    /**
     * Puts back the centre alignment set in onViewCreated, before the view is torn down.
     */
    override fun onDestroyView() {
        requireActivity()
            .findViewById<AlloyToolbar?>(AlloyR.id.toolbar)
            ?.titleAlignment = AlloyToolbar.TitleAlignment.CENTER

        super.onDestroyView()
    }

    companion object {
        /**
         * Shared key: attachArguments writes the data under it and the property delegate above
         * reads it back.
         */
        const val SECTION_STATUS_DETAILS_DATA = "section_status_details_data"
    }
}
