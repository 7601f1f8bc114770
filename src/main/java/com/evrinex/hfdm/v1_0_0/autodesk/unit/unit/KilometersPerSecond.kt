/*
 * Defines kilometers per second as a singleton metric UnitDefinition composed from the Kilometers
 * and Seconds objects of this package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KmPerS

/**
 * Exponent +1 puts Kilometers in the numerator and -1 puts Seconds in the denominator, giving
 * km/s. KilometersPerSecondSquared builds on this object.
 */
object KilometersPerSecond :
    UnitDefinition(
        conceptId = "autodesk.unit.unit:kilometersPerSecond-1.0.0",
        baseName = "Kilometers per second",
        i18nBaseNames = mapOf("fr-fr" to "Kilomètres par seconde", "de-de" to "Kilometer pro Sekunde", "pl-pl" to "Kilometry na sekundę", "es-es" to "Kilómetros por segundo", "ru-ru" to "Километры в секунду", "en-gb" to "Kilometers per second", "ja-jp" to "キロメートル/秒", "zh-cn" to "千米/秒", "cs-cz" to "Kilometry za sekundu", "zh-tw" to "公里/秒", "ko-kr" to "초당 킬로미터", "pt-br" to "Quilômetros por segundo", "it-it" to "Chilometri al secondo", "en-us" to "Kilometers per second"),
        unitSystem = UnitSystem.Metric,
        abbreviationDefs = setOf(KmPerS),
        compositionDef = mapOf(Kilometers to +1, Seconds to -1)
    )
