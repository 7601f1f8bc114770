/*
 * Holds the navigation arguments for the issues master-detail screen as one immutable value. It
 * converts them to and from the two key-value containers used to pass them between destinations: a
 * Bundle and a SavedStateHandle. Each of the fifteen properties is written under a key spelled
 * exactly like the property name, and each reader looks up that same literal key, so a writer and
 * its matching reader must be changed together when a property is added or renamed. Every reader
 * falls back to the constructor's default for an absent key, so a partly filled container still
 * yields a complete object. The Bundle pair and the SavedStateHandle pair do not call each other.
 */
package com.ixlebex.android.issues.masterdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.references.ReferenceType
import java.io.Serializable

/**
 * Most properties default to null or false. The exceptions are referenceType, which is non-null
 * and defaults to ISSUE, and allowRemoveReference, the only Boolean that defaults to true. The
 * readers below repeat these defaults by hand, so changing a default here also means changing it
 * in fromBundle and fromSavedStateHandle.
 */
data class IssuesMasterDetailFragmentArgs(
        val applyFilter: String? = null,
        val overdue: Boolean = false,
        val projectUid: String? = null,
        val projectName: String? = null,
        val issueUid: String? = null,
        val isCreate: Boolean = false,
        val referenceOtherId: String? = null,
        val formUid: String? = null,
        val formTypeUid: String? = null,
        val referenceType: ReferenceType = ReferenceType.ISSUE,
        val isIssueActivityContained: Boolean = false,
        val openedFromPlacement: Boolean = false,
        val allowRemoveReference: Boolean = true,
        val filterElements: Array<NestedElement>? = null,
        val deeplinkUid: String? = null
) : NavArgs {
    /**
     * Writes every property, including null strings, so each key is present in the result. This is
     * why a round trip through fromBundle gives back null rather than a default for a null string.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("applyFilter", this.applyFilter)
        __result.putBoolean("overdue", this.overdue)
        __result.putString("projectUid", this.projectUid)
        __result.putString("projectName", this.projectName)
        __result.putString("issueUid", this.issueUid)
        __result.putBoolean("isCreate", this.isCreate)
        __result.putString("referenceOtherId", this.referenceOtherId)
        __result.putString("formUid", this.formUid)
        __result.putString("formTypeUid", this.formTypeUid)
        // The test is on the ReferenceType class, not on the value, so every instance takes the
        // same branch. If the class implements neither interface, no "referenceType" key is
        // written, and fromBundle then falls back to ISSUE.
        if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            __result.putParcelable("referenceType", this.referenceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            __result.putSerializable("referenceType", this.referenceType as Serializable)
        }
        __result.putBoolean("isIssueActivityContained", this.isIssueActivityContained)
        __result.putBoolean("openedFromPlacement", this.openedFromPlacement)
        __result.putBoolean("allowRemoveReference", this.allowRemoveReference)
        // putParcelableArray only accepts arrays of Parcelable, so NestedElement must be
        // Parcelable. A null array is stored as a present key with a null value.
        __result.putParcelableArray("filterElements", this.filterElements)
        __result.putString("deeplinkUid", this.deeplinkUid)
        return __result
    }

    /**
     * Stores the same keys as toBundle, but as plain values without type-specific setters. The
     * three Boolean flags and referenceType are non-null here, so this method never stores a null
     * that fromSavedStateHandle would reject.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("applyFilter", this.applyFilter)
        __result.set("overdue", this.overdue)
        __result.set("projectUid", this.projectUid)
        __result.set("projectName", this.projectName)
        __result.set("issueUid", this.issueUid)
        __result.set("isCreate", this.isCreate)
        __result.set("referenceOtherId", this.referenceOtherId)
        __result.set("formUid", this.formUid)
        __result.set("formTypeUid", this.formTypeUid)
        // Uses the same class-level test as toBundle: if ReferenceType implements neither
        // interface, the key is omitted and the reader falls back to ISSUE.
        if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            __result.set("referenceType", this.referenceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            __result.set("referenceType", this.referenceType as Serializable)
        }
        __result.set("isIssueActivityContained", this.isIssueActivityContained)
        __result.set("openedFromPlacement", this.openedFromPlacement)
        __result.set("allowRemoveReference", this.allowRemoveReference)
        // The array is stored as-is. fromSavedStateHandle reads it back as an array of Parcelable
        // and casts each element, building a new array.
        __result.set("filterElements", this.filterElements)
        __result.set("deeplinkUid", this.deeplinkUid)
        return __result
    }

    companion object {
        /**
         * Rebuilds the arguments from a Bundle. Each key is checked with containsKey before it is
         * read, so an absent key gives the default, while a present key holding null gives null
         * for the string properties.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssuesMasterDetailFragmentArgs {
            // Sets the class loader before any read, so that the referenceType and filterElements
            // values can be restored with this app's classes; without it, unparcelling those
            // values can fail to find their classes.
            bundle.setClassLoader(IssuesMasterDetailFragmentArgs::class.java.getClassLoader())
            val __applyFilter : String?
            if (bundle.containsKey("applyFilter")) {
                __applyFilter = bundle.getString("applyFilter")
            } else {
                __applyFilter = null
            }
            val __overdue : Boolean
            if (bundle.containsKey("overdue")) {
                __overdue = bundle.getBoolean("overdue")
            } else {
                __overdue = false
            }
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                __projectUid = bundle.getString("projectUid")
            } else {
                __projectUid = null
            }
            val __projectName : String?
            if (bundle.containsKey("projectName")) {
                __projectName = bundle.getString("projectName")
            } else {
                __projectName = null
            }
            val __issueUid : String?
            if (bundle.containsKey("issueUid")) {
                __issueUid = bundle.getString("issueUid")
            } else {
                __issueUid = null
            }
            val __isCreate : Boolean
            if (bundle.containsKey("isCreate")) {
                __isCreate = bundle.getBoolean("isCreate")
            } else {
                __isCreate = false
            }
            val __referenceOtherId : String?
            if (bundle.containsKey("referenceOtherId")) {
                __referenceOtherId = bundle.getString("referenceOtherId")
            } else {
                __referenceOtherId = null
            }
            val __formUid : String?
            if (bundle.containsKey("formUid")) {
                __formUid = bundle.getString("formUid")
            } else {
                __formUid = null
            }
            val __formTypeUid : String?
            if (bundle.containsKey("formTypeUid")) {
                __formTypeUid = bundle.getString("formTypeUid")
            } else {
                __formTypeUid = null
            }
            val __referenceType : ReferenceType?
            if (bundle.containsKey("referenceType")) {
                // The UnsupportedOperationException is reachable only when ReferenceType
                // implements neither interface. In that case toBundle never writes this key, so
                // only a Bundle built elsewhere can get here.
                if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                    // bundle.get returns an untyped value, so a value of another type under this
                    // key fails at this cast with a ClassCastException.
                    __referenceType = bundle.get("referenceType") as ReferenceType?
                } else {
                    throw UnsupportedOperationException(ReferenceType::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null is rejected instead of being replaced by ISSUE. An absent key is
                // fine, but an explicitly null value is an error.
                if (__referenceType == null) {
                    throw IllegalArgumentException("Argument \"referenceType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __referenceType = ReferenceType.ISSUE
            }
            val __isIssueActivityContained : Boolean
            if (bundle.containsKey("isIssueActivityContained")) {
                __isIssueActivityContained = bundle.getBoolean("isIssueActivityContained")
            } else {
                __isIssueActivityContained = false
            }
            val __openedFromPlacement : Boolean
            if (bundle.containsKey("openedFromPlacement")) {
                __openedFromPlacement = bundle.getBoolean("openedFromPlacement")
            } else {
                __openedFromPlacement = false
            }
            val __allowRemoveReference : Boolean
            if (bundle.containsKey("allowRemoveReference")) {
                __allowRemoveReference = bundle.getBoolean("allowRemoveReference")
            } else {
                // This is the only Boolean whose missing-key default is true, matching the
                // constructor.
                __allowRemoveReference = true
            }
            val __filterElements : Array<NestedElement>?
            if (bundle.containsKey("filterElements")) {
                // The Parcelable array is copied into a list, each element is cast, and the list
                // is turned into a new Array<NestedElement>. For example, three stored elements
                // produce a fresh three-element array. A stored null stays null, and any element
                // that is not a NestedElement throws ClassCastException.
                __filterElements = bundle.getParcelableArray("filterElements")?.map {
                    it as NestedElement
                }?.toTypedArray()
            } else {
                __filterElements = null
            }
            val __deeplinkUid : String?
            if (bundle.containsKey("deeplinkUid")) {
                __deeplinkUid = bundle.getString("deeplinkUid")
            } else {
                __deeplinkUid = null
            }
            // With an empty Bundle, every branch above takes its default, so the result equals the
            // default-constructed object: strings and filterElements null, overdue false,
            // referenceType ISSUE, allowRemoveReference true.
            return IssuesMasterDetailFragmentArgs(
            applyFilter = __applyFilter,
            overdue = __overdue,
            projectUid = __projectUid,
            projectName = __projectName,
            issueUid = __issueUid,
            isCreate = __isCreate,
            referenceOtherId = __referenceOtherId,
            formUid = __formUid,
            formTypeUid = __formTypeUid,
            referenceType = __referenceType,
            isIssueActivityContained = __isIssueActivityContained,
            openedFromPlacement = __openedFromPlacement,
            allowRemoveReference = __allowRemoveReference,
            filterElements = __filterElements,
            deeplinkUid = __deeplinkUid
            )
        }

        /**
         * Rebuilds the arguments from a SavedStateHandle, with the same keys and defaults as
         * fromBundle. Unlike fromBundle, it does not set a class loader. Also unlike fromBundle, a
         * Boolean key that is present but holds null throws IllegalArgumentException, because the
         * handle returns the stored value unchanged instead of a primitive default.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IssuesMasterDetailFragmentArgs {
            val __applyFilter : String?
            if (savedStateHandle.contains("applyFilter")) {
                __applyFilter = savedStateHandle.get<String?>("applyFilter")
            } else {
                __applyFilter = null
            }
            val __overdue : Boolean?
            if (savedStateHandle.contains("overdue")) {
                // For example, "overdue" stored as null makes contains true and get null, so this
                // throws. With no "overdue" key at all, the value becomes false.
                __overdue = savedStateHandle.get<Boolean?>("overdue")
                if (__overdue == null) {
                    throw IllegalArgumentException("Argument \"overdue\" of type boolean does not support null values")
                }
            } else {
                __overdue = false
            }
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                __projectUid = savedStateHandle.get<String?>("projectUid")
            } else {
                __projectUid = null
            }
            val __projectName : String?
            if (savedStateHandle.contains("projectName")) {
                __projectName = savedStateHandle.get<String?>("projectName")
            } else {
                __projectName = null
            }
            val __issueUid : String?
            if (savedStateHandle.contains("issueUid")) {
                __issueUid = savedStateHandle.get<String?>("issueUid")
            } else {
                __issueUid = null
            }
            val __isCreate : Boolean?
            if (savedStateHandle.contains("isCreate")) {
                __isCreate = savedStateHandle.get<Boolean?>("isCreate")
                if (__isCreate == null) {
                    throw IllegalArgumentException("Argument \"isCreate\" of type boolean does not support null values")
                }
            } else {
                __isCreate = false
            }
            val __referenceOtherId : String?
            if (savedStateHandle.contains("referenceOtherId")) {
                __referenceOtherId = savedStateHandle.get<String?>("referenceOtherId")
            } else {
                __referenceOtherId = null
            }
            val __formUid : String?
            if (savedStateHandle.contains("formUid")) {
                __formUid = savedStateHandle.get<String?>("formUid")
            } else {
                __formUid = null
            }
            val __formTypeUid : String?
            if (savedStateHandle.contains("formTypeUid")) {
                __formTypeUid = savedStateHandle.get<String?>("formTypeUid")
            } else {
                __formTypeUid = null
            }
            val __referenceType : ReferenceType?
            if (savedStateHandle.contains("referenceType")) {
                // This is the same class-level test as in fromBundle. It decides whether the type
                // can be read at all, and it gives the same result on every call.
                if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                    __referenceType = savedStateHandle.get<ReferenceType?>("referenceType")
                } else {
                    throw UnsupportedOperationException(ReferenceType::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // As in fromBundle, a key that is present but null is rejected, while a missing
                // key falls back to ISSUE.
                if (__referenceType == null) {
                    throw IllegalArgumentException("Argument \"referenceType\" is marked as non-null but was passed a null value")
                }
            } else {
                __referenceType = ReferenceType.ISSUE
            }
            val __isIssueActivityContained : Boolean?
            if (savedStateHandle.contains("isIssueActivityContained")) {
                __isIssueActivityContained = savedStateHandle.get<Boolean?>("isIssueActivityContained")
                if (__isIssueActivityContained == null) {
                    throw IllegalArgumentException("Argument \"isIssueActivityContained\" of type boolean does not support null values")
                }
            } else {
                __isIssueActivityContained = false
            }
            val __openedFromPlacement : Boolean?
            if (savedStateHandle.contains("openedFromPlacement")) {
                __openedFromPlacement = savedStateHandle.get<Boolean?>("openedFromPlacement")
                if (__openedFromPlacement == null) {
                    throw IllegalArgumentException("Argument \"openedFromPlacement\" of type boolean does not support null values")
                }
            } else {
                __openedFromPlacement = false
            }
            val __allowRemoveReference : Boolean?
            if (savedStateHandle.contains("allowRemoveReference")) {
                // A null stored here throws rather than becoming true. Only a missing key gets the
                // true default.
                __allowRemoveReference = savedStateHandle.get<Boolean?>("allowRemoveReference")
                if (__allowRemoveReference == null) {
                    throw IllegalArgumentException("Argument \"allowRemoveReference\" of type boolean does not support null values")
                }
            } else {
                __allowRemoveReference = true
            }
            val __filterElements : Array<NestedElement>?
            if (savedStateHandle.contains("filterElements")) {
                // Reads the value as an array of Parcelable, matching what a Bundle-style source
                // would hold, and then casts each element into a new Array<NestedElement>. A
                // stored null stays null.
                __filterElements =
                        savedStateHandle.get<Array<Parcelable>?>("filterElements")?.map {
                            it as NestedElement
                        }?.toTypedArray()
            } else {
                __filterElements = null
            }
            val __deeplinkUid : String?
            if (savedStateHandle.contains("deeplinkUid")) {
                __deeplinkUid = savedStateHandle.get<String?>("deeplinkUid")
            } else {
                __deeplinkUid = null
            }
            // As in fromBundle, a handle with none of the keys yields an object equal to the
            // default-constructed one.
            return IssuesMasterDetailFragmentArgs(
            applyFilter = __applyFilter,
            overdue = __overdue,
            projectUid = __projectUid,
            projectName = __projectName,
            issueUid = __issueUid,
            isCreate = __isCreate,
            referenceOtherId = __referenceOtherId,
            formUid = __formUid,
            formTypeUid = __formTypeUid,
            referenceType = __referenceType,
            isIssueActivityContained = __isIssueActivityContained,
            openedFromPlacement = __openedFromPlacement,
            allowRemoveReference = __allowRemoveReference,
            filterElements = __filterElements,
            deeplinkUid = __deeplinkUid
            )
        }
    }
}
