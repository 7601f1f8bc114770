/*
 * Shows each emitted photo count as text; the next button is visible only for counts above zero,
 * otherwise GONE.
 */
package com.ixlebex.android.camera.ui.fragments

import android.view.View
import com.ixlebex.alloy.widget.AlloyTextView
import kotlinx.coroutines.flow.FlowCollector

class PhotoCountCollector(
    private val photoCountText: AlloyTextView,
    private val fragment: CameraFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        photoCountText.text = value.toString()
        fragment.binding.nextButton.visibility = if (value > 0) View.VISIBLE else View.GONE
    }
}
