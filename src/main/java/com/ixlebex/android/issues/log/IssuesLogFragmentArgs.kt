/*
 * Carries the navigation arguments of the issues log screen and turns them into a Bundle or a
 * SavedStateHandle and back again. Each property is stored under a key equal to its own name, so
 * toBundle pairs with fromBundle and toSavedStateHandle pairs with fromSavedStateHandle. When a
 * key is absent, the readers fall back to the same defaults the constructor declares. Both readers
 * reject a null referenceType, and the SavedStateHandle reader also rejects a present but null
 * Boolean. On the way back, filterElements is rebuilt one element at a time as a NestedElement
 * array.
 */
package com.ixlebex.android.issues.log

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.references.ReferenceType
import java.io.Serializable

/**
 * Because this is a data class, equals and hashCode compare filterElements by array identity, not
 * by content. Two args with equal-looking filter arrays are therefore unequal unless they share
 * the same array instance.
 */
data class IssuesLogFragmentArgs(
        val applyFilter: String? = null,
        val overdue: Boolean = false,
        val projectUid: String? = null,
        val issueUid: String? = null,
        val isCreate: Boolean = false,
        val referenceOtherId: String? = null,
        val formUid: String? = null,
        val formTypeUid: String? = null,
        val referenceType: ReferenceType = ReferenceType.ISSUE,
        val isIssueActivityContained: Boolean = false,
        val openedFromPlacement: Boolean = false,
        val allowRemoveReference: Boolean = true,
        val filterElements: Array<NestedElement>? = null
) : NavArgs {
    /**
     * Writes every key, null strings included, so a present key holding null reads back as null in
     * fromBundle. The one exception is referenceType, which is written only when its class passes
     * one of the two type checks below.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("applyFilter", this.applyFilter)
        result.putBoolean("overdue", this.overdue)
        result.putString("projectUid", this.projectUid)
        result.putString("issueUid", this.issueUid)
        result.putBoolean("isCreate", this.isCreate)
        result.putString("referenceOtherId", this.referenceOtherId)
        result.putString("formUid", this.formUid)
        result.putString("formTypeUid", this.formTypeUid)
        // The runtime check picks the Bundle method that matches ReferenceType's class. If the
        // class is neither Parcelable nor Serializable, no entry is written, and fromBundle then
        // falls back to ReferenceType.ISSUE.
        if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            result.putParcelable("referenceType", this.referenceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            result.putSerializable("referenceType", this.referenceType as Serializable)
        }

        result.putBoolean("isIssueActivityContained", this.isIssueActivityContained)
        result.putBoolean("openedFromPlacement", this.openedFromPlacement)
        result.putBoolean("allowRemoveReference", this.allowRemoveReference)
        // The cast only retypes the array so putParcelableArray accepts it. A null filterElements
        // is stored as a present key whose value is null.
        result.putParcelableArray("filterElements", this.filterElements as Array<out Parcelable>?)
        return result
    }

    /**
     * Uses the same keys and the same conditional handling of referenceType as toBundle. Here the
     * values, including the filterElements array itself, are stored as they are, without any
     * conversion.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("applyFilter", this.applyFilter)
        result.set("overdue", this.overdue)
        result.set("projectUid", this.projectUid)
        result.set("issueUid", this.issueUid)
        result.set("isCreate", this.isCreate)
        result.set("referenceOtherId", this.referenceOtherId)
        result.set("formUid", this.formUid)
        result.set("formTypeUid", this.formTypeUid)
        if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            result.set("referenceType", this.referenceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            result.set("referenceType", this.referenceType as Serializable)
        }

        result.set("isIssueActivityContained", this.isIssueActivityContained)
        result.set("openedFromPlacement", this.openedFromPlacement)
        result.set("allowRemoveReference", this.allowRemoveReference)
        result.set("filterElements", this.filterElements)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): IssuesLogFragmentArgs {
            // Unparceling the custom Parcelable entries needs this class's loader. With the
            // default loader, classes such as NestedElement might not be found when the array is
            // read.
            bundle.classLoader = IssuesLogFragmentArgs::class.java.classLoader
            val applyFilter: String?
            if (bundle.containsKey("applyFilter")) {
                applyFilter = bundle.getString("applyFilter")
            } else {
                applyFilter = null
            }

            val overdue: Boolean
            // Bundle.getBoolean returns false when the stored value is not a Boolean. A mistyped
            // entry therefore reads as false, not as this field's default.
            if (bundle.containsKey("overdue")) {
                overdue = bundle.getBoolean("overdue")
            } else {
                overdue = false
            }


            // These fallback values must match the constructor defaults. Changing a default means
            // updating the constructor, this method and fromSavedStateHandle together.
            var projectUid: String? = null
            if (bundle.containsKey("projectUid")) {
                projectUid = bundle.getString("projectUid")
            }
            var issueUid: String? = null
            if (bundle.containsKey("issueUid")) {
                issueUid = bundle.getString("issueUid")
            }
            var isCreate = false
            if (bundle.containsKey("isCreate")) {
                isCreate = bundle.getBoolean("isCreate")
            }

            var referenceOtherId: String? = null
            if (bundle.containsKey("referenceOtherId")) {
                referenceOtherId = bundle.getString("referenceOtherId")
            }
            var formUid: String? = null
            if (bundle.containsKey("formUid")) {
                formUid = bundle.getString("formUid")
            }
            var formTypeUid: String? = null
            if (bundle.containsKey("formTypeUid")) {
                formTypeUid = bundle.getString("formTypeUid")
            }
            val referenceType: ReferenceType
            if (bundle.containsKey("referenceType")) {
                // The check runs only when the key is present, so an absent referenceType never
                // throws here. It simply becomes ISSUE.
                if (!Parcelable::class.java.isAssignableFrom(ReferenceType::class.java) && !Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                    throw UnsupportedOperationException(ReferenceType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A present entry holding null is rejected, because the property cannot be null. A
                // value of another type fails the cast with ClassCastException.
                referenceType = bundle.get("referenceType") as ReferenceType?
                        ?: throw IllegalArgumentException("Argument \"referenceType\" is marked as non-null but was passed a null value.")
            } else {
                referenceType = ReferenceType.ISSUE
            }

            var isIssueActivityContained = false
            if (bundle.containsKey("isIssueActivityContained")) {
                isIssueActivityContained = bundle.getBoolean("isIssueActivityContained")
            }
            var openedFromPlacement = false
            if (bundle.containsKey("openedFromPlacement")) {
                openedFromPlacement = bundle.getBoolean("openedFromPlacement")
            }

            // This is the only Boolean whose default is true. For example, a Bundle without this
            // key gives true, while a Bundle where toBundle stored false gives false.
            var allowRemoveReference = true
            if (bundle.containsKey("allowRemoveReference")) {
                allowRemoveReference = bundle.getBoolean("allowRemoveReference")
            }

            val result: IssuesLogFragmentArgs
            if (bundle.containsKey("filterElements")) {
                // getParcelableArray returns a Parcelable array, and that cannot be cast straight
                // to an Array<NestedElement>. The runtime array types differ.
                val __filterElements = bundle.getParcelableArray("filterElements")
                val __typedFilterElements: Array<NestedElement>?
                if (__filterElements != null) {
                    // Each element is cast on its own and copied into a new NestedElement array.
                    // An element of any other Parcelable type throws ClassCastException.
                    __typedFilterElements = __filterElements.map { it as NestedElement }.toTypedArray()
                } else {
                    __typedFilterElements = null
                }

                result = IssuesLogFragmentArgs(applyFilter, overdue, projectUid, issueUid, isCreate, referenceOtherId, formUid, formTypeUid, referenceType, isIssueActivityContained, openedFromPlacement, allowRemoveReference, __typedFilterElements)
            } else {
                // Leaving out the last argument lets the constructor default of null apply.
                result = IssuesLogFragmentArgs(applyFilter, overdue, projectUid, issueUid, isCreate, referenceOtherId, formUid, formTypeUid, referenceType, isIssueActivityContained, openedFromPlacement, allowRemoveReference)
            }

            return result
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IssuesLogFragmentArgs {
            // Strings may be null, so a present key holding null simply yields null.
            val applyFilter: String? = if (savedStateHandle.contains("applyFilter")) savedStateHandle.get("applyFilter") else null
            // A Boolean key that is present but holds null throws here, since the property is
            // non-nullable. An absent key yields false.
            val overdue: Boolean = if (savedStateHandle.contains("overdue")) savedStateHandle.get<Boolean>("overdue") ?: throw IllegalArgumentException("Argument \"overdue\" of type boolean does not support null values") else false
            val projectUid: String? = if (savedStateHandle.contains("projectUid")) savedStateHandle.get("projectUid") else null
            val issueUid: String? = if (savedStateHandle.contains("issueUid")) savedStateHandle.get("issueUid") else null
            val isCreate: Boolean = if (savedStateHandle.contains("isCreate")) savedStateHandle.get<Boolean>("isCreate") ?: throw IllegalArgumentException("Argument \"isCreate\" of type boolean does not support null values") else false
            val referenceOtherId: String? = if (savedStateHandle.contains("referenceOtherId")) savedStateHandle.get("referenceOtherId") else null
            val formUid: String? = if (savedStateHandle.contains("formUid")) savedStateHandle.get("formUid") else null
            val formTypeUid: String? = if (savedStateHandle.contains("formTypeUid")) savedStateHandle.get("formTypeUid") else null
            val referenceType: ReferenceType
            if (savedStateHandle.contains("referenceType")) {
                if (!Parcelable::class.java.isAssignableFrom(ReferenceType::class.java) && !Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                    throw UnsupportedOperationException(ReferenceType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Mirrors the Bundle path. An absent key gives ISSUE, and a present null value is
                // rejected.
                referenceType = savedStateHandle.get<ReferenceType>("referenceType") ?: throw IllegalArgumentException("Argument \"referenceType\" is marked as non-null but was passed a null value")
            } else {
                referenceType = ReferenceType.ISSUE
            }

            val isIssueActivityContained: Boolean = if (savedStateHandle.contains("isIssueActivityContained")) savedStateHandle.get<Boolean>("isIssueActivityContained") ?: throw IllegalArgumentException("Argument \"isIssueActivityContained\" of type boolean does not support null values") else false
            val openedFromPlacement: Boolean = if (savedStateHandle.contains("openedFromPlacement")) savedStateHandle.get<Boolean>("openedFromPlacement") ?: throw IllegalArgumentException("Argument \"openedFromPlacement\" of type boolean does not support null values") else false

            // An absent key yields true, matching the constructor default. A present null value
            // throws, as with the other Booleans.
            val allowRemoveReference: Boolean = if (savedStateHandle.contains("allowRemoveReference")) savedStateHandle.get<Boolean>("allowRemoveReference") ?: throw IllegalArgumentException("Argument \"allowRemoveReference\" of type boolean does not support null values") else true

            val result: IssuesLogFragmentArgs
            if (savedStateHandle.contains("filterElements")) {
                // toSavedStateHandle stores the NestedElement array directly. This read treats it
                // as a Parcelable array and then re-casts every element below, so both arrays
                // written by toSavedStateHandle and arrays of plain Parcelables are handled the
                // same way.
                val __filterElements = savedStateHandle.get<Array<Parcelable>>("filterElements")
                val __typedFilterElements: Array<NestedElement>?
                if (__filterElements != null) {
                    __typedFilterElements = __filterElements.map { it as NestedElement }.toTypedArray()
                } else {
                    __typedFilterElements = null
                }

                result = IssuesLogFragmentArgs(applyFilter, overdue, projectUid, issueUid, isCreate, referenceOtherId, formUid, formTypeUid, referenceType, isIssueActivityContained, openedFromPlacement, allowRemoveReference, __typedFilterElements)
            } else {
                result = IssuesLogFragmentArgs(applyFilter, overdue, projectUid, issueUid, isCreate, referenceOtherId, formUid, formTypeUid, referenceType, isIssueActivityContained, openedFromPlacement, allowRemoveReference)
            }

            return result
        }
    }
}
