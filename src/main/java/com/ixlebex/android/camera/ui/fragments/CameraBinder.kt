/*
 * Turns an already inflated camera fragment root view into its generated view binding.
 */
package com.ixlebex.android.camera.ui.fragments

import android.view.View
import com.ixlebex.android.camera.databinding.FragmentCameraBinding

private object CameraBinder : (View) -> FragmentCameraBinding {

    override fun invoke(view: View) = FragmentCameraBinding.bind(view)
}
