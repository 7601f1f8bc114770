/*
 * Declares an injectable fragment whose companion holds the argument key strings used by RFI
 * screens. Its extension function fills a fragment's arguments bundle with the four launch values.
 */
package com.ixlebex.android.components.acsRfis.facades

import android.os.Bundle
import androidx.annotation.BoolRes
import androidx.fragment.app.Fragment
import javax.inject.Inject

open class AcsRfiFacadeFragment @Inject constructor() : Fragment() {

    companion object {
        const val ARG_PROJECT_UID = "ARG_PROJECT_UID"

        const val ARG_ORIGIN = "ORIGIN"

        const val ARG_SHOW_BACK_BOOLEAN_RES = "ARG_SHOW_BACK_BOOLEAN_RES"

        const val ARG_FROM_REF = "ARG_FROM_REF"

        const val ARG_EDIT_ORIGIN = "EDIT_ORIGIN"

        // Keys
        const val ARG_GG_RFI_UID = "ARG_GG_RFI_UID"


        // LBS
        const val ARG_LBS_RFI_ID = "RFI_ID"
        const val ARG_LBS_CUSTOM_ID = "CUSTOM_ID"
        const val ARG_LBS_RFI_LOCATIONS = "RFI_LOCATIONS"

        const val TEMP_UID = "tempId"

        /**
         * Creates an arguments bundle first when none exists, because requireArguments throws
         * otherwise. putAll keeps other keys already present and overwrites these four. Returns
         * the same fragment, so calls can be chained.
         */
        fun AcsRfiFacadeFragment.attachArgument(
                projectUid: String,
                @BoolRes showBackBooleanRes: Int,
                fromRef: Boolean
        ) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    // The RFI uid is always set to TEMP_UID here and never to a caller value.
                    putString(ARG_GG_RFI_UID, TEMP_UID)
                    putString(ARG_PROJECT_UID, projectUid)
                    putInt(ARG_SHOW_BACK_BOOLEAN_RES, showBackBooleanRes)
                    putBoolean(ARG_FROM_REF, fromRef)
                }
            )
        }
    }
}
