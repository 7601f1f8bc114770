/*
 * Defines one imperial unit by dividing the composite PoundForceFeet by Feet, with two symbols and
 * labels in fourteen locales.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForceDashFtPerFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfDashFtPerFt

/**
 * Feet appears at power 1 inside PoundForceFeet and at -1 here, and the map keeps that nested form
 * instead of listing PoundsForce alone. The symbols list LbfDashFtPerFt first, the reverse of the
 * order used in PoundForceFeet.
 */
public object PoundForceFeetPerFoot : UnitDefinition(
    id = "autodesk.unit.unit:poundForceFeetPerFoot-1.0.1",
    label = "Pound force feet per foot",
    labels = mapOf(
        "fr-fr" to "Livre-force pieds par pied",
        "de-de" to "Kraftpfund-Fuß pro Fuß",
        "pl-pl" to "Funt-siła-stopy na stopę",
        "es-es" to "Libra fuerza pies por pie",
        "ru-ru" to "Фунт-сила-футы на фут",
        "en-gb" to "Pound force feet per foot",
        "ja-jp" to "重量ポンド フィート/フィート",
        "zh-cn" to "磅力英尺/英尺",
        "cs-cz" to "Libry – síla stopy na stopu",
        "zh-tw" to "磅力英尺/英尺",
        "ko-kr" to "피트당 파운드 하중 피트",
        "pt-br" to "Libra-força pés por pé",
        "it-it" to "Libbra-forza piedi per piede",
        "en-us" to "Pound force feet per foot",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        LbfDashFtPerFt,
        LbForceDashFtPerFt,
    ),
    units = mapOf(
        PoundForceFeet to 1,
        Feet to -1,
    ),
)
