/*
 * Defines one imperial unit as the product of PoundsForce and Feet, both resolved from this
 * package, with two symbols and localized labels.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForceDashFt
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbfDashFt

/**
 * Both entries have power 1, so the unit is a force times a length. PoundsForce is itself
 * composite, so this definition nests one derived unit inside another.
 */
public object PoundForceFeet : UnitDefinition(
    id = "autodesk.unit.unit:poundForceFeet-1.0.1",
    label = "Pound force feet",
    labels = mapOf(
        "fr-fr" to "Livre-force pieds",
        "de-de" to "Kraftpfund-Fuß",
        "pl-pl" to "Funt-siła-stopy",
        "es-es" to "Libra fuerza pies",
        "ru-ru" to "Фунт-сила-футы",
        "en-gb" to "Pound force feet",
        "ja-jp" to "重量ポンド フィート",
        "zh-cn" to "磅力英尺",
        "cs-cz" to "Libry – síla stopy",
        "zh-tw" to "磅力英尺",
        "ko-kr" to "파운드 하중 피트",
        "pt-br" to "Libra-força pés",
        "it-it" to "Libbra-forza piedi",
        "en-us" to "Pound force feet",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        LbForceDashFt,
        LbfDashFt,
    ),
    units = mapOf(
        PoundsForce to 1,
        Feet to 1,
    ),
)
