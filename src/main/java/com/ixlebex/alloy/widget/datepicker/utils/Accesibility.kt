/*
 * View extensions that change accessibility output: one installs a delegate that strips collection
 * info from the view's node, and the other sets the view's live-region mode.
 */
package com.ixlebex.alloy.widget.datepicker.utils

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

//========= Accesibility ==========
internal fun View.removeAccessibilityNodeInfo() {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Cleared after the default setup so that super cannot fill it back in.
                info.setCollectionInfo(null)
            }
        }
    )
}

internal fun View.addAccessibilityLiveRegion(mode: Int) = ViewCompat.setAccessibilityLiveRegion(this, mode)
