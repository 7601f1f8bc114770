package com.ixlebex.android.core.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import kotlin.reflect.KClass
import timber.log.Timber

fun Fragment.hideKeyboard(clearFocus: Boolean = false, hideFromFallbackView: Boolean = false) {
    requireActivity().hideKeyboard(clearFocus, hideFromFallbackView)
}

/**
 * requireArguments() throws when there are no arguments. A wrong stored type fails the reified
 * cast, and a missing key fails for a non-null T.
 */
inline fun <reified T> Fragment.arg(key: String): T {
    return (requireArguments().get(key)) as T
}

/**
 * Walks up from this [Fragment] through its parent Fragments and returns the first one that is an instance of
 * [ancestor], or null if there is none.  This API is useful if trying to compose Fragments in general and want
 * to be able to search up the **Tree**.
 */
fun <T : Fragment> Fragment.getAncestorByType(ancestor: KClass<T>): Fragment? {
    // The search starts at this Fragment, so a matching fragment returns itself.
    var possibleParent: Fragment? = this

    while (possibleParent != null) {
        if (ancestor.isInstance(possibleParent)) return possibleParent

        possibleParent = possibleParent.parentFragment
    }

    return null
}

fun Fragment.hideChildFragment(child: Fragment) {
    // commit() is asynchronous, so the hide takes effect when the transaction runs.
    this.childFragmentManager.beginTransaction().hide(child).commit()
}

fun Fragment.showChildFragment(child: Fragment) {
    // Before STARTED the show is skipped rather than queued, and the caller must request it again
    // later.
    if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        this.childFragmentManager.beginTransaction().show(child).commit()
    }
}

/**
 * Puts [result] under [key] into the [SavedStateHandle] of the previous back stack entry of this Fragment's
 * NavController.  If this Fragment has no NavController, the failure is only logged.
 */
fun <T> Fragment.setNavigationResult(result: T, key: String) {
        try {
            // findNavController() throws IllegalStateException when there is no NavController. If
            // there is no previous entry, the result is dropped silently.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
        } catch (e: IllegalStateException) {
            Timber.v(
                e,
                """
            Called setNavigationResult(...) on a Fragment ($this) that doesn't have a NavController. Probably using legacy Events to 
            communicate the results back to the call-site. Consider reworking the call-site to use Nav Component.
            """
            )
        }
}
