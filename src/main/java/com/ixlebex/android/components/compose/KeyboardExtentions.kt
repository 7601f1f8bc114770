/*
 * Exposes whether the soft keyboard is visible as Compose state. It does this by listening for
 * global layout passes on the current view and reading the IME visibility from the root window
 * insets each time.
 */
package com.ixlebex.android.components.compose

import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun isKeyboardOpenAsState(): State<Boolean> {
    // remember keeps the same state object across recompositions, and it reads false until the
    // first layout callback fires.
    val keyboardState = remember { mutableStateOf(false) }

    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver

    // Keying the effect on the observer makes the listener move to a new observer if the view's
    // observer changes, and onDispose removes it from the old one.
    DisposableEffect(viewTreeObserver) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val rootView = ViewCompat.getRootWindowInsets(view)
            // When the root insets are null, for example before the view is attached, the keyboard
            // is reported as open.
            keyboardState.value = rootView?.isVisible(WindowInsetsCompat.Type.ime()) ?: true
        }

        viewTreeObserver.addOnGlobalLayoutListener(listener)

        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return keyboardState
}
