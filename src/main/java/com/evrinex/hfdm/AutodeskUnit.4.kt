package com.evrinex.hfdm

import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.NineFifths
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Sixty
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Ten
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThirtyThree
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThreeHundredSixty
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.ThreeThousandNineHundredThirtySeven
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Twelve
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Centi
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Deci
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Deka
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Giga
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Kilo
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Milli
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Yocto
import com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Zetta

// Holds the table of factor definitions, keyed by identifier, and exposes that table.
@Suppress("MaxLineLength")
object AutodeskUnit {
    /**
     * Each key has the form "<namespace>:<name>-<version>" and names exactly one version, so a
     * lookup must carry the full version. For example, "autodesk.unit.factor.prefix:kilo-1.0.1"
     * yields the v1_0_1 Kilo, "…kilo-1.0.0" yields the imported Kilo, and "…kilo" with no version
     * gives null from get. All short names imported above come from the v1_0_0 package, so a bare
     * name here always means version 1.0.0. Any 1.0.1 entry must spell out its package, or it
     * would silently map to the 1.0.0 object. mapOf keeps the last value when a key appears twice,
     * so a repeated key would hide an earlier entry without any error. Its iteration order follows
     * the listing, which has no effect on lookups. The map is built once, when the object is first
     * used, and is exposed only as the read-only Map type.
     */
    val factors: Map<String, FactorDefinition> = mapOf(
        "autodesk.unit.factor:pi-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.Pi,
        "autodesk.unit.factor:thirtyThree-1.0.0" to ThirtyThree,
        "autodesk.unit.factor.prefix:milli-1.0.0" to Milli,
        "autodesk.unit.factor.prefix:deka-1.0.0" to Deka,
        "autodesk.unit.factor.prefix:deka-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Deka,
        "autodesk.unit.factor.prefix:milli-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Milli,
        "autodesk.unit.factor.prefix:mega-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Mega,
        "autodesk.unit.factor.prefix:hecto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Hecto,
        "autodesk.unit.factor.prefix:nano-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Nano,
        "autodesk.unit.factor.prefix:giga-1.0.0" to Giga,
        "autodesk.unit.factor.prefix:giga-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Giga,
        "autodesk.unit.factor.prefix:nano-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Nano,
        "autodesk.unit.factor.prefix:hecto-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Hecto,
        "autodesk.unit.factor.prefix:mega-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Mega,
        "autodesk.unit.factor.prefix:exa-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Exa,
        "autodesk.unit.factor.prefix:tera-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Tera,
        "autodesk.unit.factor.prefix:centi-1.0.0" to Centi,
        "autodesk.unit.factor.prefix:yocto-1.0.0" to Yocto,
        "autodesk.unit.factor.prefix:deci-1.0.0" to Deci,
        "autodesk.unit.factor.prefix:atto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Atto,
        "autodesk.unit.factor.prefix:atto-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Atto,
        "autodesk.unit.factor.prefix:deci-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Deci,
        "autodesk.unit.factor.prefix:yocto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Yocto,
        "autodesk.unit.factor.prefix:tera-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Tera,
        "autodesk.unit.factor.prefix:centi-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Centi,
        "autodesk.unit.factor.prefix:exa-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Exa,
        "autodesk.unit.factor.prefix:micro-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Micro,
        "autodesk.unit.factor.prefix:kilo-1.0.0" to Kilo,
        "autodesk.unit.factor.prefix:yotta-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Yotta,
        "autodesk.unit.factor.prefix:peta-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Peta,
        "autodesk.unit.factor.prefix:zepto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Zepto,
        "autodesk.unit.factor.prefix:femto-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Femto,
        "autodesk.unit.factor.prefix:zetta-1.0.0" to Zetta,
        "autodesk.unit.factor.prefix:pico-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Pico,
        "autodesk.unit.factor.prefix:pico-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Pico,
        "autodesk.unit.factor.prefix:zetta-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Zetta,
        "autodesk.unit.factor.prefix:femto-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Femto,
        "autodesk.unit.factor.prefix:peta-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Peta,
        "autodesk.unit.factor.prefix:zepto-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Zepto,
        "autodesk.unit.factor.prefix:yotta-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Yotta,
        "autodesk.unit.factor.prefix:kilo-1.0.1" to com.evrinex.hfdm.v1_0_1.autodesk.unit.factor.prefix.Kilo,
        "autodesk.unit.factor.prefix:micro-1.0.0" to com.evrinex.hfdm.v1_0_0.autodesk.unit.factor.prefix.Micro,
        "autodesk.unit.factor:threeHundredSixty-1.0.0" to ThreeHundredSixty,
        "autodesk.unit.factor:ten-1.0.0" to Ten,
        "autodesk.unit.factor:threeThousandNineHundredThirtySeven-1.0.0" to ThreeThousandNineHundredThirtySeven,
        "autodesk.unit.factor:nineFifths-1.0.0" to NineFifths,
        "autodesk.unit.factor:sixty-1.0.0" to Sixty,
        "autodesk.unit.factor:twelve-1.0.0" to Twelve,
    )

}
