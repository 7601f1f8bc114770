package com.ixlebex.android.navigation

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Contains a uid if an error occurred during deep link navigation, then
 * pass a NavigationRequest as a Parcelable to the ProjectListActivity,
 * so it can continue the deep link navigation.
 *
 * @param projectUid Project uid.
 * @param type Type.
 * @param intent Intent to continue the navigation with.
 */
data class NavigationRequest(
    val projectUid: String,
    val type: Type,
    val intent: Intent,
) : Parcelable
{
    // Type parcels itself by constant name. Renaming a constant makes valueOf throw when a parcel
    // holding the old name is read.
    enum class Type() : Parcelable {
        NAVIGATION_ERROR,
        PROJECT_REFRESH,
        NEW_PROJECT;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order of uid, type name and intent must match the read order in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectUid)
        type.writeToParcel(parcel, flags)
        parcel.writeParcelable(intent, flags)
    }

    companion object CREATOR : Parcelable.Creator<NavigationRequest> {
        /**
         * A null uid or intent in the parcel throws here instead of producing a partial request.
         */
        override fun createFromParcel(parcel: Parcel): NavigationRequest {
            return NavigationRequest(
                parcel.readString()!!,
                Type.createFromParcel(parcel),
                parcel.readParcelable(NavigationRequest::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<NavigationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
