/*
 * Parcelable record of one failed push operation; @Parcelize generates its parceling, and only
 * localizedError may be null.
 */
package com.ixlebex.android.push

import android.os.Parcelable
import com.ixlebex.android.domain.projects.ProjectMode
import kotlinx.parcelize.Parcelize

@Parcelize data class PushErrorItem(
    val projectUid: String,
    val projectMode: ProjectMode,
    val operationUid: String,
    val description: String,
    val localizedError: String?,
    val response: String
): Parcelable
