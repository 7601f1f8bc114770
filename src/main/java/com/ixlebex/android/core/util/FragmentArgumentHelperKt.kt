package com.ixlebex.android.core.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.pgfoundation.domain.UIDStringConvertible
import kotlin.reflect.KClass

const val PROJECT_UID_KEY = "projectUid"

/**
 * The nav argument key for an uid argument of type [S], which defaults to its simple class name.
 */
val <S : UIDStringConvertible, T : KClass<S>> T.uidArgumentKey: String
    get() = "${simpleName}Key"

/**
 * Adds an uid argument of type [T] to the bundle with the given [key],
 * which defaults to the simple class name of [T].
 */
inline fun <reified T : UIDStringConvertible> Bundle.addUidArgument(
    uid: T,
    key: String = T::class.uidArgumentKey
) {
    // Only uidString is stored. Reading it back needs a createUid that rebuilds T, under the same
    // key.
    putString(key, uid.uidString)
}

/**
 * Required uid argument of type [T] from the fragment's arguments with the given [key].
 *
 * Pass the [createUid] function to create an instance of [T] from a [String].
 *
 * The [key] defaults to the simple class name of [T].
 */
inline fun <reified T : UIDStringConvertible> Fragment.uidArgument(
    crossinline createUid: (String) -> T,
    key: String = T::class.uidArgumentKey
): RequiredArgument<T> =
    RequiredArgument {
        // Throws IllegalStateException when the fragment has no arguments bundle.
        val arguments = requireArguments()
        // The default key comes from T's simple name. A class ProjectUid gives "ProjectUidKey", so
        // addUidArgument and uidArgument agree without an explicit key.
        createUid(arguments.getStringNotNull(key))
    }
