package com.ixlebex.android.listeners

import android.widget.SeekBar

/**
 * SeekBar listener whose callbacks all default to doing nothing, so an implementation overrides
 * only the ones it needs.
 */
interface OnSeekBarChangeListenerAdapter : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
