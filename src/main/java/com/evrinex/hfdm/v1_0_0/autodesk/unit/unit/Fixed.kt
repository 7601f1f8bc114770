/*
 * Declares the unit labelled Fixed as a singleton UnitDefinition in the metric system, with
 * fourteen locale labels.
 */
package com.evrinex.hfdm.v1_0_0.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem

/**
 * No symbols argument is passed, so the constructor's default applies. The quantities map holds
 * only RatioTo1 at power 1, so this unit's composition is exactly that one unit.
 */
object Fixed :
    UnitDefinition(
        id = "autodesk.unit.unit:fixed-1.0.0",
        baseLabel = "Fixed",
        labels = mapOf(
            "fr-fr" to "Fixe",
            "de-de" to "Fest",
            "pl-pl" to "Stały",
            "es-es" to "Fijo",
            "ru-ru" to "Фиксированные",
            "en-gb" to "Fixed",
            "ja-jp" to "固定",
            "zh-cn" to "固定",
            "cs-cz" to "Dané",
            "zh-tw" to "固定",
            "ko-kr" to "고정",
            "pt-br" to "Fixo",
            "it-it" to "Fisso",
            "en-us" to "Fixed"
        ),
        system = UnitSystem.Metric,
        quantities = mapOf(RatioTo1 to 1)
    )
