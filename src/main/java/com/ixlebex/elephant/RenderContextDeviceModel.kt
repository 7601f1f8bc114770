package com.ixlebex.elephant

import android.os.Build
import java.util.Locale

// Device name: the model alone if it already starts with the manufacturer, otherwise "manufacturer model".
internal object RenderContextDeviceModel: () -> String {
    /**
     * The case-insensitive check uses Locale.ROOT, but the result keeps the original case.
     * Manufacturer "abc" with model "ABC 1" gives "ABC 1", and model "Z2" gives "abc Z2". An empty
     * manufacturer always matches.
     */
    override fun invoke() = Build.MANUFACTURER.lowercase(Locale.ROOT).let { manufacturer ->
        Build.MODEL.lowercase(Locale.ROOT).let { model ->
            if (model.startsWith(manufacturer)) {
                Build.MODEL
            } else {
                "${Build.MANUFACTURER} ${Build.MODEL}"
            }
        }
    }
}
