/*
 * Plain carrier of one remote feature's display data, made Parcelable so it can be passed between
 * Android components; writeToParcel and CREATOR must keep the same field order.
 */
package com.ixlebex.android.features.whatsnew.contentful

import android.os.Parcel
import android.os.Parcelable

import com.contentful.vault.Asset

data class ContentfulFeature(
        val introducedInVersion: String,
        val title: String,
        val detail: String,
        val featureType: String?,
        val image: Asset?,
        val userFeatureFlag: String?,
        val projectFeatureFlag: String?,
        val analyticsId: String
) : Parcelable {
        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Fields are written in constructor order, and createFromParcel reads them back in exactly
         * this order, so adding or moving a field means changing both.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(introducedInVersion)
                parcel.writeString(title)
                parcel.writeString(detail)
                parcel.writeString(featureType)
                // The image may be null; writeParcelable records the null and readParcelable
                // returns null for it.
                parcel.writeParcelable(image, flags)
                parcel.writeString(userFeatureFlag)
                parcel.writeString(projectFeatureFlag)
                parcel.writeString(analyticsId)
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ContentfulFeature> {
                        // The non-null asserts throw if the parcel lacks introducedInVersion,
                        // title, detail or analyticsId, which writeToParcel always writes from
                        // non-null properties.
                        override fun createFromParcel(parcel: Parcel): ContentfulFeature {
                                return ContentfulFeature(
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString(),
                                        parcel.readParcelable(ContentfulFeature::class.java.classLoader),
                                        parcel.readString(),
                                        parcel.readString(),
                                        parcel.readString()!!
                                )
                        }

                        override fun newArray(size: Int): Array<ContentfulFeature?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
