/*
 * Defines one imperial force unit as pound mass times standard gravity, with two symbols and
 * localized labels.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbForce
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.Lbf

/**
 * PoundsMass and StandardGravity both come from this package at power 1. PoundForceFeet and
 * PoundsForcePerCubicFoot reference this object in their own units maps.
 */
public object PoundsForce : UnitDefinition(
    id = "autodesk.unit.unit:poundsForce-1.0.1",
    label = "Pounds force",
    labels = mapOf(
        "fr-fr" to "Livres-force",
        "de-de" to "Kraftpfund",
        "pl-pl" to "Funty-siły",
        "es-es" to "Libras fuerza",
        "ru-ru" to "Фунт-сила",
        "en-gb" to "Pounds force",
        "ja-jp" to "重量ポンド",
        "zh-cn" to "磅力",
        "cs-cz" to "Libry – síla",
        "zh-tw" to "磅力",
        "ko-kr" to "파운드 하중",
        "pt-br" to "Libras-força",
        "it-it" to "Libbre-forza",
        "en-us" to "Pounds force",
    ),
    unitSystem = UnitSystem.Imperial,
    symbols = setOf(
        Lbf,
        LbForce,
    ),
    units = mapOf(
        PoundsMass to 1,
        StandardGravity to 1,
    ),
)
