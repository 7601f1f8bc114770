/*
 * Binds the form-detail top bar: each time TopBarDetails arrive, onDataLoaded shows or hides the
 * comment, copy, trash-can and export buttons and routes their clicks to onUserAction as
 * UserAction values. The trash-can button acts as either archive or discard, depending on which of
 * the two details is visible. setBinding builds FormDetailsTopBarBinding from the holder's view
 * inflated from getDefaultLayout, and Holder exposes the buttons and badge from that binding
 * through bind.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import android.widget.ImageView
import com.ixlebex.alloy.widget.AlloyButtonFlatImage
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsTopBarBinding
import timber.log.Timber

abstract class TopBarItemModel(var viewModel: TopBarDetailsViewModel)
    : RelayBaseFormDetailItemModel<TopBarDetails, FormDetailsTopBarBinding, TopBarItemModel.Holder>(viewModel) {

    override fun onDataLoaded(data: TopBarDetails) {

        holder.apply {
            commentButton!!.apply {
                // The button shows only when commentDetails exists and is visible; the unread
                // badge then follows hasUnread independently.
                if (data.commentDetails != null && data.commentDetails.isVisible) {
                    this.visibility = View.VISIBLE
                    val badge = commentButtonBadge
                    badge.visibility = if (data.commentDetails.hasUnread) View.VISIBLE else View.GONE
                    setOnClickListener { onUserAction(UserAction.CommentButtonClicked) }
                } else {
                    this.visibility = View.GONE
                    // A hidden button would otherwise keep the listener from an earlier bind of
                    // this holder and could still fire the old action.
                    setOnClickListener {  } // reset on click
                }
            }

            copyButton!!.apply {
                if (data.isCopyButtonVisible) {
                    visibility = View.VISIBLE
                    setOnClickListener { onUserAction(UserAction.CopyButtonClicked) }
                } else {
                    visibility = View.GONE
                    setOnClickListener {  } // reset on click
                }
                // Enabled state is applied regardless of visibility, so a visible copy button can
                // still be disabled.
                isEnabled = data.isCopyButtonEnable
            }

            val archiveDetails = data.archiveDetails
            val discardDetails = data.discardDetails
            trashCanButton!!.apply {
                when {
                    // Both details must be non-null and exactly one visible; for example, archive
                    // visible with discard null falls to the else branch and hides the button.
                    archiveDetails != null && archiveDetails.isVisible && discardDetails != null && !discardDetails.isVisible -> {
                        visibility = View.VISIBLE
                        setOnClickListener { onUserAction(UserAction.ArchiveButtonClicked) }
                    }
                    archiveDetails != null && !archiveDetails.isVisible && discardDetails != null && discardDetails.isVisible ->{
                        visibility = View.VISIBLE
                        // userCount is read now, so the click sends the count from this data
                        // rather than any later value.
                        val userCount = discardDetails.userCount

                        setOnClickListener { onUserAction(UserAction.DiscardButtonClicked(userCount)) }
                    }
                    else ->{
                        visibility = View.GONE
                        setOnClickListener {  } // reset on click
                    }
                }

            }

            // When both are visible the when above has already hidden the trash-can button; this
            // only logs.
            if (archiveDetails != null && archiveDetails.isVisible && discardDetails != null && discardDetails.isVisible) {
                Timber.w("Cannot allow BOTH archive and discard actions on a form!")
            }

            exportButton!!.apply {
                when {
                    // Export visibility is driven by isEditable, not by a dedicated export flag.
                    data.isEditable -> {
                        visibility = View.VISIBLE
                        setOnClickListener { onUserAction(UserAction.ExportButtonClicked) }
                    }
                    else -> {
                        visibility = View.GONE
                        setOnClickListener {  } // reset on click
                    }
                }

            }
        }
    }

    override fun setBinding() {
        holder.binding = FormDetailsTopBarBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.form_details_top_bar
    }

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsTopBarBinding>() {
        val commentButton: AlloyButtonFlatImage by bind { it.commentButton }

        val copyButton: AlloyButtonFlatImage by bind { it.copyButton }

        val trashCanButton: AlloyButtonFlatImage by bind { it.trashCanButton }
        
        val exportButton: AlloyButtonFlatImage by bind { it.exportButton }

        val commentButtonBadge: ImageView by bind { it.commentButtonBadge }
    }

}
