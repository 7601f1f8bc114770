/*
 * Helper extensions for fragments and navigation back stack entries. They create child fragments
 * through the child fragment manager's factory, merge extra arguments into a fragment's bundle,
 * and read a boolean resource for master-detail layouts. They also pass results between
 * destinations through a back stack entry's SavedStateHandle: setResult writes a value under a
 * key, and the fragment, LiveData and Compose readers consume it and then clear or remove that
 * key. The last two functions show or hide the host activity's toolbar.
 */
package com.ixlebex.android.components.extensions

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.alloy.R
import com.ixlebex.android.components.R.bool
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

inline fun <reified T : Fragment> Fragment.instantiate(klass: KClass<*>): T {
    // The cast is unchecked, so a wrong T fails only at the call site; the non-null assertion
    // throws when the class has no class loader.
    return childFragmentManager.fragmentFactory.instantiate(klass.java.classLoader!!, klass.java.name) as T
}

/**
 * Extension function for easily adding arguments to the fragment's argument [Bundle].
 */
inline fun <reified T : Fragment> Fragment.addArguments(additionalArgs: Bundle.() -> Unit): T = this.also {
    // When the fragment has no arguments, a new bundle is attached first, so the extra values
    // always land in the fragment's own arguments; putAll replaces existing keys with the same
    // name.
    val existingArgs = arguments ?: Bundle().also { arguments = it }
    Bundle().apply { additionalArgs() }
            .let { fragmentArgs -> existingArgs.putAll(fragmentArgs) }
} as T

fun Fragment.instantiateFacade(
        klass: KClass<*>
): Fragment = childFragmentManager.fragmentFactory.instantiate(klass.java.classLoader!!, klass.java.name)

val Fragment.isMasterDetailSplit: Boolean get() {
    // Returns false while the fragment is detached and has no context.
    return context?.resources?.getBoolean(bool.is_master_detail_split) ?: false
}

fun <T> Fragment.handleNavigationResult(
    key: String,
    handleOnce: Boolean = false,
    action: (T) -> Unit
) {
    // Does nothing when the controller has no current entry; observation is bound to the view
    // lifecycle, so it must be called once the view exists.
    findNavController().currentBackStackEntry?.handleNavigationResult(
        viewLifecycleOwner,
        key,
        handleOnce,
        action
    )
}

/**
 * Helper function to collect navigation result data using Kotlin Flows.
 * This extension function allows to pass a [NavController] from where it'll collect navigation
 * result data.
 * */
fun <T> Fragment.collectNavigationResult(
    key: String,
    initialValue: T? = null,
    navController: NavController? = findNavController(),
    action: (T) -> Unit
) {
    // A null controller or missing entry makes the coroutine finish without collecting anything.
    viewLifecycleOwner.lifecycleScope.launch {
        navController?.currentBackStackEntry?.let { backStackEntry ->
            backStackEntry.savedStateHandle.getStateFlow(key, initialValue)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .mapNotNull { it }
                .collect {
                    action(it)
                    // Setting the key to null after handling stops a restarted collection from
                    // acting on the same result twice; mapNotNull skips the null values.
                    backStackEntry.savedStateHandle[key] = null
                }
        }
    }
}

fun <T> NavBackStackEntry.handleNavigationResult(
    lifecycleOwner: LifecycleOwner,
    key: String,
    handleOnce: Boolean,
    action: (T) -> Unit
) {
    // Removing the key after the action keeps a later observer from receiving the same result
    // again.
    savedStateHandle.getLiveData<T>(key).observe(lifecycleOwner) {
        action(it)
        savedStateHandle.remove<T>(key)

        if (!handleOnce) {
            handleNavigationResult(lifecycleOwner, key, handleOnce, action)
        }
    }
}

@Composable
fun <T> NavBackStackEntry.HandleResult(
    key: String,
    resultHandler: (T) -> Unit
) {
    savedStateHandle.getLiveData<T>(key).observeAsState().value?.let { result ->
        savedStateHandle[key] = null
        resultHandler(result)
    }
}

fun <T> NavBackStackEntry.setResult(result: T, key: String) {
    savedStateHandle[key] = result
}

fun Fragment.ensureParentToolbarIsVisible() {
    // A null activity or a missing toolbar skips the change; the check avoids setting a visibility
    // that is already in place.
    if (activity?.findViewById<AlloyToolbar>(R.id.toolbar)?.visibility != View.VISIBLE) {
        activity?.findViewById<AlloyToolbar>(R.id.toolbar)?.visibility = View.VISIBLE
    }
}

fun Fragment.ensureParentToolbarIsHidden() {
    if (activity?.findViewById<AlloyToolbar>(R.id.toolbar)?.visibility != View.GONE) {
        activity?.findViewById<AlloyToolbar>(R.id.toolbar)?.visibility = View.GONE
    }
}
