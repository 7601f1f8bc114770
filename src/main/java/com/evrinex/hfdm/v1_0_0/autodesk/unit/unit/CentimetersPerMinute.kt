/*
 * Defines centimetres per minute as a metric speed singleton. It is composed from the Centimeters
 * unit to the power 1 and Minutes to the power -1. It carries the CmPerMin symbol and fourteen
 * locale display names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.CmPerMin

/**
 * The length term references Centimeters rather than Meters with a Centi factor. The prefix
 * scaling therefore comes from that object's own definition. As an example, 30 cm covered in 2
 * minutes reads as 15 in this unit, since the exponents 1 and -1 divide length by time.
 */
public object CentimetersPerMinute : UnitDefinition(
    URL = "autodesk.unit.unit:centimetersPerMinute-1.0.0",
    name = "Centimeters per minute",
    displayNames = mapOf(
        "fr-fr" to "Centimètres par minute",
        "de-de" to "Zentimeter pro Minute",
        "pl-pl" to "Centymetry na minutę",
        "es-es" to "Centímetros por minuto",
        "ru-ru" to "Сантиметры в минуту",
        "en-gb" to "Centimeters per minute",
        "ja-jp" to "センチメートル/分",
        "zh-cn" to "厘米/分",
        "cs-cz" to "Centimetry za minutu",
        "zh-tw" to "公分/分鐘",
        "ko-kr" to "분당 센티미터",
        "pt-br" to "Centímetros por minuto",
        "it-it" to "Centimetri al minuto",
        "en-us" to "Centimeters per minute"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(
        CmPerMin
    ),
    baseUnitExponents = mapOf(
        Centimeters to 1,
        Minutes to -1
    )
)
