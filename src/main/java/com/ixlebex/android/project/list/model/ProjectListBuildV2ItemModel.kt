/*
 * Renders one project row in the project list as an Epoxy model. bind first attaches click
 * listeners that pass this row's uid to the ClickListenerV2 callbacks. It then applies the
 * ProjectListItemState in two passes. setViewsVisibility decides which view groups are shown.
 * setProjectListItemState then fills text, icons, padding and progress for the current OnDevice
 * subtype, or adjusts padding for InCloud. Layout and view lookups come from the nested Holder.
 */
package com.ixlebex.android.project.list.model

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyButtonSolid
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.progressindicator.AlloyProgressIndicatorBar
import com.ixlebex.android.ExpandableAlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.extensions.setBottomPadding
import com.ixlebex.android.extensions.setLeftPadding
import com.ixlebex.android.project.list.ProjectListController

/**
 * All fields are mutable and are read only when bind runs, so a change takes effect on the next
 * bind; uid is the key passed to every click callback.
 */
abstract class ProjectListBuildV2ItemModel(
        var context: Context,
        var uid: String,
        var name: String,
        var state: ProjectListItemState,
        var clickListener: ProjectListController.ClickListenerV2)
    : EpoxyModelWithHolder<ProjectListBuildV2ItemModel.Holder>() {

    /**
     * Click wiring does not depend on state and comes first. The state pass then sets visibility
     * before writing content, so content lands on views already shown or hidden for this state.
     */
    public override fun bind(holder: Holder) {
        bindViewsClickEvents(holder)
        setProjectListItemState(holder, state)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.project_list_item_build
    }

    /**
     * Only the views used by the matching branch get content. Views hidden by setViewsVisibility
     * keep whatever an earlier bind wrote into them.
     */
    private fun setProjectListItemState(holder: Holder, state: ProjectListItemState) {
        setViewsVisibility(holder, state)
        holder.name.text = name
        // This is reset on every bind because the InProgress branch may disable the name, and a
        // recycled holder would otherwise stay disabled.
        holder.name.isEnabled = true
        // OnDevice rows set the name's left padding to zero with a spacing_xxs bottom gap, while
        // InCloud rows use spacing_m for both.
        if (state is ProjectListItemState.OnDevice) {
            holder.name.setLeftPadding(0)
            holder.name.setBottomPadding(context.resources.getDimensionPixelSize(R.dimen.spacing_xxs))
            when (state) {
                is ProjectListItemState.OnDevice.Updated -> {
                    holder.syncStatus.text = context.getText(R.string.project_downloads_complete)
                    // Completed and error messages use an unlimited line count with forceMore off,
                    // unlike UpdatesAvailable, which caps at 8 lines.
                    holder.syncStatus.showingLine = Integer.MAX_VALUE
                    holder.syncStatus.forceMore = false
                    holder.syncStatusIcon.setImageResource(R.drawable.ic_checkmark_circle_filled)
                    holder.syncStatusIcon.setAlloyTint(AlloyImageView.Tint.GREEN)
                    holder.lastSynced.text = context.resources.getString(R.string.last_sync, state.lastSync)
                    holder.projectSize.text = state.projectSize
                }
                is ProjectListItemState.OnDevice.UpdatesAvailable -> {
                    holder.syncStatus.text = state.updatesMessage
                    holder.syncStatus.forceMoreText = state.updatesShortMessage
                    holder.syncStatus.showingLine = 8
                    // forceMore is true only when there are more than MAX_MORE_TOOLS updates: 4
                    // updates gives true, while 3 gives false.
                    holder.syncStatus.forceMore = state.totalUpdates > MAX_MORE_TOOLS
                    holder.syncStatusIcon.setImageResource(R.drawable.ic_i_circle_filled)
                    holder.syncStatusIcon.setAlloyTint(AlloyImageView.Tint.ORANGE)
                    holder.projectSize.text = state.projectSize
                    holder.lastSynced.text = context.resources.getString(R.string.last_sync, state.lastSync)
                }
                is ProjectListItemState.OnDevice.SyncErrors -> {
                    holder.syncStatus.text = state.errorMessage
                    holder.syncStatus.showingLine = Integer.MAX_VALUE
                    holder.syncStatus.forceMore = false
                    holder.syncStatusIcon.setImageResource(R.drawable.ic_i_triangle_filled)
                    holder.syncStatusIcon.setAlloyTint(AlloyImageView.Tint.RED)
                    holder.projectSize.text = state.projectSize
                    holder.lastSynced.text = context.resources.getString(R.string.last_sync, state.lastSync)
                }
                is ProjectListItemState.OnDevice.InProgress -> {
                    // A blocking download disables the name; a non-blocking one leaves it enabled
                    // from the reset above.
                    holder.name.isEnabled = !state.isBlocking
                    // Progress is on a 0..1000 scale in tenths of a percent: a progress of 537
                    // fills the bar to 537/1000 and passes 53.7 to the percent string.
                    holder.downloadProgress.max = 1000
                    holder.downloadProgress.progress = state.progress
                    holder.downloadProgressPercent.text =
                        context.resources.getString(R.string.downloadProgressPercent, state.progress / 10.0)
                    holder.downloadProgressDescription.text = state.progressMessage
                }
            }
        } else if (state == ProjectListItemState.InCloud) {
            holder.name.setLeftPadding(context.resources.getDimensionPixelSize(R.dimen.spacing_m))
            holder.name.setBottomPadding(context.resources.getDimensionPixelSize(R.dimen.spacing_m))
        }
    }

    /**
     * Every view is hidden first, then each one is turned on by its own state rule, so no view
     * stays visible just because an earlier bind showed it.
     */
    private fun setViewsVisibility(holder: Holder, state: ProjectListItemState) {
        holder.downloadProgressLayout.visibility = View.GONE
        holder.downloadProgressContainer.visibility = View.GONE
        holder.projectSize.visibility = View.GONE
        holder.sizeButtonLayout.visibility = View.GONE
        holder.projectIcon.visibility = View.GONE

        holder.dotMenu.visibility = View.GONE
        holder.lastSynced.visibility = View.GONE
        holder.lastSyncIcon.visibility = View.GONE
        holder.syncStatus.visibility = View.GONE
        holder.syncStatusIcon.visibility = View.GONE
        holder.sizeButtonLayout.visibility = View.GONE
        holder.viewButton.visibility = View.GONE
        holder.syncButton.visibility = View.GONE

        // InProgress is excluded, so a downloading row shows only the progress views, not the
        // menu, size badge or sync details.
        val isOnDevice = state is ProjectListItemState.OnDevice && state !is ProjectListItemState.OnDevice.InProgress
        holder.dotMenu.visibility = if (isOnDevice) View.VISIBLE else View.GONE
        holder.sizeButtonLayout.visibility = if (isOnDevice) View.VISIBLE else View.GONE
        holder.syncStatusIcon.visibility = if (isOnDevice) View.VISIBLE else View.GONE
        holder.lastSynced.visibility = if (isOnDevice) View.VISIBLE else View.GONE
        holder.lastSyncIcon.visibility = if (isOnDevice) View.VISIBLE else View.GONE
        holder.projectSize.visibility = if (isOnDevice) View.VISIBLE else View.GONE
        holder.syncStatus.visibility = if (isOnDevice) View.VISIBLE else View.GONE
        // The sync button appears only for UpdatesAvailable and the view button only for
        // SyncErrors, so Updated shows neither.
        holder.syncButton.visibility = if (state is ProjectListItemState.OnDevice.UpdatesAvailable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.viewButton.visibility = if (state is ProjectListItemState.OnDevice.SyncErrors) View.VISIBLE else View.GONE

        val isDownloadInProgress = state is ProjectListItemState.OnDevice.InProgress
        holder.downloadProgressLayout.visibility = if (isDownloadInProgress) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.downloadProgressContainer.visibility = if (isDownloadInProgress) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Only InCloud rows show the project icon; every OnDevice state hides it.
        holder.projectIcon.visibility = if (state is ProjectListItemState.InCloud) View.VISIBLE else View.GONE
    }

    private fun bindViewsClickEvents(holder: Holder) {
        // Every callback receives only this row's uid.
        holder.rootView.setOnClickListener { clickListener.onProjectClick(uid) }
        holder.syncButton.setOnClickListener { clickListener.onProjectSyncClick(uid) }
        // Tapping the progress area reports a sync status click, which is separate from the
        // cancelDownload tap.
        holder.downloadProgressLayout.setOnClickListener { clickListener.onSyncStatusClick(uid) }
        holder.cancelDownload.setOnClickListener { clickListener.onProjectCancelDownloadClick(uid) }
        holder.viewButton.setOnClickListener { clickListener.onProjectViewErrorsClick(uid) }
    }

    companion object {
        private const val MAX_MORE_TOOLS = 3
    }

    /**
     * Each property binds a view from project_list_item_build by id. Some names differ from their
     * ids, for example projectSize maps to sizeBadge and lastSynced to lastSyncText.
     */
    class Holder : KotlinEpoxyHolder() {
        val rootView by bind<LinearLayout>(R.id.rootView)
        val dotMenu by bind<AlloyImageView>(R.id.dotMenu)
        val name by bind<AlloyTextView>(R.id.projectName)

        val projectSize by bind<AlloyBadge>(R.id.sizeBadge)
        val projectIcon by bind<AlloyImageView>(R.id.projectIcon)

        val downloadProgressLayout by bind<ConstraintLayout>(R.id.downloadProgressLayout)
        val downloadProgressContainer by bind<ConstraintLayout>(R.id.downloadProgressContainer)
        val downloadProgressDescription by bind<AlloyTextView>(R.id.downloadProgressDescription)
        val downloadProgressPercent by bind<AlloyTextView>(R.id.downloadProgressPercent)
        val downloadProgress by bind<AlloyProgressIndicatorBar>(R.id.downloadProgress)
        val cancelDownload by bind<AlloyImageView>(R.id.cancelDownload)

        val lastSynced by bind<AlloyTextView>(R.id.lastSyncText)
        val lastSyncIcon by bind<AlloyImageView>(R.id.lastSyncIcon)
        val syncStatus by bind<ExpandableAlloyTextView>(R.id.syncStatusText)
        val syncStatusIcon by bind<AlloyImageView>(R.id.syncStatusIcon)
        val sizeButtonLayout by bind<ConstraintLayout>(R.id.sizeButtonContainer)
        val viewButton by bind<AlloyButtonSolid>(R.id.viewButton)
        val syncButton by bind<AlloyButtonSolid>(R.id.syncButton)
    }
}
