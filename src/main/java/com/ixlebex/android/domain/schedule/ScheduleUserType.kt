/*
 * Enumerates three schedule user kinds: USER, COMPANY and ROLE.
 */
package com.ixlebex.android.domain.schedule

public enum class ScheduleUserType { USER, COMPANY, ROLE }
