/*
 * Holds the display and analytics data for one push operation so it can travel between Android
 * components as a Parcelable. The secondary constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR rebuilds items through that constructor. Strings,
 * booleans as ints, the id and the analytics category name go in as primitives, while
 * EntityNavigation goes in as a Serializable value.
 */
package com.ixlebex.android.push.tasks

import android.os.Parcel
import android.os.Parcelable
import com.evrinex.analyticslib.OperationType
import java.io.Serializable
import com.ixlebex.pgfoundation.domain.models.push.PushOperationEntityType

class UploadItem(
    val sheetUid: String?,
    val projectUid: String,
    val description: String,
    val failed: Boolean,
    val running: Boolean,
    val id: Long,
    val sheetName: String? = null,
    val projectName: String? = null,
    val operationUid: String,
    val errorMessage: String? = null,
    val analyticsCategory: OperationType,
    val analyticsServiceOwner: String,
    val entityNavigation: EntityNavigation = EntityNavigation.NonNavigatable
) : Parcelable {

    /**
     * Reads must match writeToParcel field for field, since a Parcel has no field names. Any
     * nonzero int becomes true. The !! asserts throw if a non-null field comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        OperationType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readValue(UploadItem::class.java.classLoader) as EntityNavigation
    )

    companion object {
        // @JvmField makes CREATOR a plain static field, where Android looks for a Parcelable's
        // creator.
        @JvmField
        val CREATOR: Parcelable.Creator<UploadItem> = object : Parcelable.Creator<UploadItem> {
            override fun createFromParcel(parcel: Parcel): UploadItem {
                return UploadItem(parcel)
            }

            override fun newArray(size: Int): Array<UploadItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sheetUid)
        parcel.writeString(projectUid)
        parcel.writeString(description)
        parcel.writeInt(if (failed) 1 else 0)
        parcel.writeInt(if (running) 1 else 0)
        parcel.writeLong(id)
        parcel.writeString(sheetName)
        parcel.writeString(projectName)
        parcel.writeString(operationUid)
        parcel.writeString(errorMessage)
        // Only the enum constant's name is stored, and the constructor restores it with valueOf,
        // which throws if no constant has that name.
        parcel.writeString(analyticsCategory.name)
        parcel.writeString(analyticsServiceOwner)
        // writeValue stores the sealed class through Serializable, and the constructor casts the
        // result of readValue back to EntityNavigation.
        parcel.writeValue(entityNavigation)
    }

    override fun describeContents(): Int {
        return 0
    }

    sealed class EntityNavigation : Serializable {
        object NonNavigatable : EntityNavigation() {
            /**
             * Returns the existing singleton on deserialization, so no second NonNavigatable
             * instance appears and identity checks on the object still hold.
             */
            private fun readResolve(): Any = NonNavigatable
        }
        data class Navigatable(
            val entityType: PushOperationEntityType
        ) : EntityNavigation()
    }

}
