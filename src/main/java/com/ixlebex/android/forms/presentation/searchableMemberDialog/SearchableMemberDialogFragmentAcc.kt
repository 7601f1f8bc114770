/*
 * Shows a Material dialog whose body is a Compose screen backed by a navigation-graph-scoped view
 * model. It forwards each search query from the base search dialog to that view model as a Search
 * action. The view model is set up from the two form ids in the navigation arguments.
 */
package com.ixlebex.android.forms.presentation.searchableMemberDialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(SearchableMemberDialogFragmentAcc::class)
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = Fragment::class,
)
class SearchableMemberDialogFragmentAcc @Inject constructor(
    viewModelFactory: SearchableMemberDialogViewModel.Factory,
) : SearchDialogFragment() {

    private val navArgs by navArgs<SearchableMemberDialogFragmentAccArgs>()

    /**
     * Scoped to the searchableMemberDialogFragmentAcc graph entry, so the instance is shared while
     * that back-stack entry lives. The lambda runs when viewModel is first read, and init must be
     * called on the injected factory before it is returned, so the view model gets both form ids.
     */
    private val viewModel by navGraphViewModels<SearchableMemberDialogViewModel>(
        R.id.searchableMemberDialogFragmentAcc,
    ) {
        viewModelFactory.init(
            formInstanceUid = FormInstanceUid(navArgs.formInstanceUid),
            formTemplateUid = FormTemplateUid(navArgs.formTemplateUid),
        )
        viewModelFactory
    }

    @SuppressLint("VisibleForTests")
    override fun buildDialog(
        builder: MaterialAlertDialogBuilder,
        savedInstanceState: Bundle?,
    ): Dialog {
        builder.setView(
            ComposeView(layoutInflater.context).apply {
                setContent {
                    SearchableMemberDialogScreen(viewModel)
                }
            },
        )

        return builder.create()
    }

    override fun onSearchQueryChanged(query: String) {
        viewModel.dispatch(SearchableMemberDialogViewModel.Action.Search(query))
    }
}
