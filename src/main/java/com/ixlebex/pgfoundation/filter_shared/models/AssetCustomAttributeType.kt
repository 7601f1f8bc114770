/*
 * Kinds of custom attribute filters, each paired with a fixed string code.
 */
package com.ixlebex.pgfoundation.filter_shared.models

enum class AssetCustomAttributeType(val sqlValue: String) {
    Text("1"),
    Date("2"),
    MultiSelect("3"),
    NumericLowerThan("4"),
    NumericGreaterThan("5"),
    NumericBetween("6"),
    General("7");
}
