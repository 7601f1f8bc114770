/*
 * Dagger factory singleton: get and newInstance each build a new RfiMultipleExportDialogEvents
 * with no arguments, while create returns the object itself.
 */
package com.ixlebex.android.ggrfi.views

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object RfiMultipleExportDialogEvents_Factory : Factory<RfiMultipleExportDialogEvents> {
    override fun get(): RfiMultipleExportDialogEvents {
        return newInstance()
    }

    @JvmStatic
    fun create(): RfiMultipleExportDialogEvents_Factory {
        return this
    }

    @JvmStatic
    fun newInstance(): RfiMultipleExportDialogEvents {
        return RfiMultipleExportDialogEvents()
    }
}
