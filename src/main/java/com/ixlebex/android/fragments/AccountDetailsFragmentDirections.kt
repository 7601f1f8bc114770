/*
 * Builds the NavDirections for the openSubscription action, packing a ProjectMode into the
 * argument bundle under the key "projectMode".
 */
package com.ixlebex.android.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.R
import com.ixlebex.android.domain.projects.ProjectMode
import java.io.Serializable

class AccountDetailsFragmentDirections private constructor() {
    /**
     * Private, so callers reach it only through openSubscription. As a data class, two instances
     * are equal when their projectMode is equal.
     */
    private data class OpenSubscription(
            val projectMode: ProjectMode
    ) : NavDirections {
        override val actionId: Int = R.id.openSubscription
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // These checks run on every read of arguments and pick the Bundle API from
                // ProjectMode's type: Parcelable first, then Serializable. If the type implements
                // neither, the getter throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ProjectMode::class.java)) {
                    result.putParcelable("projectMode", this.projectMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProjectMode::class.java)) {
                    result.putSerializable("projectMode", this.projectMode as Serializable)
                } else {
                    throw UnsupportedOperationException(ProjectMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun openSubscription(projectMode: ProjectMode): NavDirections = OpenSubscription(projectMode)
    }
}
