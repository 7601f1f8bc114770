/*
 * A list row for one annotation under a multi-touch point. It carries an icon, a colour, title and
 * subtitle, the annotation's uid, and an optional punch drawable model. It is Parcelable so a list
 * of these can travel in fragment arguments. Clicks are routed through a visitor.
 */
package com.ixlebex.android.overlappingannotations

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.ixlebex.android.extensions.readStringNotNull
import com.ixlebex.android.listitem.IconWithTitleSubtitleItem
import com.ixlebex.android.listitem.ListItemClickVisitor
import com.ixlebex.android.views.PunchViewModel

class MultiTouchItem(
    @DrawableRes
    override val iconRes: Int,
    @ColorInt
    override val iconColorInt: Int,
    override val title: String,
    override val subtitle: String,
    val annotationUid: String,
    val punchDrawableModel: PunchViewModel? = null
) : IconWithTitleSubtitleItem, Parcelable {

    /**
     * Double dispatch lets the visitor pick its MultiTouchItem-specific overload.
     */
    override fun accept(clickVisitor: ListItemClickVisitor) {
        clickVisitor.visit(this)
    }

    /**
     * The read order must match writeToParcel exactly: two ints, three strings, then the nullable
     * PunchViewModel. Reordering either side corrupts the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readStringNotNull(),
        parcel.readStringNotNull(),
        parcel.readStringNotNull(),
        parcel.readParcelable(PunchViewModel::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconRes)
        parcel.writeInt(iconColorInt)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(annotationUid)
        // A null model is written as a null marker, so the constructor reads it back as null.
        parcel.writeParcelable(punchDrawableModel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the CREATOR name to rebuild items from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MultiTouchItem> {
        override fun createFromParcel(parcel: Parcel): MultiTouchItem {
            return MultiTouchItem(parcel)
        }

        override fun newArray(size: Int): Array<MultiTouchItem?> {
            return arrayOfNulls(size)
        }
    }
}
