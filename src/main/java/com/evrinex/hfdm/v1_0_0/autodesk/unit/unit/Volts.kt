package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Volt

/**
 * An SI named derived unit of electric potential difference, represented symbolically by [Volt] and
 * defined mathematically as the '[Watts] per [Amperes]'.
 *
 * Abstract Expression: W * A^-1
 */
object Volts :
    UnitDefinition(
        id = "autodesk.unit.unit:volts-1.0.0",
        name = "Volts",
        symbols = setOf(Volt,),
        displayNames = mapOf(
            "fr-fr" to "Volts",
            "de-de" to "Volt",
            "pl-pl" to "Volty",
            "es-es" to "Voltios",
            "ru-ru" to "Вольты",
            "en-gb" to "Volts",
            "ja-jp" to "ボルト",
            "zh-cn" to "伏特",
            "cs-cz" to "Volty",
            "zh-tw" to "伏特",
            "ko-kr" to "볼트",
            "pt-br" to "Volts",
            "it-it" to "Volt",
            "en-us" to "Volts",

            ),
        definition = mapOf(
            Watts to 1,
            Amperes to -1
        ),
        unitSystem = UnitSystem.Metric
    )
