/*
 * Carries fifteen navigation arguments for an issue details screen as one immutable value and
 * converts them to and from a Bundle and a SavedStateHandle. Both writers store each property
 * under a key spelled exactly like the property name, and both readers look up those same keys.
 * When a key is missing, the readers fall back to the constructor defaults. The reference type is
 * stored as Parcelable or Serializable, chosen at run time from its class. The two readers treat a
 * key that is present but null differently: the Bundle reader coerces it, while the
 * SavedStateHandle reader throws for Boolean and ReferenceType keys.
 */
package com.ixlebex.android.issues.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.ixlebex.android.domain.references.ReferenceType
import java.io.Serializable

/**
 * Each default here is repeated by hand in the missing-key branch of both readers. If a default is
 * changed in only one place, an instance built in code will differ from one read back from a
 * container that lacks that key.
 */
data class IssueDetailsFragmentArgs(
    val shouldFinishOnBackPress: Boolean = false,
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
    val openBy: String? = null,
    val typeUid: String? = null,
    val fromDeeplink: Boolean = false,
    val showToolbar: Boolean = true
) : NavArgs {
    /**
     * The suppression covers the casts to Parcelable and Serializable, which the type checker can
     * flag as impossible. Each cast runs only after isAssignableFrom has confirmed it for
     * ReferenceType.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Every Boolean is written even when it equals its default, so a reader always takes the
        // stored value rather than falling back.
        result.putBoolean("shouldFinishOnBackPress", this.shouldFinishOnBackPress)
        // A null String is still written under its key. A reader then sees the key as present and
        // returns the stored null, which matches the null default anyway.
        result.putString("projectUid", this.projectUid)
        result.putString("issueUid", this.issueUid)
        result.putBoolean("isCreate", this.isCreate)
        result.putString("referenceOtherId", this.referenceOtherId)
        result.putString("formUid", this.formUid)
        result.putString("formTypeUid", this.formTypeUid)
        // Parcelable is tested first, so a type that implements both interfaces is parceled. If it
        // implements neither, no referenceType key is written, and fromBundle later yields
        // ReferenceType.ISSUE regardless of the value held here.
        if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            result.putParcelable("referenceType", this.referenceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            result.putSerializable("referenceType", this.referenceType as Serializable)
        }
        result.putBoolean("isIssueActivityContained", this.isIssueActivityContained)
        result.putBoolean("openedFromPlacement", this.openedFromPlacement)
        // This default is true, so writing false explicitly is what keeps a disabled remove option
        // from reverting to enabled when read back.
        result.putBoolean("allowRemoveReference", this.allowRemoveReference)
        result.putString("openBy", this.openBy)
        result.putString("typeUid", this.typeUid)
        result.putBoolean("fromDeeplink", this.fromDeeplink)
        result.putBoolean("showToolbar", this.showToolbar)
        return result
    }

    /**
     * Uses the same keys and the same Parcelable-then-Serializable choice as toBundle, so its
     * output matches what fromSavedStateHandle expects.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("shouldFinishOnBackPress", this.shouldFinishOnBackPress)
        result.set("projectUid", this.projectUid)
        result.set("issueUid", this.issueUid)
        result.set("isCreate", this.isCreate)
        result.set("referenceOtherId", this.referenceOtherId)
        result.set("formUid", this.formUid)
        result.set("formTypeUid", this.formTypeUid)
        // As in toBundle, an unsupported class skips the key, and the reader then substitutes
        // ReferenceType.ISSUE.
        if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            result.set("referenceType", this.referenceType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
            result.set("referenceType", this.referenceType as Serializable)
        }
        result.set("isIssueActivityContained", this.isIssueActivityContained)
        result.set("openedFromPlacement", this.openedFromPlacement)
        result.set("allowRemoveReference", this.allowRemoveReference)
        result.set("openBy", this.openBy)
        result.set("typeUid", this.typeUid)
        result.set("fromDeeplink", this.fromDeeplink)
        result.set("showToolbar", this.showToolbar)
        return result
    }

    companion object {
        /**
         * JvmStatic lets Java callers write IssueDetailsFragmentArgs.fromBundle(bundle) without
         * going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssueDetailsFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable
            // referenceType is rebuilt with this app's classes instead of the platform default
            // loader.
            bundle.classLoader = IssueDetailsFragmentArgs::class.java.classLoader
            val __shouldFinishOnBackPress : Boolean
            if (bundle.containsKey("shouldFinishOnBackPress")) {
                // Bundle.getBoolean returns false when the key holds null or a non-Boolean value,
                // so a present key never falls back to the declared default.
                __shouldFinishOnBackPress = bundle.getBoolean("shouldFinishOnBackPress")
            } else {
                __shouldFinishOnBackPress = false
            }
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                // getString returns null when the stored value is not a String, so a mistyped
                // value reads the same as an absent one.
                __projectUid = bundle.getString("projectUid")
            } else {
                __projectUid = null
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
            val __referenceType : ReferenceType
            if (bundle.containsKey("referenceType")) {
                // This check does not depend on the bundle's contents. It only decides whether a
                // present referenceType key can be read at all; otherwise the reader throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                    // A stored null throws IllegalArgumentException, and a stored value of another
                    // type fails the cast with ClassCastException.
                    __referenceType = bundle.get("referenceType") as ReferenceType?
                            ?: throw IllegalArgumentException("Argument \"referenceType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ReferenceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key yields ISSUE, the same value as the constructor default.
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
                // For example, a bundle mapping allowRemoveReference to null returns false here,
                // not true, because only an absent key selects the true default.
                __allowRemoveReference = bundle.getBoolean("allowRemoveReference")
            } else {
                __allowRemoveReference = true
            }
            val __openBy : String?
            if (bundle.containsKey("openBy")) {
                __openBy = bundle.getString("openBy")
            } else {
                __openBy = null
            }
            val __typeUid : String?
            if (bundle.containsKey("typeUid")) {
                __typeUid = bundle.getString("typeUid")
            } else {
                __typeUid = null
            }
            val __fromDeeplink : Boolean
            if (bundle.containsKey("fromDeeplink")) {
                __fromDeeplink = bundle.getBoolean("fromDeeplink")
            } else {
                __fromDeeplink = false
            }
            val __showToolbar : Boolean
            if (bundle.containsKey("showToolbar")) {
                __showToolbar = bundle.getBoolean("showToolbar")
            } else {
                // showToolbar is one of the two Boolean arguments whose default is true, so an
                // empty bundle produces a visible toolbar.
                __showToolbar = true
            }
            // The arguments are positional and must follow the constructor's parameter order.
            // Swapping two neighbours of the same type, such as formUid and formTypeUid, would
            // still compile but mix up the values.
            return IssueDetailsFragmentArgs(__shouldFinishOnBackPress, __projectUid, __issueUid,
                    __isCreate, __referenceOtherId, __formUid, __formTypeUid, __referenceType,
                    __isIssueActivityContained, __openedFromPlacement, __allowRemoveReference,
                    __openBy, __typeUid, __fromDeeplink, __showToolbar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): IssueDetailsFragmentArgs {
            val __shouldFinishOnBackPress : Boolean?
            if (savedStateHandle.contains("shouldFinishOnBackPress")) {
                // The value is read into a nullable local because the handle may hold a null under
                // a present key. The following check turns that null into an exception.
                __shouldFinishOnBackPress = savedStateHandle["shouldFinishOnBackPress"]
                if (__shouldFinishOnBackPress == null) {
                    throw IllegalArgumentException("Argument \"shouldFinishOnBackPress\" of type boolean does not support null values")
                }
            } else {
                __shouldFinishOnBackPress = false
            }
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                // A present String key holding null yields null, with no exception, since every
                // String argument is nullable.
                __projectUid = savedStateHandle["projectUid"]
            } else {
                __projectUid = null
            }
            val __issueUid : String?
            if (savedStateHandle.contains("issueUid")) {
                __issueUid = savedStateHandle["issueUid"]
            } else {
                __issueUid = null
            }
            val __isCreate : Boolean?
            if (savedStateHandle.contains("isCreate")) {
                __isCreate = savedStateHandle["isCreate"]
                if (__isCreate == null) {
                    throw IllegalArgumentException("Argument \"isCreate\" of type boolean does not support null values")
                }
            } else {
                __isCreate = false
            }
            val __referenceOtherId : String?
            if (savedStateHandle.contains("referenceOtherId")) {
                __referenceOtherId = savedStateHandle["referenceOtherId"]
            } else {
                __referenceOtherId = null
            }
            val __formUid : String?
            if (savedStateHandle.contains("formUid")) {
                __formUid = savedStateHandle["formUid"]
            } else {
                __formUid = null
            }
            val __formTypeUid : String?
            if (savedStateHandle.contains("formTypeUid")) {
                __formTypeUid = savedStateHandle["formTypeUid"]
            } else {
                __formTypeUid = null
            }
            val __referenceType : ReferenceType?
            if (savedStateHandle.contains("referenceType")) {
                if (Parcelable::class.java.isAssignableFrom(ReferenceType::class.java) ||
                        Serializable::class.java.isAssignableFrom(ReferenceType::class.java)) {
                    // A referenceType stored as null is rejected here, whereas an absent key falls
                    // through to ISSUE below.
                    __referenceType = savedStateHandle["referenceType"]
                    if (__referenceType == null) {
                        throw IllegalArgumentException("Argument \"referenceType\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ReferenceType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __referenceType = ReferenceType.ISSUE
            }
            val __isIssueActivityContained : Boolean?
            if (savedStateHandle.contains("isIssueActivityContained")) {
                __isIssueActivityContained = savedStateHandle["isIssueActivityContained"]
                if (__isIssueActivityContained == null) {
                    throw IllegalArgumentException("Argument \"isIssueActivityContained\" of type boolean does not support null values")
                }
            } else {
                __isIssueActivityContained = false
            }
            val __openedFromPlacement : Boolean?
            if (savedStateHandle.contains("openedFromPlacement")) {
                __openedFromPlacement = savedStateHandle["openedFromPlacement"]
                if (__openedFromPlacement == null) {
                    throw IllegalArgumentException("Argument \"openedFromPlacement\" of type boolean does not support null values")
                }
            } else {
                __openedFromPlacement = false
            }
            val __allowRemoveReference : Boolean?
            if (savedStateHandle.contains("allowRemoveReference")) {
                __allowRemoveReference = savedStateHandle["allowRemoveReference"]
                if (__allowRemoveReference == null) {
                    // This branch throws on null rather than substituting true, so a handle
                    // holding null for allowRemoveReference cannot produce an instance. fromBundle
                    // would produce one with false instead.
                    throw IllegalArgumentException("Argument \"allowRemoveReference\" of type boolean does not support null values")
                }
            } else {
                __allowRemoveReference = true
            }
            val __openBy : String?
            if (savedStateHandle.contains("openBy")) {
                __openBy = savedStateHandle["openBy"]
            } else {
                __openBy = null
            }
            val __typeUid : String?
            if (savedStateHandle.contains("typeUid")) {
                __typeUid = savedStateHandle["typeUid"]
            } else {
                __typeUid = null
            }
            val __fromDeeplink : Boolean?
            if (savedStateHandle.contains("fromDeeplink")) {
                __fromDeeplink = savedStateHandle["fromDeeplink"]
                if (__fromDeeplink == null) {
                    throw IllegalArgumentException("Argument \"fromDeeplink\" of type boolean does not support null values")
                }
            } else {
                __fromDeeplink = false
            }
            val __showToolbar : Boolean?
            if (savedStateHandle.contains("showToolbar")) {
                __showToolbar = savedStateHandle["showToolbar"]
                if (__showToolbar == null) {
                    throw IllegalArgumentException("Argument \"showToolbar\" of type boolean does not support null values")
                }
            } else {
                // showToolbar also defaults to true, matching both the constructor and fromBundle.
                __showToolbar = true
            }
            // None of these elvis fallbacks can fire, because each nullable local was either
            // checked non-null or set to a default above. They exist only to satisfy the non-null
            // parameter types and must match the defaults if those are changed.
            return IssueDetailsFragmentArgs(__shouldFinishOnBackPress ?: false, __projectUid,
                    __issueUid, __isCreate ?: false, __referenceOtherId, __formUid, __formTypeUid,
                    __referenceType ?: ReferenceType.ISSUE, __isIssueActivityContained ?: false,
                    __openedFromPlacement ?: false, __allowRemoveReference ?: true, __openBy,
                    __typeUid, __fromDeeplink ?: false, __showToolbar ?: true)
        }
    }
}
