/*
 * Turns picker events into a callback that receives the chosen element's id, or null when the
 * selection is cleared. Each call makes a new subscription, and the caller must keep the returned
 * Disposable to stop it. A generic overload passes that id through a creator function first.
 */
package com.ixlebex.android.forms.ext

import com.ixlebex.android.components.picker.NestedElementsPicker
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import io.reactivex.disposables.Disposable
import timber.log.Timber

fun NestedElementsPickerEvents.listenForSelection(selected: (String?) -> Unit): Disposable {
    // Events other than a finished selection or a finished clear are ignored. An error is logged,
    // and it ends the stream.
    return events.subscribe(
        { event ->
            when (event) {
                is NestedElementsPicker.NestedElementsSelectionEvents.OnSelectionFinished -> {
                    // A finished selection that has no element also reports null.
                    selected(event.nestedElement?.id)
                }
                is NestedElementsPicker.NestedElementsSelectionEvents.OnClearFinished -> {
                    selected(null)
                }
                else -> Unit
            }
        },
        { throwable ->
            Timber.e(throwable)
        }
    )
}

/**
 * Maps the selected id through [creator] before passing the result to [selected].
 */
fun <T> NestedElementsPickerEvents.listenForSelection(
    selected: (T?) -> Unit,
    creator: (id: String) -> T
): Disposable {
    // A null id skips creator, so creator only runs on a real id.
    return listenForSelection { id: String? ->
        selected(id?.let(creator))
    }
}
