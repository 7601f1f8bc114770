/*
 * Three constants with lowercase rawValue strings, NONE giving "none".
 */
package com.evrinex.analyticslib

enum class ProductContext(val rawValue: String) {
    IXLEBEX("ixlebex"),
    ACC("acc"),
    NONE("none");
}
