/*
 * Lists RFI disciplines, each constant paired with its snake_case rawValue string.
 */
package com.evrinex.analyticslib

enum class RfiDiscipline(val rawValue: String) {
    ARCHITECTURAL("architectural"),
    CIVIL_SITE("civil_site"),
    CONCRETE("concrete"),
    ELECTRICAL("electrical"),
    EXTERIOR_ENVELOPE("exterior_envelope"),
    FIRE_PROTECTION("fire_protection"),
    INTERIOR_FINISHES("interior_finishes"),
    LANDSCAPING("landscaping"),
    MASONRY("masonry"),
    MECHANICAL("mechanical"),
    PLUMBING("plumbing"),
    STRUCTURAL("structural"),
    /**
     * OTHER and NONE sit mid-list rather than at the end, so ordinal and values() order put them
     * at indexes 12 and 13, before BUILDING_MANAGEMENT_SYSTEM.
     */
    OTHER("other"),
    NONE("none"),
    /**
     * Constants from here on are declared after NONE. Sorting by ordinal places them after it, not
     * in alphabetical order.
     */
    BUILDING_MANAGEMENT_SYSTEM("building_management_system"),
    ELECTRICAL_SUBSTATION("electrical_substation"),
    SECURITY("security"),
    AUDIO_VISUAL("audio_visual"),
    FOOD_SERVICE("food_service"),
    FIRE_ALARM("fire_alarm"),
    POWER_SYSTEMS("power_systems"),
    DESIGN_SYSTEMS_INTEGRATOR("design_systems_integrator"),
    SIGNAGE("signage"),
    PATHWAYS("pathways"),
    CABLING("cabling"),
    NETWORKS("networks"),
    DISTRIBUTED_ANTENNA_SYSTEM("distributed_antenna_system"),
    LIGHTING("lighting"),
    VERTICAL_TRANSPORTATION("vertical_transportation"),
    ROOFING("roofing")
}
