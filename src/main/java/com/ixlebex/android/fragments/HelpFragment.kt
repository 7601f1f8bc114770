/*
 * Shows a help screen as a Compose list inside a fragment, where tapping a row opens a web page.
 * onCreateView sets the action bar title and returns a ComposeView that hosts HelpLinks, which
 * renders each entry from getHelpItems through HelpRow. Each entry pairs a label string resource
 * with a click handler that passes a URL string resource to onHelpClicked, which checks for a
 * handling app before launching the intent.
 */
package com.ixlebex.android.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.divider.AlloyDividerColor
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.R

class HelpFragment : Fragment() {

    /**
     * rowText is a string resource id, resolved with getString when the row is drawn, and onClick
     * runs on tap.
     */
    data class HelpItem(val rowText: Int, val onClick: () -> Unit)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        (activity as? AppCompatActivity)?.supportActionBar?.setTitle(getString(R.string.help))

        val composeView = ComposeView(requireContext())
        /**
         * HelpLinks applies its own AlloyTheme(false) inside this outer theme.
         */
        composeView.setContent { AlloyTheme { HelpLinks() } }
        return composeView
    }

    @Composable
    fun HelpLinks(){
        AlloyTheme(false) {
            LazyColumn() {
                // getHelpItems builds a new two-entry list each time this scope composes, so items
                // emits two rows.
                val helpItems = getHelpItems()
                items(helpItems) { item ->
                    HelpRow(item.rowText, item.onClick)
                }
            }
        }
    }

    @Composable
    fun HelpRow(rowText: Int, onItemClickListener: () -> Unit) {
        Row(
                modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClickListener() }
                        .padding(horizontal = Dimens.spacingS, vertical = Dimens.spacingM),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f) gives the text all width the icon leaves, so a long label wraps instead
            // of pushing the icon out.
            AlloyText.AlloyTextView(
                    text = getString(rowText),
                    style = AlloyTextStyle.headLineBold,
                    modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f),
            )
            AlloyImage.AlloyIconView(iconResId = R.drawable.ic_open)
        }

        // The divider follows the Row in the same item scope, so every row gets its own divider
        // beneath it.
        AlloyDivider.AlloyHorizontalDivider(
                modifier = Modifier
                        .padding(horizontal = Dimens.spacingM),
                color = AlloyDividerColor.LIGHT
        )
    }

    internal fun getHelpItems() = listOf(
        HelpItem(R.string.autodesk_build_help_site) { onHelpClicked(R.string.navigation_help_build) },
        HelpItem(R.string.sync_troubleshooting) { onHelpClicked(R.string.navigation_help_sync_troubleshooting) }
    )

    private fun onHelpClicked(urlResId: Int) {
        // requireActivity throws if the fragment is no longer attached when the click arrives.
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(requireActivity().getString(urlResId)))
        // resolveActivity returns null when no installed app handles the URI, and checking first
        // keeps startActivity from throwing ActivityNotFoundException.
        val info = browserIntent.resolveActivity(requireActivity().packageManager)
        if (info != null) {
            requireActivity().startActivity(browserIntent)
        } else {
            // android.R.id.content is the activity's root content view and serves as the
            // Snackbar's anchor.
            Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    resources.getString(R.string.no_browser),
                    Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
