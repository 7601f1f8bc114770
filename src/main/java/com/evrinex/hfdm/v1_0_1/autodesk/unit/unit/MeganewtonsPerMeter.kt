package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.Meters
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.MNPerM

/**
 * meganewtonsPerMeter v1.0.1
 */
object MeganewtonsPerMeter
    : UnitDefinition(
    id = "autodesk.unit.unit:meganewtonsPerMeter-1.0.1",
    name = "Meganewtons per meter",
    nameTranslations = mapOf(
        "fr-fr" to "Méganewtons par mètre",
        "de-de" to "Meganewton pro Meter",
        "pl-pl" to "Meganiutony na metr",
        "es-es" to "Meganewtons por metro",
        "ru-ru" to "Меганьютоны на метр",
        "en-gb" to "Meganewtons per meter",
        "ja-jp" to "メガニュートン/メートル",
        "zh-cn" to "兆牛顿/米",
        "cs-cz" to "Meganewtony na metr",
        "zh-tw" to "百萬牛頓/公尺",
        "ko-kr" to "미터당 메가뉴턴",
        "pt-br" to "Meganewtons por metro",
        "it-it" to "Meganewton per metro",
        "en-us" to "Meganewtons per meter"
    ),
    system = UnitSystem.Metric,
    symbols = setOf(MNPerM),
    canonicalUnitTerms =  mapOf(
        Meganewtons to 1,
        Meters to -1
    )
)
