/*
 * Defines centimetres as a metric singleton built from Meters to the power 1, scaled by the Centi
 * prefix factor to the power 1. Localized names and the symbol Cm are attached.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Centi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.Cm

/**
 * baseUnitFactors applies the prefix separately from the dimension in baseUnitExponents. The
 * dimension stays plain length while Centi supplies the scale. Other units here, such as
 * CentimetersPerMinute and the higher powers, are defined on top of this object, so editing it
 * alters them too.
 */
public object Centimeters : UnitDefinition(
    URL = "autodesk.unit.unit:centimeters-1.0.0",
    name = "Centimeters",
    displayNames = mapOf(
        "fr-fr" to "Centimètres",
        "de-de" to "Zentimeter",
        "pl-pl" to "Centymetry",
        "es-es" to "Centímetros",
        "ru-ru" to "Сантиметры",
        "en-gb" to "Centimeters",
        "ja-jp" to "センチメートル",
        "zh-cn" to "厘米",
        "cs-cz" to "Centimetry",
        "zh-tw" to "公分",
        "ko-kr" to "센티미터",
        "pt-br" to "Centímetros",
        "it-it" to "Centimetri",
        "en-us" to "Centimeters"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        Cm
    ),
    baseUnitExponents = mapOf(
        Meters to 1
    ),
    baseUnitFactors = mapOf(
        Centi to 1
    )
)
