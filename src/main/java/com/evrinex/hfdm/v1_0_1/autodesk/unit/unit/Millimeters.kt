/*
 * Defines millimeters as a Metric UnitDefinition formed by the Milli prefix on meters, with one
 * symbol and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Mm

/**
 * Meters comes from the v1_0_0 package. With Milli to 1, Meters to 1 and no trailing scale, the
 * size is set only by the prefix, whereas Miles needs an explicit 1760.0.
 */
object Millimeters : UnitDefinition(
    "autodesk.unit.unit:millimeters-1.0.1",
    "Millimeters",
    mapOf(
        "fr-fr" to "Millimètres",
        "de-de" to "Millimeter",
        "pl-pl" to "Milimetry",
        "es-es" to "Milímetros",
        "ru-ru" to "Миллиметры",
        "en-gb" to "Millimeters",
        "ja-jp" to "ミリメートル",
        "zh-cn" to "毫米",
        "cs-cz" to "Milimetry",
        "zh-tw" to "公釐",
        "ko-kr" to "밀리미터",
        "pt-br" to "Milímetros",
        "it-it" to "Millimetri",
        "en-us" to "Millimeters",
    ),
    UnitSystem.Metric,
    setOf(Mm),
    mapOf(Milli to 1),
    mapOf(Meters to 1)
)
