package com.ixlebex.android.features.issues.detail

import android.view.View

import com.ixlebex.android.databinding.FragmentIssueDetailBinding

/**
 * Convert the inflated view into a view binding.
 */
internal object FragmentIssueDetailBinder : (View) -> FragmentIssueDetailBinding {
    /**
     * Expects the layout's root view; bind() throws if a required child view is missing.
     */
    override fun invoke(view: View) = FragmentIssueDetailBinding.bind(view)
}
