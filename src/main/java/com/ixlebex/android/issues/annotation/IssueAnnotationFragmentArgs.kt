/*
 * Holds the single required navigation argument `projectUid` and moves it in and out of a `Bundle`
 * or a `SavedStateHandle` under the key "projectUid". Both readers throw
 * `IllegalArgumentException` when the key is absent, and also when it maps to null. The writers
 * store whatever value the instance holds.
 */
package com.ixlebex.android.issues.annotation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class IssueAnnotationFragmentArgs(
    val projectUid: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("projectUid", this.projectUid)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("projectUid", this.projectUid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IssueAnnotationFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(IssueAnnotationFragmentArgs::class.java.classLoader)
            // The local is nullable because `getString` may return null. After the null check it
            // is smart-cast to `String` for the constructor.
            val __projectUid : String?
            if (bundle.containsKey("projectUid")) {
                __projectUid = bundle.getString("projectUid")
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            return IssueAnnotationFragmentArgs(__projectUid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
            IssueAnnotationFragmentArgs {
            val __projectUid : String?
            if (savedStateHandle.contains("projectUid")) {
                // The value is read as `String?`. A stored value of another type fails the cast
                // here instead of in the null check.
                __projectUid = savedStateHandle["projectUid"]
                if (__projectUid == null) {
                    throw IllegalArgumentException("Argument \"projectUid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"projectUid\" is missing and does not have an android:defaultValue")
            }
            return IssueAnnotationFragmentArgs(__projectUid)
        }
    }
}
