/*
 * Drives a ProgressWidget through three states: a draft summary of open sections, a review step
 * with send-back and sign-and-submit actions, or hidden. Both visible-state methods pick texts
 * from Resources, set all seven visibility flags that either of them touches, wire the given click
 * handlers and then show the widget. So either state can follow the other without leaving an
 * element of the earlier one shown.
 */
package com.ixlebex.android.fieldreports.instanceV2.eventHandlers

import android.content.res.Resources
import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.fieldreports.view.ProgressWidget

object ProgressWidgetStateHandlers {

    /**
     * Picks the title and plural secondary title from who holds the open sections, and shows only
     * the tertiary action, bound to seeMoreDetailsHandler. Each getQuantityString call gets its
     * count twice: once to pick the plural form and once as the format argument.
     */
    fun onProgressWidgetStateDraft(
        progressWidget: ProgressWidget,
        resources: Resources,
        numberOfSections: Int,
        numberOfSectionsClosed: Int,
        numberOfSectionsAssignedToCurrentUser: Int,
        numberOfSectionsClosedByCurrentUser: Int,
        isManager: Boolean,
        seeMoreDetailsHandler: ((View) -> Unit)?
    ) {
        // Form-wide open count, e.g. 5 sections with 2 closed gives 3.
        val numberOfSectionsOpen = numberOfSections - numberOfSectionsClosed

        // With nothing assigned to the current user, the manager-viewer plural is used whatever
        // isManager is.
        if (numberOfSectionsAssignedToCurrentUser == 0) {
            progressWidget.titleText = resources.getString(R.string.form_progress_widget_edit_others_title)
            progressWidget.secondaryTitleText = resources.getQuantityString(
                    R.plurals.form_progress_widget_manager_viewer_others_secondary_title,
                    numberOfSectionsOpen,
                    numberOfSectionsOpen
                )
        } else {
            // E.g. 3 assigned and 1 closed by the user gives 2, which is shown in the
            // user-specific plural.
            val numberOfSectionsOpenForCurrentUser =
                numberOfSectionsAssignedToCurrentUser - numberOfSectionsClosedByCurrentUser

            if (numberOfSectionsOpenForCurrentUser > 0) {
                progressWidget.titleText = resources.getString(R.string.form_progress_widget_edit_user_title)
                progressWidget.secondaryTitleText = resources.getQuantityString(
                        R.plurals.form_progress_widget_edit_user_secondary_title,
                        numberOfSectionsOpenForCurrentUser,
                        numberOfSectionsOpenForCurrentUser
                    )
            } else {
                // All of the user's sections are closed; only here does isManager choose between
                // the two plurals of the form-wide count.
                progressWidget.titleText = resources.getString(R.string.form_progress_widget_edit_others_title)
                if (isManager) {
                    progressWidget.secondaryTitleText = resources.getQuantityString(
                            R.plurals.form_progress_widget_manager_viewer_others_secondary_title,
                            numberOfSectionsOpen,
                            numberOfSectionsOpen
                        )
                } else {
                    progressWidget.secondaryTitleText = resources.getQuantityString(
                            R.plurals.form_progress_widget_edit_others_secondary_title,
                            numberOfSectionsOpen,
                            numberOfSectionsOpen
                        )
                }
            }
        }

        progressWidget.isTitleVisible = true
        progressWidget.isSecondaryTitleVisible = true

        progressWidget.isDescriptionVisible = false
        progressWidget.isCaptionVisible = false
        progressWidget.isCallToActionPrimaryVisible = false
        progressWidget.isCallToActionSecondaryVisible = false

        progressWidget.callToActionTertiaryText = resources.getString(R.string.form_progress_widget_edit_cta_tertiary)
        progressWidget.isCallToActionTertiaryVisible = true

        progressWidget.callToActionTertiarySetOnClickListener(seeMoreDetailsHandler)

        progressWidget.visibility = View.VISIBLE
    }

    /**
     * Shows the title, description, caption and two actions: the primary is bound to
     * sendBackHandler and the secondary to signAndSubmitHandler. The selection count decides which
     * of them is enabled.
     */
    fun onProgressWidgetStateReview(
        progressWidget: ProgressWidget,
        resources: Resources,
        numberOfSectionsSelected: Int,
        sendBackHandler: ((View) -> Unit)?,
        signAndSubmitHandler: ((View) -> Unit)?
    ) {
        progressWidget.titleText = resources.getString(R.string.form_progress_widget_review_title)

        progressWidget.descriptionText = resources.getString(R.string.form_progress_widget_review_description)

        progressWidget.captionText = resources.getString(R.string.form_progress_widget_review_caption)

        // With 2 selected, the primary text is the plural for 2 and only the primary action is
        // enabled. With 0, it shows the no-selection text and only the secondary action is
        // enabled.
        val hasSelected = numberOfSectionsSelected > 0
        progressWidget.callToActionPrimaryText = if (hasSelected) {
                resources.getQuantityString(
                    R.plurals.form_progress_widget_review_cta_primary,
                    numberOfSectionsSelected,
                    numberOfSectionsSelected
                )
            } else {
                resources.getString(R.string.form_progress_widget_review_cta_primary_no_selection)
            }

        progressWidget.callToActionSecondaryText = resources.getString(R.string.form_progress_widget_review_cta_secondary)

        progressWidget.isTitleVisible = true

        progressWidget.isSecondaryTitleVisible = false
        progressWidget.isDescriptionVisible = true
        progressWidget.isCaptionVisible = true
        progressWidget.isCallToActionPrimaryVisible = true
        progressWidget.isCallToActionSecondaryVisible = true
        progressWidget.callToActionPrimaryEnabled = hasSelected
        // Enabled only at zero, so for any non-negative count exactly one of the two actions is
        // enabled.
        progressWidget.callToActionSecondaryEnabled = numberOfSectionsSelected == 0

        progressWidget.isCallToActionTertiaryVisible = false

        progressWidget.callToActionPrimarySetOnClickListener(sendBackHandler)
        progressWidget.callToActionSecondarySetOnClickListener(signAndSubmitHandler)

        progressWidget.visibility = View.VISIBLE
    }

    /**
     * Only hides the widget; texts, flags and listeners keep what the last state set.
     */
    fun onProgressWidgetStateNone(progressWidget: ProgressWidget) {
        progressWidget.visibility = View.GONE
    }
}
