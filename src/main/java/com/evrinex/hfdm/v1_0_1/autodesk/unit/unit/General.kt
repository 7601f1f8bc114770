/*
 * Declares a dimensionless metric unit made of RatioTo1 to the first power, with fourteen
 * localized display names and no symbols.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_0.autodesk.unit.unit.RatioTo1

/**
 * Its units map and unitSystem match Fixed exactly, so only the id string and the display names
 * tell the two definitions apart.
 */
public object General : UnitDefinition(
    id = "autodesk.unit.unit:general-1.0.1",
    displayName = "General",
    localizedDisplayName = mapOf(
        "fr-fr" to "Propriétés générales",
        "de-de" to "Allgemein",
        "pl-pl" to "Ogólny",
        "es-es" to "General",
        "ru-ru" to "Общие",
        "en-gb" to "General",
        "ja-jp" to "一般",
        "zh-cn" to "常规",
        "cs-cz" to "Obecné",
        "zh-tw" to "一般",
        "ko-kr" to "일반",
        "pt-br" to "Geral",
        "it-it" to "Generale",
        "en-us" to "General"
    ),
    unitSystem = UnitSystem.Metric,
    units = mapOf(
        RatioTo1 to 1
    ),
)
