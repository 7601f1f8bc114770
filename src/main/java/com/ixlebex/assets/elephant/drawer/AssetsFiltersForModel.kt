/*
 * Puts the assets filters fragment into a Compose drawer by hosting it in a FragmentContainerView
 * added through AndroidView. The generic host makes the container, finds or creates the fragment
 * in the parent's child fragment manager, and hands it to a callback. It removes the fragment when
 * the effect is disposed. The filters entry point supplies the fragment class and its argument
 * bundle.
 */
package com.ixlebex.assets.elephant.drawer

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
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

import com.ixlebex.android.components.navigation.facades.AssetFiltersFacadeArgs
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.assets.R
import com.ixlebex.assets.filters.AssetsFiltersFragment

/**
 * Hosts a fragment of the given class in a [FragmentContainerView], adding it to the parent's
 * child fragment manager and removing it again when it leaves the composition.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun <T: Fragment> LifecycleAwareAndroidFragment(clazz: KClass<out T>, args: Bundle, update: (T) -> Unit, parent: Fragment) {
    // The effect reads the latest callback, so a new lambda on recomposition neither restarts the
    // effect nor leaves a stale one in use.
    val updateCallback by rememberUpdatedState(update)
    // This hash stays the same at the same place in the composition, so it serves as both the
    // container's view id and the fragment tag; a fragment restored into that id is found again
    // below.
    val compositeKeyHash = currentCompositeKeyHash
    val localView = LocalView.current
    val parentFragmentManager = remember(localView) { parent.childFragmentManager }
    val context = LocalContext.current
    // Both the container and the manager are remembered per host view, so a new LocalView gives a
    // new container.
    val containerView = remember(localView) { FragmentContainerView(context) }
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .pointerInteropFilter(onTouchEvent = { event -> containerView.dispatchTouchEvent(event) }),
        factory = { containerView.apply { id = compositeKeyHash } }
    )
    // If the manager or the fragment class changes, the old fragment is removed and a fresh one is
    // looked up or added.
    DisposableEffect(parentFragmentManager, clazz) {
        // Set when the fragment was added after the state was saved, until it has started
        var removeEvenIfStateIsSaved = false
        val fragment =
            parentFragmentManager.findFragmentById(containerView.id) ?: run {
                val childFragmentManager = parent.childFragmentManager
                val factory = childFragmentManager.fragmentFactory
                val fragment = factory.instantiate(
                    clazz.java.classLoader!!,
                    clazz.java.name
                ) as T
                fragment.arguments = args

                val transaction = parentFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(containerView, fragment, compositeKeyHash.toString())
                // commitNow would throw once state is saved, so the add loses state instead. That
                // fragment is not in any saved state, so it may also be removed with state loss
                // until it reaches onStart.
                if (parentFragmentManager.isStateSaved) {
                    removeEvenIfStateIsSaved = true
                    fragment.lifecycle.addObserver(
                        object : DefaultLifecycleObserver {
                            override fun onStart(owner: LifecycleOwner) {
                                removeEvenIfStateIsSaved = false
                                fragment.lifecycle.removeObserver(this)
                            }
                        }
                    )
                    transaction.commitNowAllowingStateLoss()
                } else {
                    transaction.commitNow()
                }
                fragment
            }
        parentFragmentManager.onContainerAvailable(containerView)
        // The callback runs once each time the effect starts, not on every recomposition.
        updateCallback(fragment as T)

        object : DisposableEffectResult {
            override fun dispose() {
                if (removeEvenIfStateIsSaved) {
                    parentFragmentManager.beginTransaction().remove(fragment)
                        .commitNowAllowingStateLoss()
                } else if (!parentFragmentManager.isStateSaved) {
                    parentFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitNow()
                }
            }
        }
    }
}

@Composable
fun AssetsFilterForModel(hostFragment: Fragment) {
    // The update callback does nothing here, and the bundle names the assets navigation
    // destination, keeps the app bar and marks the Elephant viewer as the source.
    LifecycleAwareAndroidFragment(
        AssetsFiltersFragment::class,
        AssetFiltersFacadeArgs(
            R.id.navigation_assets,
            hideAppbar = false,
            sourceFeature = AssetsFeatureSource.ELEPHANT_VIEWER
        ).toBundle(),
        {},
        hostFragment
    )
}
