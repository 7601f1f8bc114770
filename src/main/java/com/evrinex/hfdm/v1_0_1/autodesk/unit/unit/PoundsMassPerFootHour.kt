/*
 * Defines the unit pounds mass per foot hour as a singleton UnitDefinition. It is composed of
 * PoundsMassPerFoot to the power 1 and Hours to the power -1, and it has two symbol synonyms and
 * names for fourteen locales.
 */
package com.evrinex.hfdm.v1_0_1.autodesk.unit.unit

import com.evrinex.hfdm.UnitDefinition
import com.evrinex.hfdm.UnitSystem
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbMassPerFtDashH
import com.evrinex.hfdm.v1_0_1.autodesk.unit.symbol.LbmPerFtDashH

/**
 * PoundsMassPerFoot and Hours are not imported, so they resolve to objects in this same v1_0_1
 * package, and the id suffix -1.0.1 matches that package version.
 */
object PoundsMassPerFootHour : UnitDefinition(
    id = "autodesk.unit.unit:poundsMassPerFootHour-1.0.1",
    displayName = "Pounds mass per foot hour",
    localizedDisplayNames = mapOf(
        "fr-fr" to "Livres-masse par pied-heure",
        "de-de" to "Pound-mass pro Fuß-Stunde",
        "pl-pl" to "Funty-masy na stopę, godzinę",
        "es-es" to "Libras masa por pie hora",
        "ru-ru" to "Фунт-масса на фут в час",
        "en-gb" to "Pounds mass per foot hour",
        "ja-jp" to "質量ポンド/フィート時",
        "zh-cn" to "磅质量/英尺小时",
        "cs-cz" to "Libry – objem na stopu a hodinu",
        "zh-tw" to "磅質量/英尺小時",
        "ko-kr" to "피트 시간당 파운드 질량",
        "pt-br" to "Libras-massa por pé por hora",
        "it-it" to "Libbre-massa per piede ora",
        "en-us" to "Pounds mass per foot hour"
    ),
    unitSystem = UnitSystem.Imperial,
    synonyms = setOf(
        LbmPerFtDashH,
        LbMassPerFtDashH
    ),
    units = mapOf(
        PoundsMassPerFoot to 1,
        Hours to -1
    )
)
