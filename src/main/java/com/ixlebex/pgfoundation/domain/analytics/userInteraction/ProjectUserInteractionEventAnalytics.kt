/*
 * Event name the generator assigns when it is built from a project interaction.
 */
package com.ixlebex.pgfoundation.domain.analytics.userInteraction

const val PROJECT_USER_INTERACTION_EVENT_NAME = "project_user_interaction"
