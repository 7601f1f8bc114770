/*
 * Maps each RFI discipline to a display string that also serves as its JSON name and report filter
 * value, and lets callers look a discipline up by that string. allValues can hide a fixed group of
 * sixteen disciplines when passed false. value and values give lookup by string and a list of all
 * thirty entries.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiDiscipline(val discipline: String) {
    @SerialName("Architectural") ARCHITECTURAL("Architectural"),
    @SerialName("Audio Visual") AUDIO_VISUAL("Audio Visual"),
    @SerialName("Building Management System") BMS("Building Management System"),
    @SerialName("Cabling") CABLING("Cabling"),
    @SerialName("Civil/Site") CIVIL_SITE("Civil/Site"),
    @SerialName("Concrete") CONCRETE("Concrete"),
    @SerialName("Design Systems Integrator") DSI("Design Systems Integrator"),
    @SerialName("Distributed Antenna System") DAS("Distributed Antenna System"),
    @SerialName("Electrical") ELECTRICAL("Electrical"),
    @SerialName("Electrical Substation") ELECTRICAL_SUBSTATION("Electrical Substation"),
    @SerialName("Exterior Envelope") EXTERIOR_ENVELOPE("Exterior Envelope"),
    @SerialName("Fire Alarm") FIRE_ALARM("Fire Alarm"),
    @SerialName("Fire Protection") FIRE_PROTECTION("Fire Protection"),
    @SerialName("Food Service") FOOD_SERVICE("Food Service"),
    @SerialName("Interior/Finishes") INTERIOR_FINISHES("Interior/Finishes"),
    @SerialName("Landscaping") LANDSCAPING("Landscaping"),
    @SerialName("Lighting") LIGHTING("Lighting"),
    @SerialName("Masonry") MASONRY("Masonry"),
    @SerialName("Mechanical") MECHANICAL("Mechanical"),
    @SerialName("Networks") NETWORKS("Networks"),
    @SerialName("Pathways") PATHWAYS("Pathways"),
    @SerialName("Plumbing") PLUMBING("Plumbing"),
    @SerialName("Power Systems") POWER_SYSTEMS("Power Systems"),
    @SerialName("Roofing") ROOFING("Roofing"),
    @SerialName("Security") SECURITY("Security"),
    @SerialName("Signage") SIGNAGE("Signage"),
    @SerialName("Structural") STRUCTURAL("Structural"),
    @SerialName("Vertical Transportation") VERTICAL_TRANSPORTATION("Vertical Transportation"),
    @SerialName("Other") OTHER("Other"),
    UNSPECIFIED("Unspecified");

    /**
     * Always equal to discipline, e.g. "Civil/Site" for CIVIL_SITE.
     */
    val reportFilterValue: String = discipline

    companion object {
        /**
         * Returns the list of all the allowed discipline values. When
         * [withNewValues] is false, the newer disciplines are left out.
         */
        fun allValues(withNewValues: Boolean): List<RfiDiscipline> {
            return if (withNewValues) {
                entries.toList()
            } else {
                // These sixteen are removed from the thirty entries, leaving fourteen, such as
                // ARCHITECTURAL, PLUMBING, OTHER and UNSPECIFIED.
                val newDisciplineValues = setOf(
                    BMS,
                    ELECTRICAL_SUBSTATION,
                    SECURITY,
                    AUDIO_VISUAL,
                    FOOD_SERVICE,
                    FIRE_ALARM,
                    POWER_SYSTEMS,
                    DSI,
                    SIGNAGE,
                    PATHWAYS,
                    CABLING,
                    NETWORKS,
                    DAS,
                    LIGHTING,
                    VERTICAL_TRANSPORTATION,
                    ROOFING
                )
                // toMutableSet keeps insertion order, so the remaining disciplines come back in
                // the order they are declared.
                entries.toMutableSet().apply { removeAll(newDisciplineValues) }.toList()
            }
        }

        /**
         * Case-sensitive exact match on the display string: "Civil/Site" gives CIVIL_SITE, while
         * "civil/site" or an unknown string gives null.
         */
        fun value(value: String): RfiDiscipline? {
            return entries.firstOrNull { it.discipline == value }
        }

        /**
         * Returns a new List of all entries, unlike the enum's built-in values(), which returns an
         * array.
         */
        fun values(): List<RfiDiscipline> {
            return entries.toList()
        }
    }
}
