/*
 * Event name the generator assigns when it is built from a global interaction.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction

const val GLOBAL_USER_INTERACTION_EVENT_NAME = "global_user_interaction"
