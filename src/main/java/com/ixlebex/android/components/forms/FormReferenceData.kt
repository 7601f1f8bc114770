/*
 * Carries a form's parent and reference context between components, in two independent encodings:
 * a Base64 string wrapping kotlinx JSON, and an Android Parcel written field by field. The Parcel
 * path lists fields by hand, so a new field needs matching entries in writeToParcel and
 * createFromParcel, in the same order. decodeFromBase64 expects a string produced by
 * encodeAsBase64.
 */
package com.ixlebex.android.components.forms

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.android.domain.references.ReferrerType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class FormReferenceData constructor(
    val parentUid: String,
    val parentType: String,
    val parentTypeUid: String,
    var isFirstChild: Boolean,
    val isNewlyCreated: Boolean,
    val referrerType: ReferrerType,
    val canEditReference: Boolean = false,
    val referenceSource: ReferenceAnalytics.ReferenceSource,
    var schemaReference: String? = null,
    val locationUid: String? = null
) : Parcelable {

    /**
     * Encode this object as Base64(Json(this)).
     */
    fun encodeAsBase64(): String {
        val json = Json.encodeToString(serializer(), this)
        val bytes = json.toByteArray(Charsets.UTF_8)
        // Base64.DEFAULT wraps long output with line breaks; decodeFromBase64 uses the same flag
        // and accepts them.
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }

    companion object {
        /**
         * Decode a Base64(Json([FormReferenceData])) string into a [FormReferenceData] object.
         */
        fun decodeFromBase64(base64: String): FormReferenceData {
            // Throws IllegalArgumentException on malformed Base64, and Json.decodeFromString below
            // throws on JSON that does not fit this class.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val json = String(bytes, Charsets.UTF_8)
            return Json.decodeFromString(serializer(), json)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FormReferenceData> = object : Parcelable.Creator<FormReferenceData> {
            // Reads must follow writeToParcel's order exactly; each !! throws if that field was
            // written as null, and valueOf throws on an unknown enum name.
            override fun createFromParcel(parcel: Parcel) = FormReferenceData(
                parentUid = parcel.readString()!!,
                parentType = parcel.readString()!!,
                parentTypeUid = parcel.readString()!!,
                isFirstChild = parcel.readInt() != 0,
                isNewlyCreated = parcel.readInt() != 0,
                referrerType = ReferrerType.valueOf(parcel.readString()!!),
                canEditReference = parcel.readInt() != 0,
                referenceSource = ReferenceAnalytics.ReferenceSource.valueOf(parcel.readString()!!),
                schemaReference = parcel.readString(),
                locationUid = parcel.readString()
            )

            override fun newArray(size: Int): Array<FormReferenceData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(parentUid)
            writeString(parentType)
            writeString(parentTypeUid)
            // Booleans travel as 1 or 0 because createFromParcel reads them back as readInt() !=
            // 0.
            writeInt(if (isFirstChild) 1 else 0)
            writeInt(if (isNewlyCreated) 1 else 0)
            writeString(referrerType.name)
            writeInt(if (canEditReference) 1 else 0)
            writeString(referenceSource.name)
            // These nullable fields may be written as null, and readString gives null back for
            // them.
            writeString(schemaReference)
            writeString(locationUid)
        }
    }
}
