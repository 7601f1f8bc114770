/*
 * Renders the location part of the form details header. onDataLoaded picks between two
 * presentations from the same LocationDetails: an input field for unified drafts and read-only
 * text with a header for unified non-drafts. When isAcsUnified is false, both are hidden. Clicks
 * on the input are sent to the relay as LocationClicked.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsLocationBinding

/**
 * An epoxy model for rendering the location selection within
 * the form details header.
 */
abstract class LocationDetailsItemModel(var viewModel: LocationDetailsViewModel) :
    RelayBaseFormDetailItemModel<LocationDetails, FormDetailsLocationBinding, LocationDetailsItemModel.Holder>
        (viewModel) {

    override fun onDataLoaded(data: LocationDetails) {
        // The input appears only for unified drafts. With a null location, it shows the "select a
        // location" prompt instead of blank text.
        holder.locationInputLayout.isVisible = data.isAcsUnified && data.isDraft
        holder.location.setText(data.location
            ?: holder.context.getString(R.string.select_a_location))
        holder.location.isEnabled = data.isEditable

        // In read-only mode, a null location shows an em dash.
        holder.nondraftLocation.text = data.location
            ?: holder.context.getString(R.string.em_dash)
        holder.nondraftLocation.isVisible = data.isAcsUnified && !data.isDraft

        // This equals the negation of the read-only text's visibility, so the header shows exactly
        // when the read-only location does. For example, with unified true and draft false, both
        // are shown and the input is hidden.
        holder.nondraftHeader.isGone = !data.isAcsUnified || data.isDraft

        // The listener is set again on every bind and checks the bound data's isEditable, so a
        // click emits LocationClicked only when that data allows editing.
        holder.location.setOnClickListener {
            if (data.isEditable) {
                onUserAction(UserAction.LocationClicked)
            }
        }
    }

    /**
     * Builds the view binding from the inflated view; the Holder's views below are read from this
     * binding.
     */
    override fun setBinding() {
        holder.binding = FormDetailsLocationBinding.bind(holder.view)
    }

    override fun getDefaultLayout() = R.layout.form_details_location

    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsLocationBinding>() {
        val locationInputLayout by bind { binding: FormDetailsLocationBinding ->
            binding.locationInputLayout
        }

        val location by bind { binding: FormDetailsLocationBinding ->
            binding.location
        }

        val nondraftHeader by bind { binding: FormDetailsLocationBinding ->
            binding.nondraftLocationHeader
        }

        val nondraftLocation by bind { binding: FormDetailsLocationBinding ->
            binding.nondraftLocation
        }
    }
}
