/*
 * Seven constants whose rawValue is the lowercased name, e.g. DESIGN_COLLAB giving
 * "design_collab".
 */
package com.evrinex.analyticslib

enum class OriginModules(val rawValue: String) {
    REVIT("revit"),
    AUTOCAD("autocad"),
    NAVISWORKS("navisworks"),
    DESIGN_COLLAB("design_collab"),
    COORDINATION("coordination"),
    BUILD("build"),
    DOCS("docs");

}
