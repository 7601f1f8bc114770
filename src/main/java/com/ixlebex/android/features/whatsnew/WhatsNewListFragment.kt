/*
 * Shows a list of feature entries from a view model and a detail screen for a single entry, all
 * drawn in Compose inside this fragment. onCreateView builds a ComposeView, creates the view model
 * with the project uid and mode read from the navigation arguments, collects its feature stream as
 * state, and hands the current list to a NavHost. The list route navigates to a detail route whose
 * path carries the hex MD5 of the tapped entry's title. The detail route finds the entry again by
 * hashing each title in that same list.
 */
package com.ixlebex.android.features.whatsnew

import androidx.compose.runtime.rxjava2.subscribeAsState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navArgument
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.core.interfaces.OnActionBarIconClickHandler
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.whatsnew.contentful.ContentfulFeature
import com.ixlebex.pgfoundation.ProjectUid
import java.math.BigInteger
import java.security.MessageDigest
import javax.inject.Inject

/**
 * This is built in Jetpack Compose.
 * The list and detail screens are routed through Compose navigation
 * within the embedded composable context.
 */
class WhatsNewListFragment @Inject constructor(
    internal val viewModelFactory: WhatsNewListViewModel.FactoryFactory
) :
    Fragment(),
    OnActionBarIconClickHandler {

    private val navArgs: WhatsNewListFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are first read inside setContent, once the fragment has
     * its arguments.
     */
    internal val projectUid: ProjectUid by lazy { ProjectUid(navArgs.projectUid) }
    internal val projectMode: ProjectMode by lazy { ProjectMode.valueOf(navArgs.projectMode) }

    /**
     * Convenience property for getting the [Fragment.getView] with a
     * [ComposeView] type.
     */
    internal val composeView: ComposeView get() = (view as ComposeView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            AlloyTheme {
                // viewModel() reuses the instance already stored for the current owner, so the
                // factory built here on each recomposition is used only when that instance is
                // first created.
                val viewModel: WhatsNewListViewModel =
                    viewModel(factory = viewModelFactory.create(projectUid, projectMode))

                // Until the stream emits, the list is empty, so a detail route composed then finds
                // no entry and draws nothing; each emission recomposes with the new list.
                val itemList = viewModel.newFeatures.subscribeAsState(emptyList()).value

                // rememberNavController keeps the same controller, and with it the back stack,
                // across recompositions.
                WhatsNewNavigation(
                    viewModel = viewModel,
                    navController = rememberNavController(),
                    itemList = itemList
                )
            }
        }
    }

    /**
     * Full text of one entry: unlike the list row, it has no feature type line and no line limits,
     * so title and detail wrap freely.
     */
    @Composable
    fun WhatsNewDetailContent(
        modifier: Modifier,
        item: ContentfulFeature
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(Dimens.spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // The weighted spacer takes all spare width, which pushes the version text to the
                // right edge.
                Spacer(Modifier.weight(1f))
                AlloyText.AlloyTextView(
                    text = item.introducedInVersion,
                    style = AlloyTextStyle.headLineBold
                )
            }
            AlloyText.AlloyTextView(
                text = item.title,
                style = AlloyTextStyle.headline
            )
            AlloyText.AlloyTextView(
                text = item.detail,
                style = AlloyTextStyle.body
            )
        }
    }

    /**
     * One list row: an optional feature type on the left and the version on the right, then the
     * title and detail cut to a single line each.
     */
    @Composable
    fun WhatsNewListContent(
        modifier: Modifier,
        item: ContentfulFeature
    ) {
        // Shared by title and detail; the title is clipped at the edge while the detail ends in an
        // ellipsis.
        val maxLines = 1
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(Dimens.spacingM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                // When featureType is null, nothing is drawn here and the row shows only the
                // version at the right.
                item.featureType?.let {
                    AlloyText.AlloyTextView(
                        text = it,
                        style = AlloyTextStyle.headLineBold
                    )
                }
                Spacer(Modifier.weight(1f))
                AlloyText.AlloyTextView(
                    text = item.introducedInVersion,
                    style = AlloyTextStyle.headLineBold
                )
            }
            AlloyText.AlloyTextView(
                text = item.title,
                style = AlloyTextStyle.headline,
                overflow = TextOverflow.Clip,
                maxLines = maxLines
            )
            AlloyText.AlloyTextView(
                text = item.detail,
                style = AlloyTextStyle.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines
            )
        }
    }

    /**
     * This override is to handle the onBackPressed feature of this screen
     */
    override fun onClickActionbarIcon(): Boolean {
        // Hands the action bar icon click to the activity's back handling.
        requireActivity().onBackPressed()
        return true
    }

    /** Sets the action bar title to the string for the current project type. */
    internal fun WhatsNewListViewModel.resetTitle() {
        (activity as? AppCompatActivity)
            ?.supportActionBar
            ?.title = getString(getStringByProjectType())
    }

    /** Hex MD5 of the UTF-8 bytes, zero-padded to 32 characters. */
    internal fun String.md5hash(): String {
        // MD5 always yields 16 bytes; signum 1 makes BigInteger read them as a non-negative
        // number.
        val digest = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
        // toString(16) drops leading zeros, so a digest whose first byte is 0x0a gives 31 hex
        // chars starting with "a", and padStart restores the leading "0" to reach 32.
        return BigInteger(1, digest).toString(16).padStart(32, '0')
    }

    /** Finds the first feature whose title hashes to [md5TitleHash]. */
    internal fun List<ContentfulFeature>.findItem(md5TitleHash: String): ContentfulFeature? =
        firstOrNull { it.title.md5hash() == md5TitleHash }

    /**
     * The list route is the default start; it and the detail route both read the same itemList
     * passed in from onCreateView.
     */
    @Composable
    fun WhatsNewNavigation(
        modifier: Modifier = Modifier,
        viewModel: WhatsNewListViewModel,
        navController: NavHostController,
        itemList: List<ContentfulFeature>,
        startDestination: String = Navigation.ListScreen.route
    ) {
        NavHost(navController, startDestination, modifier) {
            composable(Navigation.ListScreen.route) {
                // Runs during composition, so the title is set again each time the list screen is
                // composed, including on return from a detail screen.
                viewModel.resetTitle()
                // The hash holds only hex characters, so a title containing "/" or spaces cannot
                // break the route path.
                WhatsNewFeatureList(modifier = modifier, itemList = itemList) { item ->
                    navController.navigate(Navigation.DetailScreen.route + "/" + item.title.md5hash())
                }
            }
            // If the argument is missing or no title matches, the detail screen stays blank.
            // Entries with equal titles share a hash, so the first of them is always shown.
            composable(
                Navigation.DetailScreen.route + "/{selected_item}",
                arguments = listOf(navArgument("selected_item") { type = NavType.StringType })
            ) { backStackEntry ->
                // The route argument carries the MD5 hash of the selected feature's title.
                backStackEntry.arguments?.getString("selected_item")
                    ?.let { itemList.findItem(it) }
                    ?.let { WhatsNewDetailContent(modifier, it) }
            }
        }
    }

    /**
     * Every row is wrapped in a clickable modifier that passes its entry to onItemClickListener.
     */
    @Composable
    internal fun WhatsNewFeatureList(
        modifier: Modifier = Modifier,
        itemList: List<ContentfulFeature>,
        onItemClickListener: (ContentfulFeature) -> Unit
    ) {
        LazyColumn(modifier.padding(vertical = 4.dp)) {
            items(itemList) { item ->
                WhatsNewListContent(
                    modifier = Modifier.clickable { onItemClickListener(item) },
                    item = item
                )
            }
        }
    }
}
