/*
 * Builds the navigation action from the detail screen to the object type screen. It pairs the
 * action id with a Bundle carrying a PTObjectTypeArgs under "ptObjectTypeArgs". Callers can only
 * get it through the companion factory, because both the outer constructor and the action class
 * are private.
 */
package com.ixlebex.android.components.navigation.facades

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.components.R
import java.io.Serializable

class PTDetailFacadeDirections private constructor() {
    private data class ActionPtDetailToObjectType(
        val ptObjectTypeArgs: PTObjectTypeFacade.PTObjectTypeArgs
    ) : NavDirections {
        /**
         * The id comes from the app's R resources and must name an action declared from the detail
         * destination.
         */
        override val actionId: Int = R.id.action_pt_detail_to_object_type

        @Suppress("DEPRECATION")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java)) {
                    result.putParcelable("ptObjectTypeArgs", this.ptObjectTypeArgs as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PTObjectTypeFacade.PTObjectTypeArgs::class.java)) {
                    result.putSerializable("ptObjectTypeArgs", this.ptObjectTypeArgs as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(PTObjectTypeFacade.PTObjectTypeArgs::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returns the private action typed as NavDirections, ready to pass to a NavController.
         */
        fun actionPtDetailToObjectType(ptObjectTypeArgs: PTObjectTypeFacade.PTObjectTypeArgs):
                NavDirections = ActionPtDetailToObjectType(ptObjectTypeArgs)
    }
}
