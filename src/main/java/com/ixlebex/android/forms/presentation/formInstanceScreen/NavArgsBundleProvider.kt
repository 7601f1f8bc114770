/*
 * Supplies the fragment's arguments bundle when called, never returning null.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class NavArgsBundleProvider(
    private val thisNavArgs: Fragment
) : Lambda<Bundle>(0), Function0<Bundle> {

    override fun invoke(): Bundle {
        // The bundle is read at each call rather than at construction, so arguments set after this
        // object exists are seen; with none set, IllegalStateException is thrown.
        return thisNavArgs.arguments
            ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
    }
}
