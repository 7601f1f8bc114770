/*
 * Hosts a Fragment of the given class inside Compose by putting a FragmentContainerView in an
 * AndroidView and driving it through the parent fragment's child FragmentManager. The container's
 * view id comes from the composition key hash, so if the manager already holds a fragment under
 * that id, it is reused instead of created again. A DisposableEffect adds the fragment when it
 * enters, hands it to the latest callback, and removes it when the manager or target class changes
 * or the composable leaves composition.
 */
package com.ixlebex.assets.utils

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KClass

@OptIn(ExperimentalComposeUiApi::class)
@Composable
inline fun <reified T : Fragment> FragmentComposable(
    parentFragment: Fragment,
    targetFragment: KClass<T>,
    modifier: Modifier = Modifier,
    arguments: Bundle = Bundle.EMPTY,
    noinline updateCallback: (T) -> Unit = {},
) {
    val currentUpdateCallback by rememberUpdatedState(updateCallback)
    // The key hash is used both as the container's view id and, as a string, as the fragment tag,
    // so the same call site finds its own fragment again.
    val key = currentCompositeKeyHash
    val view = LocalView.current
    // Keyed on the host view, so a new host view gets a fresh manager lookup and container.
    val fragmentManager = remember(view) { parentFragment.childFragmentManager }
    val context = LocalContext.current
    val containerView = remember(view) { FragmentContainerView(context) }

    AndroidView(
        factory = { containerView.apply { id = key } },
        modifier = modifier
            .fillMaxSize()
            .pointerInteropFilter {
                // Asks ancestor views not to intercept touches so gestures reach the fragment's
                // views, and returning false leaves the event unconsumed by Compose.
                containerView.requestDisallowInterceptTouchEvent(true)
                false
            },
    )

    /**
     * Remove the Fragment when [fragmentManager] or [targetFragment] changes.
     */
    DisposableEffect(fragmentManager, targetFragment) {
        var removeEvenIfStateIsSaved = false
        // The lookup depends on the factory having already set the container id to the key.
        val fragment = fragmentManager.findFragmentById(containerView.id) ?: run {
            parentFragment.childFragmentManager.fragmentFactory
                .instantiate(
                    targetFragment.java.classLoader!!,
                    targetFragment.java.name,
                ).apply {
                    this.arguments = arguments
                }.also { fragment ->
                    val ft = fragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .add(containerView, fragment, key.toString())

                    // Once state is saved, commitNow throws, so the add allows state loss and
                    // flags the fragment for forced removal until it reaches onStart.
                    if (fragmentManager.isStateSaved) {
                        removeEvenIfStateIsSaved = true
                        fragment.lifecycle.addObserver(
                            object : DefaultLifecycleObserver {
                                override fun onStart(owner: LifecycleOwner) {
                                    removeEvenIfStateIsSaved = false
                                    fragment.lifecycle.removeObserver(this)
                                }
                            },
                        )
                        ft.commitNowAllowingStateLoss()
                    } else {
                        ft.commitNow()
                    }
                }
        }

        fragmentManager.onContainerAvailable(containerView)
        // The callback is read through rememberUpdatedState, so the latest lambda runs without
        // restarting the effect.
        currentUpdateCallback(fragment as T)

        onDispose {
            // A fragment added after state was saved and not yet started is removed with state
            // loss allowed; otherwise removal is skipped while state is saved.
            if (removeEvenIfStateIsSaved) {
                fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitNowAllowingStateLoss()
            } else if (!fragmentManager.isStateSaved) {
                fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitNow()
            }
        }
    }
}
