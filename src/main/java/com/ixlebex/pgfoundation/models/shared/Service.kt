/*
 * Each service constant carries its lowercase string value in service.
 */
package com.ixlebex.pgfoundation.models.shared

enum class Service(val service: String) {
    ISSUES("issues"),
    RFIS("rfis")
}
