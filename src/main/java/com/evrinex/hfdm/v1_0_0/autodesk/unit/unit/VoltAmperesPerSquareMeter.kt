/*
 * Declares volt amperes per square meter as a metric UnitDefinition that divides volt amperes by
 * square meters.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.VAPerMSup2

/**
 * Like the per-square-foot unit, it reaches across by fully qualified name to the v1_0_1
 * VoltAmperes and SquareMeters objects, at powers 1 and -1. Edits to those objects, not to
 * VoltAmperes in this package, therefore shape this unit.
 */
object VoltAmperesPerSquareMeter : UnitDefinition(
    id = "autodesk.unit.unit:voltAmperesPerSquareMeter-1.0.0",
    name = "Volt amperes per square meter",
    localizedNames = mapOf("fr-fr" to "Volt-ampères par mètre carré", "de-de" to "Voltampere pro Quadratmeter", "pl-pl" to "Woltoampery na metr kwadratowy", "es-es" to "Voltio amperios por metro cuadrado", "ru-ru" to "Вольт-амперы на квадратный метр", "en-gb" to "Volt amperes per square meter", "ja-jp" to "ボルト アンペア/平方メートル", "zh-cn" to "伏安/平方米", "cs-cz" to "Voltampér na metr čtvereční", "zh-tw" to "伏特安培/平方公尺", "ko-kr" to "평방 미터당 볼트 암페어", "pt-br" to "Ampères de volts por metro quadrado", "it-it" to "Volt-ampere per metro quadrato", "en-us" to "Volt amperes per square meter"),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        VAPerMSup2,
    ),
    baseUnits = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.VoltAmperes to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1,
    ),
)
