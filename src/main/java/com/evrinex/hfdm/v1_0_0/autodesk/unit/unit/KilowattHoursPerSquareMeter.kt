/*
 * Defines kilowatt hours per square meter as a quotient: kilowatt hours at power 1 over square
 * meters at power -1, in the metric system with one symbol and fourteen localized names.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.KWhPerMSup2

/**
 * Both terms are written with the fully qualified v1_0_1 package, so this definition depends on
 * the KilowattHours and SquareMeters objects there, not on the KilowattHours defined in this
 * package; editing the local one leaves this unit as it is. The -1 power puts square meters in the
 * denominator.
 */
object KilowattHoursPerSquareMeter : UnitDefinition(
    id = "autodesk.unit.unit:kilowattHoursPerSquareMeter-1.0.0",
    name = "Kilowatt hours per square meter",
    names = mapOf(
        "fr-fr" to "Kilowatt-heures par mètre carré",
        "de-de" to "Kilowattstunden pro Quadratmeter",
        "pl-pl" to "Kilowatogodziny na metr kwadratowy",
        "es-es" to "Kilovatio-hora por metro cuadrado",
        "ru-ru" to "Киловатт в час на квадратный метр",
        "en-gb" to "Kilowatt hours per square meter",
        "ja-jp" to "キロワット時/平方メートル",
        "zh-cn" to "千瓦时/平方米",
        "cs-cz" to "Kilowatt hodiny na metr čtvereční",
        "zh-tw" to "千瓦小時/平方公尺",
        "ko-kr" to "제곱 미터당 킬로와트 시간",
        "pt-br" to "Quilowatt-hora por metro quadrado",
        "it-it" to "Kilowattora per metro quadrato",
        "en-us" to "Kilowatt hours per square meter"
    ),
    unitSystem = UnitSystem.Metric,
    symbols = setOf(KWhPerMSup2),
    terms = mapOf(
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.KilowattHours to 1,
        com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters to -1
    )
)
