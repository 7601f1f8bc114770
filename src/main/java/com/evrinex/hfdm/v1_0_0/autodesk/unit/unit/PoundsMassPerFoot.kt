/*
 * Defines pounds mass per foot, a mass-per-length unit, as a UnitDefinition singleton with its
 * uri, localized names, imperial system and two symbols.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbMassPerFt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbmPerFt

/**
 * The type PoundsMass to 1, Feet to -1 divides mass by length. It shares Feet with
 * PoundsForcePerFoot, differs only in the numerator unit, and passes no base of its own.
 */
object PoundsMassPerFoot : UnitDefinition(
    uri = "autodesk.unit.unit:poundsMassPerFoot-1.0.0", name = "Pounds mass per foot", localizedNames = mapOf(
        "fr-fr" to "Livres-masse par pied",
        "de-de" to "Pound-mass pro Fuß",
        "pl-pl" to "Funty-masy na stopę",
        "es-es" to "Libras masa por pie",
        "ru-ru" to "Фунт-масса на фут",
        "en-gb" to "Pounds mass per foot",
        "ja-jp" to "質量ポンド/フィート",
        "zh-cn" to "磅质量/英尺",
        "cs-cz" to "Libry – objem na stopu",
        "zh-tw" to "磅質量/英尺",
        "ko-kr" to "피트당 파운드 질량",
        "pt-br" to "Libras-massa por pé",
        "it-it" to "Libbre-massa per piede",
        "en-us" to "Pounds mass per foot"
    ), unitSystem = UnitSystem.Imperial, symbols = setOf(
        LbmPerFt,
        LbMassPerFt
    ), type = mapOf(PoundsMass to 1, Feet to -1)
)
