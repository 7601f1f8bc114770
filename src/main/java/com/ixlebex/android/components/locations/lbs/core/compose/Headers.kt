/*
 * Builds the location screen's top area: a title bar with back navigation and context actions, and
 * a search field that either replaces the title bar or sits permanently under it. Display state
 * comes from LBSMobius: the render stream supplies the selected nodes and the current query text,
 * and the isSearchBarOpen LiveData decides whether the title or the search field is shown. User
 * input flows back through the same object, via setQuery, clearQuery, clearSelected and posts to
 * _isSearchBarOpen. Topbar is the shared app bar wrapper behind every bar built here.
 */
package com.ixlebex.android.components.locations.lbs.core.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.core.R

internal object Headers {
    /**
     * Height in dp of the permanently open search bar; OpenSearchBar sets the same 72dp value
     * directly.
     */
    internal const val OPEN_SEARCH_HEIGHT = 72
}

/**
 * Plain app bar with a back arrow, a left-padded title and caller-supplied actions; unlike
 * TopbarWithSearchAction, the title has no line limit or ellipsis.
 */
@Composable
fun TopbarWithActionButton(
  title: String,
  onBackClick: (() -> Unit),
  actions: @Composable RowScope.() -> Unit = {
  },
) {
  Topbar(
    modifier = Modifier,
    title = {
      AlloyText.AlloyTextView(
        text = title,
        modifier = Modifier
          .fillMaxWidth()
          .padding(start = 16.dp),
        style = AlloyTextStyle.h2,
      )
    },
    navigationIcon = {
      IconButton(onClick = onBackClick) {
        Icon(
          imageVector = Icons.Default.ArrowBack,
          contentDescription = null,
          tint = AlloyTheme.colors.iconBrand,
        )
      }
    },
    actions = actions
  )
}

@ExperimentalAnimationApi
@Composable
fun LbsToolbar(
  mobius: LBSMobius,
  toolbarSettings: LBSFragment.LbsToolbarSettings,
  lbsSettings: LBSFragment.LbsSettings,
  onBackClick: (() -> Unit),
  navigateUpToHome: () -> Unit,
) {


  // Starts from a Loading state so the first frame renders before the stream emits; any state
  // other than Data leaves renderData null, which hides the selection buttons and leaves the query
  // empty.
  val renderStream =
    mobius.renderDataStream.subscribeAsState(initial = LBSMobius.State.Loading())
  val renderData =
    renderStream.value as? LBSMobius.State.Data
  val isNodePathOfSelectedNodesNotEmpty = renderData != null && renderData.mapOfSelectedNodes.isNotEmpty()
  val showDoneButton = isNodePathOfSelectedNodesNotEmpty && lbsSettings.useMultiSelect
  val showClearButton = isNodePathOfSelectedNodesNotEmpty && lbsSettings.showClearButton
  val textState = renderData?.queryText ?: ""

  Column(
    modifier = Modifier.wrapContentHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    if (lbsSettings.showToolbar)
      TopbarWithSearchAction(
        title = toolbarSettings.title,
        searchTextState = textState,
        mobius = mobius,
        onBackClick = onBackClick,

        actions = {
          when {
            // The when takes only the first true branch, so once the clear option applies, the
            // Done button and search icon are never offered; while a query is typed no action is
            // shown at all, because the clear button appears only for an empty query.
            showClearButton -> {
              if (textState.isEmpty()) {
                AlloyButton.AlloyButtonFlat(
                  onClick = { mobius.clearSelected() },
                  text = stringResource(id = R.string.lbs_clear)
                )
              }
            }
            // Done is shown only off the main screen; since showDoneButton already requires
            // useMultiSelect, enabled is always true whenever this button appears.
            showDoneButton && !toolbarSettings.isMainScreen -> {
              AlloyButton.AlloyButtonFlat(
                onClick = { navigateUpToHome() },
                text = stringResource(id = R.string.lbs_done),
                enabled = lbsSettings.useMultiSelect
              )
            }
            // The search icon is offered only when the search field is not already shown
            // permanently below the bar; posting true makes TopbarWithSearchAction swap the title
            // for the search field.
            !lbsSettings.openSearchView && toolbarSettings.isMainScreen -> {
              IconButton(onClick = { mobius._isSearchBarOpen.postValue(true) }) {
                Icon(
                  painter = rememberVectorPainter(image = Icons.Default.Search),
                  contentDescription = "searchIcon",
                  tint = AlloyTheme.colors.iconBrand
                )
              }
            }

          }
        }
      )

    // With openSearchView set, the search field is always shown below the title bar instead of
    // replacing it.
    if (lbsSettings.openSearchView) {
      OpenSearchBar(searchTextState = textState, mobius = mobius)
    }
  }
}

