/*
 * Selects whether a participant change goes to the member endpoint or the non-member endpoint.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

enum class ParticipantType {
    MEMBER,
    NON_MEMBER
}
