/*
 * Toast callback that runs onDimiss only when the AlloyToast was dismissed because its action was
 * tapped. Swipes, timeouts and other dismiss events do nothing.
 */
package com.ixlebex.android.annotations.views

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.ixlebex.alloy.widget.toast.AlloyToast

class V2AnnotationViewFavoriteToolToastCallback(
    private val onDimiss: () -> Unit
): BaseTransientBottomBar.BaseCallback<AlloyToast>() {
    override fun onDismissed(transientBottomBar: AlloyToast?, event: Int) {
        if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
            onDimiss()
        }
    }
}
