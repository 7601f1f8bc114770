package com.ixlebex.android.domain.submittalsgg

import android.content.res.Resources

import com.ixlebex.android.domain.R

/**
 * Represents a specific sequence type to display with, and what specification or identifier we
 * are displaying.
 */
sealed class CustomIdentifierDisplay {

    /**
     * Represents that we are using the global sequence without an identifier set, or had an
     * invalid configuration state
     */
    object UnspecifiedGlobal : CustomIdentifierDisplay() {
        /**
         * Singleton state with no data, so every submittal lacking an identifier on the global
         * sequence shares this one instance.
         */
        override fun displayString(resources: Resources): String {
            return resources.getString(R.string.acs_submittals_custom_number_global_unspecified)
        }
    }

    /**
     * Represents the case where we are using the global sequence, and a unique identifier is set.
     */
    data class IdentifierGlobal(val id: String) : CustomIdentifierDisplay() {
        override fun displayString(resources: Resources): String {
            // The id is the only format argument passed to the string resource.
            return resources.getString(R.string.acs_submittals_custom_number_global, id)
        }
    }

    /**
     * Represents the case where we are using the spec sequence, but no custom identifier is set.
     */
    data class UnspecifiedSpecSequence(val specId: String) : CustomIdentifierDisplay() {
        override fun displayString(resources: Resources): String {
            return resources.getString(R.string.acs_submittals_custom_number_with_spec_unspecified, specId)
        }
    }

    /**
     * Represents the case where we are using the spec sequence, and a known specification identifier is set.
     */
    data class IdentifierSpecSequence(val specId: String, val id: String) : CustomIdentifierDisplay() {
        override fun displayString(resources: Resources): String {
            // specId goes in as the first format argument and id as the second, so reordering
            // changes which value each placeholder receives.
            return resources.getString(R.string.acs_submittals_custom_number_with_spec, specId, id)
        }
    }

    /**
     * Fetch the formatted string for this state for a given [resources].
     */
    abstract fun displayString(resources: Resources): String
}
