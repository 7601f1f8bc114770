/*
 * Carries the candidate user ids and the preselected user ids for one of two picker variants, and
 * lets either variant be passed inside a Parcel. Each subclass writes each set as a count followed
 * by its strings. Its CREATOR reads them back in exactly that order, so the write and read
 * sequences must always change together. AssigneePicker appends a close-after-selection flag after
 * both sets, while WatchersPicker writes only the two sets.
 */
package com.ixlebex.android.components.issues.pickers

import android.os.Parcel
import android.os.Parcelable

/**
 * The sealed modifier and private constructor limit subtypes to the two nested classes, so a when
 * over IssuePickerType needs only these two branches.
 */
sealed class IssuePickerType private constructor(
    open val userIds: MutableSet<String>,
    open val selectedUsers: MutableSet<String>
) : Parcelable {
    data class AssigneePicker(
        override val userIds: MutableSet<String>,
        override val selectedUsers: MutableSet<String>,
        val closeAfterSelection: Boolean
    ) : IssuePickerType(userIds, selectedUsers) {

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Parcel layout is: the userIds count, each id, the selectedUsers count, each id, then
            // the flag. For userIds {a, b}, no selection and a true flag, that is 2, a, b, 0, 1.
            parcel.writeInt(userIds.size)
            userIds.forEach { parcel.writeString(it) }
            parcel.writeInt(selectedUsers.size)
            selectedUsers.forEach { parcel.writeString(it) }
            parcel.writeInt(if (closeAfterSelection) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AssigneePicker> {
                override fun createFromParcel(parcel: Parcel): AssigneePicker {
                    val userIdsCount = parcel.readInt()
                    val userIds = mutableSetOf<String>().apply {
                        // The count read just before sets how many strings are consumed. A null
                        // string at this position throws because of the non-null assertion.
                        repeat(userIdsCount) { add(parcel.readString()!!) }
                    }
                    val selectedUsersCount = parcel.readInt()
                    val selectedUsers = mutableSetOf<String>().apply {
                        repeat(selectedUsersCount) { add(parcel.readString()!!) }
                    }
                    // Any nonzero int becomes true, which matches the 1 written for true.
                    val closeAfterSelection = parcel.readInt() != 0
                    return AssigneePicker(userIds, selectedUsers, closeAfterSelection)
                }

                // Array slots start as null, as Parcelable.Creator expects.
                override fun newArray(size: Int): Array<AssigneePicker?> = Array(size) { null }
            }
        }
    }

    data class WatchersPicker(
        override val userIds: MutableSet<String>,
        override val selectedUsers: MutableSet<String>
    ) : IssuePickerType(userIds, selectedUsers) {

        override fun describeContents() = 0

        /**
         * Uses the same count-then-strings layout as AssigneePicker, without the trailing flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(userIds.size)
            userIds.forEach { parcel.writeString(it) }
            parcel.writeInt(selectedUsers.size)
            selectedUsers.forEach { parcel.writeString(it) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WatchersPicker> {
                // Reads in the same order writeToParcel writes: userIds first, then selectedUsers.
                override fun createFromParcel(parcel: Parcel): WatchersPicker {
                    val userIdsCount = parcel.readInt()
                    val userIds = mutableSetOf<String>().apply {
                        repeat(userIdsCount) { add(parcel.readString()!!) }
                    }
                    val selectedUsersCount = parcel.readInt()
                    val selectedUsers = mutableSetOf<String>().apply {
                        repeat(selectedUsersCount) { add(parcel.readString()!!) }
                    }
                    return WatchersPicker(userIds, selectedUsers)
                }

                override fun newArray(size: Int): Array<WatchersPicker?> = Array(size) { null }
            }
        }
    }
}
