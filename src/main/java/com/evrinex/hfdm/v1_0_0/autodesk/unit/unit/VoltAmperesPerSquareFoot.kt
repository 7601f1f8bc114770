/*
 * Declares volt amperes per square foot as an imperial UnitDefinition that divides volt amperes by
 * square feet.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.VAPerFtSup2

/**
 * baseUnits names the VoltAmperes and SquareFeet objects by their full path in the v1_0_1 package,
 * not the v1_0_0 package this file lives in, and gives them powers 1 and -1. The per-square-meter
 * unit follows the same pattern but is marked Metric.
 */
object VoltAmperesPerSquareFoot : UnitDefinition(
    id = "autodesk.unit.unit:voltAmperesPerSquareFoot-1.0.0",
    name = "Volt amperes per square foot",
    localizedNames = mapOf("fr-fr" to "Volt-ampères par pied carré", "de-de" to "Voltampere pro Quadratfuß", "pl-pl" to "Woltoampery na stopę kwadratową", "es-es" to "Voltio amperios por pie cuadrado", "ru-ru" to "Вольт-амперы на квадратный фут", "en-gb" to "Volt amperes per square foot", "ja-jp" to "ボルト アンペア/平方フィート", "zh-cn" to "伏安/平方英尺", "cs-cz" to "Voltampér na čtvereční stopu", "zh-tw" to "伏特安培/平方英尺", "ko-kr" to "평방 피트당 볼트 암페어", "pt-br" to "Ampères de volts por pé quadrado", "it-it" to "Volt-ampere per piede quadrato", "en-us" to "Volt amperes per square foot"),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        VAPerFtSup2,
    ),
    baseUnits = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.VoltAmperes to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareFeet to -1,
    ),
)