@Composable
fun OpenSearchBar(searchTextState: String, mobius: LBSMobius) {
  SearchView(
    modifier = Modifier
      .height(72.dp)
      .fillMaxWidth()
      .padding(top = 10.dp, bottom = 8.dp)
      .padding(horizontal = 16.dp)
      .background(
        color = AlloyTheme.colors.tertiary_07_100,
        shape = RoundedCornerShape(10.dp)
      ),
    searchTextState = searchTextState,
    mobius = mobius,
    focusOnLaunch = false,
    leadingIcon = rememberVectorPainter(image = Icons.Default.Search)
  )
}

@ExperimentalAnimationApi
@Composable
fun TopbarWithSearchAction(
  title: String,
  searchTextState: String,
  mobius: LBSMobius,
  onBackClick: (() -> Unit),
  actions: @Composable RowScope.() -> Unit,
) {
  // Treated as closed until the LiveData delivers a value.
  val openSearchBar = mobius.isSearchBarOpen.observeAsState(false)

  if (!openSearchBar.value) {
    Topbar(
      title = {
        AlloyText.AlloyTextView(
          text = title,
          modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp),
          style = AlloyTextStyle.h2,
          maxLines = 1,
          overflow = TextOverflow.Ellipsis,
        )
      },
      navigationIcon = {
        IconButton(onClick = onBackClick) {
          Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = null,
            tint = AlloyTheme.colors.iconBrand,
          )
        }
      },
      actions = actions
    )
  } else {
    Box {

      // visible is always true in this branch, since the branch runs only while the bar is open.
      AnimatedVisibility(
        visible = openSearchBar.value,
        enter = fadeIn(),
        exit = fadeOut()
      ) {
        // Zero elevation here, against the default elevation of the title bar, so the bar holding
        // the search field is drawn flat.
        Topbar(
          elevation = 0.dp,
          title = {
            SearchView(
              searchTextState = searchTextState,
              mobius = mobius,
              focusOnLaunch = true,
              leadingIcon = null
            )
          },
          navigationIcon = {
            IconButton(
              onClick = {
                mobius._isSearchBarOpen.postValue(false)
                mobius.clearQuery()
              },
              content = {
                Icon(
                  imageVector = Icons.Default.ArrowBack,
                  contentDescription = "small_back_arrow",
                  tint = AlloyTheme.colors.iconBrand,
                )
              })
          }
        )
      }
    }
  }
}

@Composable
fun SearchView(
  modifier: Modifier = Modifier,
  searchTextState: String,
  mobius: LBSMobius,
  focusOnLaunch: Boolean = false,
  leadingIcon: VectorPainter? = null,
) {
  // The requester is remembered so the same instance survives recomposition and stays attached to
  // the text field.
  val textFieldFocusRequester = remember { FocusRequester() }
  val keyboardController = LocalFocusManager.current

  if (focusOnLaunch) {
    // Keyed on mobius, so focus is requested once when the field first appears and again only if a
    // different mobius instance is passed in.
    LaunchedEffect(mobius) { textFieldFocusRequester.requestFocus() }
  }
  // Every keystroke is pushed to mobius immediately, so the IME Search action only clears focus,
  // which hides the keyboard, rather than submitting anything.
  AlloyEditText.AlloyEditTextSolid(
    modifier = modifier
      .fillMaxSize()
      .onFocusChanged {
        // Analytics fire on every focus gain, including the programmatic focus requested by
        // focusOnLaunch.
        if (it.hasFocus) {
          mobius.searchBarTappedAnalytics()
        }
      }
      .focusRequester(focusRequester = textFieldFocusRequester),
    value = searchTextState,
    onValueChange = { text ->
      if (text.isNotEmpty()) {
        mobius.setQuery(text)
      } else {
        // An emptied field clears the query rather than setting an empty one; the shown value
        // comes back from the render state, not from local state.
        mobius.clearQuery()
      }
    },
    leadingIcon = leadingIcon,
    trailingIcon = if (searchTextState.isNotEmpty()) {
      // The close icon appears only while there is query text.
      rememberVectorPainter(image = Icons.Default.Close)
    } else null,
    onTrailingIconClick = {
      // An empty query closes the search bar
      if (searchTextState.isEmpty()) {
        mobius._isSearchBarOpen.postValue(false)
      }
      mobius.clearQuery()
    },
    placeholder = stringResource(id = R.string.lbs_search_label),
    colors = AlloyEditTextColorsDefault.textFieldColors(
      backgroundColor = Color.Transparent,
      focusedIndicatorColor = Color.Transparent,
      unfocusedIndicatorColor = Color.Transparent,
    ),
    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    keyboardActions = KeyboardActions(onSearch = { keyboardController.clearFocus() })
  )
}

@Composable
fun Topbar(
  modifier: Modifier = Modifier,
  navigationIcon: @Composable () -> Unit = { },
  actions: @Composable RowScope.() -> Unit = {
    // Placeholder for right icon
  },
  title: @Composable () -> Unit = {},
  elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
  // Forces the theme background colour on every bar built here; apart from the slots and modifier,
  // elevation is the only setting callers can change.
  TopAppBar(
    modifier = modifier,
    title = title,
    navigationIcon = navigationIcon,
    actions = actions,
    backgroundColor = AlloyTheme.colors.background,
    elevation = elevation
  )
}
