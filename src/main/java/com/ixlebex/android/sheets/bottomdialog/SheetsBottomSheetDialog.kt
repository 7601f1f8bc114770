/*
 * Shows the sheet-display options screen, written in Compose, inside a Material bottom sheet
 * dialog and links it to a view model shared with the host activity. onCreateView renders
 * SheetsBottomSheetDialogScreen against that shared mobius. onViewCreated then sets the sheet's
 * collapsed height and subscribes to the mobius event relay. Each event becomes an effect sent
 * back into mobius, except DismissDialog, which closes the sheet. The subscription is held in
 * destroyDisposables until onDestroy clears it.
 */
package com.ixlebex.android.sheets.bottomdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.extensions.dpToPx
import com.ixlebex.android.sheets.bottomdialog.compose.SheetsBottomSheetDialogScreen
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import androidx.fragment.app.Fragment
import javax.inject.Inject

@ContributesMultibinding(ProjectScope::class, boundType = Fragment::class)
@FragmentKey(SheetsBottomSheetDialog::class)
class SheetsBottomSheetDialog @Inject constructor(
    mobiusFactory: SheetsBottomSheetDialogMobius.Factory
) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "SheetsBottomSheetDialog"
    }

    /**
     * Because this is scoped to the host activity, reopening the sheet in the same activity gets
     * the same view model and its current state. The factory is only used when no instance exists
     * yet.
     */
    internal val mobius: SheetsBottomSheetDialogMobius by activityViewModels { mobiusFactory }
    private val destroyDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AlloyTheme {
                SheetsBottomSheetDialogScreen(mobius)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View?)?.let { parentView ->
            val behavior = BottomSheetBehavior.from(parentView)
            // The parent is the container that holds the bottom sheet behavior. 220 dp is turned
            // into pixels for the device density, so the collapsed sheet shows that much of the
            // content.
            behavior.peekHeight = resources.dpToPx(220)
        }

        // Events flow from the screen through this relay. Turning them into effects here sends
        // every preference change through the processor rather than having the screen write
        // preferences itself.
        mobius.eventRelay
            .subscribe {
                when (it) {
                    is BottomSheetEvent.ChangeTagsDisplayStatusEvent -> mobius.effect(BottomSheetEffect.ChangeTagsDisplayStatusEffect(it.tagsStatus))
                    is BottomSheetEvent.ChangeDisciplineDisplayStatusEvent -> mobius.effect(BottomSheetEffect.ChangeDisciplineDisplayStatusEffect(it.disciplineStatus))
                    is BottomSheetEvent.ClearStatusEvent -> mobius.effect(BottomSheetEffect.ClearDisplayStatusEffect)
                    BottomSheetEvent.DismissDialog -> dismiss()
                }
            }
            .addTo(destroyDisposables)
    }

    override fun onDestroy() {
        // Disposing here stops the relay from calling back into a destroyed fragment, for example
        // by calling dismiss().
        destroyDisposables.clear()
        super.onDestroy()
    }
}
