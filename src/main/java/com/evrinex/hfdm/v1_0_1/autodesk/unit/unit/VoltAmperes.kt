/*
 * Defines the volt ampere as a metric unit formed as the product of Volts from this package and
 * Amperes from the 1.0.0 set.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Amperes
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.VA

/**
 * Volts is itself Watts over Amperes, so the Amperes exponents cancel through the chain. That
 * leaves this unit dimensionally equal to Watts, while it stays a separate definition with its own
 * VA symbol.
 */
object VoltAmperes : UnitDefinition(
    id = "autodesk.unit.unit:voltAmperes-1.0.1",
    displayName = "Volt amperes",
    name = mapOf("fr-fr" to "Volts-ampères", "de-de" to "Volt-Ampere", "pl-pl" to "Woltoampery",
                  "es-es" to "Voltio amperios", "ru-ru" to "Вольт-амперы", "en-gb" to "Volt amperes",
                  "ja-jp" to "ボルト アンペア", "zh-cn" to "伏安", "cs-cz" to "Voltampéry",
                  "zh-tw" to "伏特安培", "ko-kr" to "볼트 암페어", "pt-br" to "Volt-ampères",
                  "it-it" to "Volt-ampere", "en-us" to "Volt amperes"),
    unitSystem = UnitSystem.Metric,
    applicablePrecisions = setOf(VA),
    baseComposition = mapOf(Volts to 1, Amperes to 1)
)
