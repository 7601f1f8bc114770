/*
 * Carries one picker element as a Parcelable and converts it to and from NestedElementFilterModel,
 * whose id field is called uid. writeToParcel and Creator.createFromParcel must write and read the
 * fields in the same order, with the booleans stored as ints. Any change to the field list has to
 * change both methods together.
 */
package com.ixlebex.android.core.picker

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel

data class NestedElement(
		val id: String? = null,
		val name: String? = null,
		val parent: String? = null,
		val hasChildren: Boolean = false,
		val parentIds: String? = null,
		val autoSelected: Boolean = false
) : Parcelable {

	fun toFilterModel() =
			NestedElementFilterModel(id, name, parent, hasChildren, parentIds, autoSelected)

	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
		writeString(id)
		writeString(name)
		writeString(parent)
		// Booleans are written as 1 or 0, and reading treats any nonzero int as true.
		writeInt(if (hasChildren) 1 else 0)
		writeString(parentIds)
		writeInt(if (autoSelected) 1 else 0)
	}

	class Creator : Parcelable.Creator<NestedElement> {

		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			NestedElement(
					readString(),
					readString(),
					readString(),
					readInt() != 0,
					readString(),
					readInt() != 0
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<NestedElement>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<NestedElement> = Creator()
	}
}

fun NestedElementFilterModel.fromFilterModel(): NestedElement =
		NestedElement(uid, name, parent, hasChildren, parentIds, autoSelected)
