/*
 * Holds a condition and the effect it triggers, bound from the JSON keys "condition" and "effect",
 * and passes them between Android components as a Parcelable. writeToParcel writes the Condition
 * and then the Effect, and CREATOR reads them back in that same order.
 */
package com.ixlebex.android.io.json.fieldreports.pgf

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A pgf field's "Action": a [Condition] and the [Effect] it triggers.
 */
data class Action constructor(

        @JsonProperty(value = "condition")
        val condition: Condition,

        @JsonProperty(value = "effect")
        val effect: Effect

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            override fun newArray(size: Int): Array<Action?> = arrayOfNulls(size)
            // Reads the Condition before the Effect because writeToParcel writes them in that
            // order. Neither nested object writes a length or marker, so changing the order on
            // only one side would misread every field.
            override fun createFromParcel(parcel: Parcel): Action = Action(
                    condition = Condition.CREATOR.createFromParcel(parcel),
                    effect = Effect.CREATOR.createFromParcel(parcel)
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Passes flags through unchanged, so the nested objects are written with the same flags as
        // this one.
        condition.writeToParcel(out, flags)
        effect.writeToParcel(out, flags)
    }

}
