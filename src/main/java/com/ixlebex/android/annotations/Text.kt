/*
 * Text annotation: a Rectangle that holds a string, a size keyword and a border flag. Jackson maps
 * it to JSON under the listed property names, and it travels between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must keep the same field order, and CREATOR
 * rebuilds instances from that stream.
 */
package com.ixlebex.android.annotations

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.R
import com.ixlebex.android.annotationdetail.AnnotationDetailEditToolbarVisitable
import com.ixlebex.android.annotationdetail.AnnotationDetailEditToolbarVisitor
import com.ixlebex.android.extensions.readStringNotNull
import com.ixlebex.android.io.json.datetime.DateJson

class Text : Rectangle, Parcelable, AnnotationDetailEditToolbarVisitable {

    /**
     * A null value after deserialization is turned back into an empty string by postInit, and
     * isValid rejects an empty value.
     */
    @JsonProperty("string")
    var string: String? = ""

    /**
     * The no-arg constructor sets this to TEXT_SIZE_MEDIUM, but the parcel path can restore null.
     */
    @JsonProperty("text_size")
    var textSize: String? = null

    @JsonProperty("bordered")
    var bordered = false

    constructor() {
        type = "text"
        drawType = "draw_type_text"
        textSize = TEXT_SIZE_MEDIUM
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one makes the annotation invalid.
     */
    override fun isValid(): Boolean {
        return !TextUtils.isEmpty(string)
    }

    override fun postInit() {
        super.postInit()
        if (string == null) {
            string = ""
        }
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return if (specifyPublished && isPublished) R.plurals.annotation_description_master_text
        else R.plurals.annotation_description_text
    }

    /**
     * Delegating to this() first sets the defaults. Type and textSize are then overwritten from
     * the parcel, while drawType keeps "draw_type_text".
     */
    constructor(parcel: Parcel) : this() {
        uid = parcel.readStringNotNull()
        projectUid = parcel.readStringNotNull()
        sheetUid = parcel.readStringNotNull()
        createdByEmail = parcel.readStringNotNull()
        visibility = parcel.readStringNotNull()
        color = parcel.readString()
        type = parcel.readStringNotNull()
        // Arguments are evaluated left to right, so the floats are read as left, top, right,
        // bottom, the order they were written.
        frame = RectF(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
        initZoom = parcel.readFloat()
        createdAt = DateJson(parcel.readLong())
        string = parcel.readString()
        // Any non-zero byte means true, matching the 1 or 0 written by writeToParcel.
        bordered = parcel.readByte().toInt() != 0
        textSize = parcel.readString()
    }

    /**
     * Frame and createdAt.timeInMillis must be non-null here, since the !! calls throw otherwise.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(projectUid)
        parcel.writeString(sheetUid)
        parcel.writeString(createdByEmail)
        parcel.writeString(visibility)
        parcel.writeString(color)
        parcel.writeString(type)
        parcel.writeFloat(frame!!.left)
        parcel.writeFloat(frame!!.top)
        parcel.writeFloat(frame!!.right)
        parcel.writeFloat(frame!!.bottom)
        parcel.writeFloat(initZoom)
        parcel.writeLong(createdAt.timeInMillis!!)
        parcel.writeString(string)
        parcel.writeByte((if (bordered) 1 else 0).toByte())
        parcel.writeString(textSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val TAG: String = Text::class.java.simpleName

        const val TEXT_SIZE_LARGE = "large"
        const val TEXT_SIZE_MEDIUM = "medium"
        const val TEXT_SIZE_SMALL = "small"
        const val TEXT_SIZE_XSMALL = "xsmall"

        internal val TEXT_SIZES = arrayOf(
                TEXT_SIZE_LARGE, TEXT_SIZE_MEDIUM, TEXT_SIZE_SMALL, TEXT_SIZE_XSMALL
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Text> = object : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text {
                return Text(parcel)
            }

            override fun newArray(size: Int): Array<Text?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Passing this selects the Text-specific visit overload.
     */
    override fun accept(visitor: AnnotationDetailEditToolbarVisitor) {
        visitor.visit(this)
    }
}
