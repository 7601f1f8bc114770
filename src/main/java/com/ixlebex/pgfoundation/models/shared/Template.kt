/*
 * Each template constant carries its lowercase string value in template.
 */
package com.ixlebex.pgfoundation.models.shared

enum class Template(val template: String) {
    SUMMARY("summary"),
    DETAIL("detail")
}
