/*
 * Defines the imperial unit pounds force per foot as a singleton UnitDefinition. It carries a
 * versioned uri, names for each locale, two symbols and a dimension built from other unit objects
 * in this package.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbForcePerFt
import com.evrinex.hfdm.v1_0_0.autodesk.unit.symbol.LbfPerFt

/**
 * The type map reads as exponents, PoundsForce to the power 1 times Feet to the power -1, so the
 * unit is force divided by length. No base is passed, so the UnitDefinition default applies.
 */
object PoundsForcePerFoot : UnitDefinition(
    uri = "autodesk.unit.unit:poundsForcePerFoot-1.0.0", name = "Pounds force per foot", localizedNames = mapOf(
        "fr-fr" to "Livres-force par pied",
        "de-de" to "Kraftpfund pro Fuß",
        "pl-pl" to "Funty-siły na stopę",
        "es-es" to "Libras fuerza por pie",
        "ru-ru" to "Фунт-сила на фут",
        "en-gb" to "Pounds force per foot",
        "ja-jp" to "重量ポンド/フィート",
        "zh-cn" to "磅力/英尺",
        "cs-cz" to "Libry – síla na stopu",
        "zh-tw" to "磅力/英尺",
        "ko-kr" to "피트당 파운드 하중",
        "pt-br" to "Libras-força por pé",
        "it-it" to "Libbre-forza per piede",
        "en-us" to "Pounds force per foot"
    ), unitSystem = UnitSystem.Imperial, symbols = setOf(
        LbForcePerFt,
        LbfPerFt
    ), type = mapOf(PoundsForce to 1, Feet to -1)
)
