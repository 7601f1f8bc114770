/*
 * Defines meganewton meters, a metric moment unit written as the product of Meganewtons and
 * Meters, the latter imported from the v1_0_0 package.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MNDashM

/**
 * Both exponents are +1, so a 2 MN force acting at 3 m gives 6 in this unit.
 * MeganewtonMetersPerMeter builds on this object, so changes here carry into it.
 */
object MeganewtonMeters : UnitDefinition(
    key = "autodesk.unit.unit:meganewtonMeters-1.0.1",
    label = "Meganewton meters",
    localization = mapOf(
        "fr-fr" to "Méganewton-mètres",
        "de-de" to "Meganewtonmeter",
        "pl-pl" to "Meganiutonometry",
        "es-es" to "Meganewton metros",
        "ru-ru" to "Меганьютон-метры",
        "en-gb" to "Meganewton meters",
        "ja-jp" to "メガニュートン メートル",
        "zh-cn" to "兆牛顿米",
        "cs-cz" to "Meganewtonmetry",
        "zh-tw" to "百萬牛頓公尺",
        "ko-kr" to "메가뉴턴 미터",
        "pt-br" to "Meganewton-metros",
        "it-it" to "Meganewton-metri",
        "en-us" to "Meganewton meters"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(MNDashM),
    components = mapOf(
        Meganewtons to 1,
        Meters to 1
    ),
)
