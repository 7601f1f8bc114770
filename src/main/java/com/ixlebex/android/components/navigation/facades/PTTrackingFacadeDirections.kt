/*
 * Builds NavDirections for two actions leaving the tracking screen. One goes to a detail
 * destination carrying PTDetailArgs. The other goes to an activity destination carrying
 * PTActivityArgs and a navGraphId. The action classes and the outer constructor are private, so
 * callers reach them only through the companion factories. Each action pairs a fixed action id
 * from R with an arguments Bundle.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.components.R
import java.io.Serializable

class PTTrackingFacadeDirections private constructor() {
    /**
     * As a data class it compares by value, so two directions built from equal ptDetailArgs are
     * equal.
     */
    private data class ActionPtTrackingToDetail(
        val ptDetailArgs: PTDetailFacade.PTDetailArgs
    ) : NavDirections {
        override val actionId: Int = R.id.action_pt_tracking_to_detail

        /**
         * The getter builds a fresh Bundle on every read. The "ptDetailArgs" key must match the
         * name the destination reads.
         */
        override val arguments: Bundle
            @Suppress("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                // The branch depends on the declared class, so a type implementing both interfaces
                // is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java)) {
                    result.putParcelable("ptDetailArgs", this.ptDetailArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PTDetailFacade.PTDetailArgs::class.java)) {
                    result.putSerializable("ptDetailArgs", this.ptDetailArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(PTDetailFacade.PTDetailArgs::class.java.name + " must implement Parcelable or" + " Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionPtTrackingToActivity(
        val ptActivityArgs: PTActivityFacade.PTActivityArgs,
        val navGraphId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_pt_tracking_to_activity

        override val arguments: Bundle
            @Suppress("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                // Uses the same Parcelable-first choice as the detail action, applied to
                // PTActivityArgs.
                if (Parcelable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java)) {
                    result.putParcelable("ptActivityArgs", this.ptActivityArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PTActivityFacade.PTActivityArgs::class.java)) {
                    result.putSerializable("ptActivityArgs", this.ptActivityArgs as Serializable)
                } else {
                    throw UnsupportedOperationException(PTActivityFacade.PTActivityArgs::class.java.name + " must implement Parcelable or" + " Serializable or must be an Enum.")
                }
                // navGraphId is written as a plain int with no check. A value of 0, for example,
                // is stored as is.
                result.putInt("navGraphId", this.navGraphId)
                return result
            }
    }

    companion object {
        fun actionPtTrackingToDetail(ptDetailArgs: PTDetailFacade.PTDetailArgs): NavDirections =
                ActionPtTrackingToDetail(ptDetailArgs)

        /**
         * The return type is the NavDirections interface, so callers only see actionId and
         * arguments.
         */
        fun actionPtTrackingToActivity(
            ptActivityArgs: PTActivityFacade.PTActivityArgs,
            navGraphId: Int
        ): NavDirections = ActionPtTrackingToActivity(ptActivityArgs, navGraphId)
    }
}
