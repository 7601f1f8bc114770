/*
 * Three constants naming the operations an error can be traced back to.
 */
package com.ixlebex.systems.models

enum class SystemErrorSource {

    LOAD_SYSTEM_DETAILS,
    SET_NEW_SYSTEM_STATUS_ID,
    DELETE_REFERENCED_SYSTEM
}
