/*
 * Holds the navigation arguments for the form instance screen: two required uid strings and an
 * optional FormReferenceData. toBundle and toSavedStateHandle write them under fixed keys, and
 * fromBundle and fromSavedStateHandle read them back. The keys "type_uid", "instance_uid" and
 * "form_reference_data" must match across these four methods and attachArguments, or reads will
 * fail. Reading throws IllegalArgumentException when a uid key is absent or holds null, while a
 * missing reference key simply yields null. How FormReferenceData is stored depends on whether it
 * implements Parcelable or Serializable.
 */
package com.ixlebex.android.fieldreports.instanceV2

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.ixlebex.android.components.forms.FormReferenceData

import java.io.Serializable

/**
 * Both uids are required on every read path, and formReferenceData defaults to null so callers can
 * leave it out.
 */
data class FormInstanceFragmentArgs(
    val typeUid: String,
    val instanceUid: String,
    val formReferenceData: FormReferenceData? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("type_uid", this.typeUid)
        result.putString("instance_uid", this.instanceUid)
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable. A class implementing neither is not written at all, and the read side then
        // returns null for it.
        if(Parcelable::class.java.isAssignableFrom(FormReferenceData::class.java)) {
            // A null formReferenceData is still written, so the key exists with a null value and
            // reads back as null instead of throwing.
            result.putParcelable("form_reference_data", this.formReferenceData as Parcelable?)
        } else if(Serializable::class.java.isAssignableFrom(FormReferenceData::class.java)) {
            result.putSerializable("form_reference_data",
                this.formReferenceData as Serializable?
            )
        }

        return result
    }

    /**
     * Builds a new handle with the same keys and storage choice as toBundle, so
     * fromSavedStateHandle can read it back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["type_uid"] = this.typeUid
        result["instance_uid"] = this.instanceUid
        if(Parcelable::class.java.isAssignableFrom(FormReferenceData::class.java)) {
            result["form_reference_data"] = this.formReferenceData as Parcelable?
        } else if(Serializable::class.java.isAssignableFrom(FormReferenceData::class.java)) {
            result["form_reference_data"] = this.formReferenceData as Serializable?
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormInstanceFragmentArgs {
            // The class loader is set before any read so that a Parcelable FormReferenceData can
            // be unmarshalled with this app's classes.
            bundle.classLoader = FormInstanceFragmentArgs::class.java.classLoader
            val typeUid: String?
            if(bundle.containsKey("type_uid")) {
                typeUid = bundle.getString("type_uid")
                if(typeUid == null) {
                    throw IllegalArgumentException("Argument \"type_uid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type_uid\" is missing and does not have an android:defaultValue")
            }

            val instanceUid: String?
            if(bundle.containsKey("instance_uid")) {
                instanceUid = bundle.getString("instance_uid")
                if(instanceUid == null) {
                    throw IllegalArgumentException("Argument \"instance_uid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"instance_uid\" is missing and does not have an android:defaultValue")
            }

            var formReferenceData: FormReferenceData?
            if(bundle.containsKey("form_reference_data")) {
                // This guard runs only when the key is present, and it never throws while
                // FormReferenceData implements either interface.
                if(!Parcelable::class.java.isAssignableFrom(FormReferenceData::class.java) && !Serializable::class.java.isAssignableFrom(FormReferenceData::class.java)) {
                    throw UnsupportedOperationException(FormReferenceData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // bundle.get returns whatever object was stored, and the cast throws
                // ClassCastException if some other type sits under this key.
                formReferenceData = bundle.get("form_reference_data") as FormReferenceData?
            } else {
                formReferenceData = null
            }

            return FormInstanceFragmentArgs(typeUid, instanceUid, formReferenceData)
        }

        /**
         * Applies the same checks and error cases as fromBundle, but reads from a
         * SavedStateHandle, such as one given to a ViewModel.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FormInstanceFragmentArgs {
            val typeUid: String?
            if(savedStateHandle.contains("type_uid")) {
                typeUid = savedStateHandle["type_uid"]
                if(typeUid == null) {
                    throw IllegalArgumentException("Argument \"type_uid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type_uid\" is missing and does not have an android:defaultValue")
            }

            val instanceUid: String?
            if(savedStateHandle.contains("instance_uid")) {
                instanceUid = savedStateHandle["instance_uid"]
                if(instanceUid == null) {
                    throw IllegalArgumentException("Argument \"instance_uid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"instance_uid\" is missing and does not have an android:defaultValue")
            }

            var formReferenceData: FormReferenceData?
            if(savedStateHandle.contains("form_reference_data")) {
                if(!Parcelable::class.java.isAssignableFrom(FormReferenceData::class.java) && !Serializable::class.java.isAssignableFrom(FormReferenceData::class.java)) {
                    throw UnsupportedOperationException(FormReferenceData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                formReferenceData = savedStateHandle["form_reference_data"]
            } else {
                formReferenceData = null
            }

            return FormInstanceFragmentArgs(typeUid, instanceUid, formReferenceData)
        }
    }
}
