/*
 * Defines megawatt hours per square meter as a metric UnitDefinition singleton that is built from
 * other units rather than from base units: its numerator map raises MegawattHours to 1 and
 * SquareMeters to -1, and the -1 matches the "per" in its name.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.MWhPerMSup2
import com.evrinex.hfdm.v1_0_1.autodesk.unit.unit.SquareMeters

/**
 * Initializing this object pulls in MegawattHours and, through that object's numerator, Megawatts
 * as well.
 */
object MegawattHoursPerSquareMeter : UnitDefinition(
    "autodesk.unit.unit:megawattHoursPerSquareMeter-1.0.0",
    "Megawatt hours per square meter",
    mapOf(
        "fr-fr" to "Mégawattheures par mètre carré",
        "de-de" to "Megawattstunden pro Quadratmeter",
        "pl-pl" to "Megawatogodziny na metr kwadratowy",
        "es-es" to "Megavatios/hora por metro cuadrado",
        "ru-ru" to "Мегаватт-час на квадратный метр",
        "en-gb" to "Megawatt hours per square meter",
        "ja-jp" to "メガワット時/平方メートル",
        "zh-cn" to "兆瓦时/平方米",
        "cs-cz" to "Megawatthodiny na metr čtverečný",
        "zh-tw" to "百萬瓦小時/平方公尺",
        "ko-kr" to "제곱 미터당 메가와트 시간",
        "pt-br" to "Megawatt-horas por metro quadrado",
        "it-it" to "Megawattore per metro quadrato",
        "en-us" to "Megawatt hours per square meter",
    ),
    UnitSystem.Metric,
    setOf(MWhPerMSup2),
    numerator = mapOf(
        MegawattHours to 1,
        SquareMeters to -1,
    ),
)
