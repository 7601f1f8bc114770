package com.ixlebex.android.components.attachments.viewer.view.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * This [NestedScrollConnection] is created to consume the horizontal scrolling.
 * We are overriding [onPreFling] to consume all available horizontal velocity, leaving
 * the vertical velocity (y) unconsumed.
 * Similarly we are overriding [onPreScroll] to consume all available horizontal scroll available to us.
 */
private val HorizontalScrollConsumer = object : NestedScrollConnection {
    override suspend fun onPreFling(available: Velocity): Velocity {
        return available.copy(y = 0f)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // ignore vertical scrolling
        return available.copy(y = 0f)
    }
}

internal fun View.setFullScreen(enabled: Boolean, fullScreenState: MutableState<Boolean>) {
    // Throws NullPointerException when no Activity is found in this view's context chain, for
    // example under an application context.
    val activity = context.getActivity()!!
    val window: Window = activity.window
    val windowInsetsController = WindowCompat.getInsetsController(window, this)
    // Configure the behavior of the hidden system bars
    windowInsetsController.systemBarsBehavior =
        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

    val type = WindowInsetsCompat.Type.systemBars()
    if (enabled) {
        // Hide the system bars.
        windowInsetsController.hide(type)
    } else {
        // Show the system bars.
        windowInsetsController.show(type)
    }
    // Layout stops fitting the system windows only while full screen, so content fills the space
    // of the hidden bars.
    WindowCompat.setDecorFitsSystemWindows(window, enabled.not())
    // The state is written after the window change, so observers react to the new window state.
    fullScreenState.value = enabled
}

/**
 * Unwraps nested ContextWrappers recursively until an Activity is found; returns null when the
 * innermost context is not one.
 */
internal fun Context.getActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}

@Composable
internal fun LifecycleOwner.observeActiveState(): State<Boolean> {
    // Starts false. Because addObserver replays events up to the owner's current state, the value
    // updates as soon as the observer is registered.
    val state = rememberSaveable { mutableStateOf(false) }

    // Keyed on the owner: a new owner disposes the old observer before registering a new one.
    DisposableEffect(this) {
        // True only for ON_RESUME; ON_PAUSE targets STARTED, so the value turns false there.
        val observer = LifecycleEventObserver { _, event ->
            state.value = event.targetState == Lifecycle.State.RESUMED
        }

        this@observeActiveState.lifecycle.addObserver(observer)
        onDispose {
            this@observeActiveState.lifecycle.removeObserver(observer)
        }
    }

    return state
}
