/*
 * Shows a sheet's details in a Material alert dialog whose body is a Compose screen driven by a
 * SheetDetailMobius instance that is shared at activity scope. The caller gets the fragment
 * through injection, attaches the sheet uid with addFragmentArguments and then shows it. onCreate
 * reads the uid back and sends a fetch effect. onCreateDialog then renders SheetDetailScreen from
 * that same mobius instance.
 */
package com.ixlebex.android.sheets.detail

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.sheets.detail.compose.SheetDetailScreen
import com.ixlebex.android.sheets.detail.mobius.SheetDetailMobius
import com.ixlebex.pgfoundation.SheetUid
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@FragmentKey(SheetDetailDialogFragment::class)
@ContributesMultibinding(ActivityScope::class, Fragment::class)
class SheetDetailDialogFragment @Inject constructor(
    private val sheetDetailMobiusFactory: SheetDetailMobius.Factory.DoubleFactory,
) : AppCompatDialogFragment() {

    private val stopDisposables = CompositeDisposable()

    private lateinit var sheetUid: String

    /**
     * activityViewModels scopes this to the host activity, so it outlives the dialog and is shared
     * with other fragments of that activity; the factory runs only when no instance exists yet.
     */
    internal val mobius: SheetDetailMobius by activityViewModels {
        sheetDetailMobiusFactory.create()
    }

    /**
     * Returns this fragment for chaining, and must be called before the fragment is created,
     * because onCreate requires the argument.
     */
    fun addFragmentArguments(sheetUid: String) = apply {
        arguments = Bundle().apply {
            putString(SHEET_UID, sheetUid)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments or the SHEET_UID entry are missing, so showing the dialog
        // without addFragmentArguments crashes here.
        sheetUid = requireArguments().getString(SHEET_UID)!!
        // Runs on every onCreate, so a recreated dialog asks for the detail again.
        mobius.effect(SheetDetailMobius.Effect.FetchSheetDetail(SheetUid(sheetUid)))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val detailView = ComposeView(requireContext()).apply {
            setContent {
                AlloyTheme {
                    SheetDetailScreen(mobius)
                }
            }
        }

        // The dialog's only button is cancel, and it simply dismisses the dialog.
        return MaterialAlertDialogBuilder(requireActivity())
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .setView(detailView)
            .create()
    }

    companion object {
        @JvmField
        val TAG: String = SheetDetailDialogFragment::class.java.simpleName
        const val SHEET_UID = "sheet_uid"
    }

}
