/*
 * Restyles an issue annotation for a status text and a publish state. The status text is turned
 * into an IssueStatusEnum, whose colors replace the stamp colors, and a copy of the annotation
 * comes back.
 */
package com.ixlebex.av2foundation.appearance_derivation

import com.ixlebex.av2foundation.annotations.AnnotationColorJson
import com.ixlebex.av2foundation.annotations.IssueStampMeta
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.appearance_derivation.issues.toIssueStatus

class AppearanceManager {

    companion object {

        fun updateIssueAnnotation(
            issue: PgbsAnnotation,
            status: String,
            code: String,
            published: Boolean,
        ): PgbsAnnotation {

            // The text is matched against constant names ignoring case, so "in_progress" gives
            // IN_PROGRESS, and unmatched text gives UNKNOWN rather than an exception.
            val statusEnum = status.toIssueStatus()

            val updatedMeta = when (val meta = issue.meta) {
                is IssueStampMeta -> {
                    // Stroke and text fill both take the status's text color, so border and label
                    // always match; for example, a published OPEN uses #000000 for both.
                    meta.copy(
                        fill = AnnotationColorJson(statusEnum.toMarkupFillColor(published)),
                        stroke = AnnotationColorJson(statusEnum.toMarkupBorderColor(published)),
                        content = code,
                        textFill = AnnotationColorJson(statusEnum.toMarkupBorderColor(published))
                    )
                }
                else -> {
                    // Other meta types keep their colors and content, but isPublished on the
                    // returned annotation is still updated.
                    meta
                }
            }

            return issue.copy(
                meta = updatedMeta,
                isPublished = published
            )
        }


    }
}
