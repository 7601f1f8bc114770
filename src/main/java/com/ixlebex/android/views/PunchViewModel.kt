/*
 * Holds what a punch is drawn from (text, size, status and color) and carries it through Parcels.
 * The parcel constructor reads the fields in the same order that writeToParcel writes them, with
 * size stored by enum name and status by its JSON string. A second constructor takes a status
 * string and derives the color from whether a stamp color is used and from a color id.
 */
package com.ixlebex.android.views

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import com.ixlebex.android.annotations.AnnotationColors
import com.ixlebex.android.extensions.readStringNotNull

/**
 * Model class stores data to be used to draw punch view drawable
 */
data class PunchViewModel(var text: String? = "",
                     var size: PunchView.Size = PunchView.Size.LARGE,
                     var status: Status = Status.OPEN,
                     @ColorInt var color: Int = 0) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        PunchView.Size.valueOf(parcel.readStringNotNull()),
        Status.getStatus(parcel.readStringNotNull()),
        parcel.readInt()) {
    }

    @JvmOverloads
    constructor(status: String,
                text: String?,
                useStampColor: Boolean = true,
                size: PunchView.Size = PunchView.Size.LARGE,
                colorId: String? = null,
                isPublishedMarkup: Boolean = false) : this(
        text,
        size,
        Status.getStatus(status),
        when {
            // Color is chosen in order. Without a stamp color, the non-stamp constant wins even if
            // colorId is set. Otherwise a null or empty colorId gives the removed-stamp constant.
            // Only after both checks is colorId passed to AnnotationColors.
            !useStampColor -> Color.parseColor(Constants.COLOR_TASK_NON_STAMP_BASED)
            colorId.isNullOrEmpty() -> Color.parseColor(Constants.COLOR_REMOVED_STAMP)
            else -> AnnotationColors.getColorValue(colorId!!, isPublishedMarkup)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(size.name)
        parcel.writeString(status.jsonString)
        parcel.writeInt(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PunchViewModel> {
        override fun createFromParcel(parcel: Parcel): PunchViewModel {
            return PunchViewModel(parcel)
        }

        override fun newArray(size: Int): Array<PunchViewModel?> {
            return arrayOfNulls(size)
        }
    }

    object Constants {
        // Default color for non stamp based tasks
        const val COLOR_TASK_NON_STAMP_BASED = "#747474"
        // Default color for tasks/forms that had a stamp but the stamp has been deleted
        const val COLOR_REMOVED_STAMP = "#999999"
    }

    enum class Status(val jsonString: String) {
        OPEN("open"),
        REVIEW("review"),
        PENDING("pending"),
        CLOSED("closed");

        companion object {
            /**
             * Built once from every constant, so each JSON string maps back to its own Status.
             */
            private val jsonToStatus = HashMap<String, Status>().apply { Status.values().forEach { this[it.jsonString] = it } }

            @JvmStatic
            fun getStatus(jsonString: String): Status = jsonToStatus[jsonString]!!
        }
    }
}
