/*
 * Builds the navigation requests that leave the bulk-action screen. showMultiStatusPicker wraps
 * the asset uids, a request key, the preselected step sets and an optional category in a
 * NavDirections, whose arguments bundle is rebuilt on every read. openIssuesReferencePickerForBulk
 * carries only an action id and no arguments. The constructor and the data class are private, so
 * callers can get directions only through the companion factories.
 */
package com.ixlebex.assets.bulk.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixlebex.assets.R
import com.ixlebex.assets.bulk.mobius.SelectedStepSets
import java.io.Serializable

class BulkActionFragmentDirections private constructor() {
    private data class ShowMultiStatusPicker(
        val assetUids: Array<String>,
        val requestKey: String,
        val preSelectedStepSets: SelectedStepSets,
        val selectedCategory: String?
    ) : NavDirections {
        /**
         * NavController uses this action id to choose the destination. The key names in arguments
         * must match what the picker reads.
         */
        override val actionId: Int = R.id.showMultiStatusPicker

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putStringArray("assetUids", this.assetUids)
                result.putString("requestKey", this.requestKey)
                // Unlike BulkActionFragmentArgs.toBundle, a step-set type that implements neither
                // interface throws here instead of being silently left out.
                if (Parcelable::class.java.isAssignableFrom(SelectedStepSets::class.java)) {
                    result.putParcelable("preSelectedStepSets", this.preSelectedStepSets as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectedStepSets::class.java)) {
                    result.putSerializable("preSelectedStepSets", this.preSelectedStepSets as Serializable)
                } else {
                    throw UnsupportedOperationException(SelectedStepSets::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null category is still stored, so the key is present and maps to null.
                result.putString("selectedCategory", this.selectedCategory)
                return result
            }
    }

    companion object {
        fun showMultiStatusPicker(
            assetUids: Array<String>,
            requestKey: String,
            preSelectedStepSets: SelectedStepSets,
            selectedCategory: String? = null
        ): NavDirections = ShowMultiStatusPicker(assetUids, requestKey, preSelectedStepSets, selectedCategory)

        fun openIssuesReferencePickerForBulk(): NavDirections =
        ActionOnlyNavDirections(R.id.openIssuesReferencePickerForBulk)
    }
}
