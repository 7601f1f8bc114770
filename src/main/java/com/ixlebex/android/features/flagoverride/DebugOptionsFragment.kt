/*
 * Shows a debug screen built in Compose inside a Fragment, with a tab for overriding feature flags
 * and a tab of miscellaneous options. The fragment receives its dependencies by injection and
 * passes them down to the composables in this file. The flag tab subscribes to the render stream
 * of FlagOverrideMobius, shows flags grouped by type under sticky headers, and sends each user
 * choice back as a modified copy of the flag item. The misc tab hosts its own NavHost, which
 * switches between an options page, a page showing the background sync log file, and a page
 * listing the projects that can and cannot background sync. The options menu offers a restart of
 * the app.
 */
package com.ixlebex.android.features.flagoverride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.debug.DebugPreferences
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.helpers.AppRestarter
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.log.BackgroundSyncLogger
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager
import com.squareup.anvil.annotations.ContributesMultibinding
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.radiobutton.AlloyRadioButton
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.helpers.MaintenanceModeHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncRunnable
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncUtils
import io.reactivex.Observable
import java.io.File
import javax.inject.Inject

/**
 * Contributed to the Fragment multibinding in EnvironmentScope, keyed by this class, so that
 * injection supplies the constructor arguments below.
 */
@FragmentKey(DebugOptionsFragment::class)
@ContributesMultibinding(scope = EnvironmentScope::class, boundType = Fragment::class)
class DebugOptionsFragment @Inject constructor(
    private val appRestarter: AppRestarter,
    val flagOverrideRepository: FlagOverrideRepository,
    val debugPreferences: DebugPreferences,
    val logoutManager: LogoutManager,
    val app: IxleBexApp,
    val fileSystem: FileSystem,
    val backgroundSyncLogger: BackgroundSyncLogger,
    val projectRepository: ProjectRepository,
) : Fragment() {

    /**
     * The index value must equal this tab's position in the tabs list, because DebugTabs passes it
     * to TabRow as the selected index. The text value is not read by DebugTabs, which uses its own
     * labels.
     */
    sealed interface DebugTab {
        val index: Int
        val text: String

        object FeatureFlags : DebugTab {
            override val index: Int = 0
            override val text: String = "Feature Flags"
        }

        object MiscOptions : DebugTab {
            override val index: Int = 1
            override val text: String = "Misc. Options"
        }
    }

    /**
     * The order must match the index values: FeatureFlags is at 0 and MiscOptions is at 1.
     * DebugTabs draws the tabs in this order.
     */
    val tabs = listOf(
        DebugTab.FeatureFlags,
        DebugTab.MiscOptions,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call, the fragment's onCreateOptionsMenu is not called, and the restart
        // item never appears.
        setHasOptionsMenu(true)
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            AlloyTheme(false) {

                // The controller is created above the tab switch, so the same instance is passed
                // to MiscOptionsScreen each time that tab is composed.
                val navController = rememberNavController()
                // The selected tab is held with remember and not saved, so a newly created view
                // always opens on Feature Flags.
                val currentTab = remember { mutableStateOf<DebugTab>(DebugTab.FeatureFlags) }

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    DebugTabs(tabs, currentTab.value) {
                        currentTab.value = it
                    }

                    Box(
                        Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // This state is remembered in the Box, outside the when. The flag list
                        // therefore keeps its scroll position when the user switches to Misc
                        // Options and back.
                        val listState = rememberLazyListState()
                        // The when covers every subtype of the sealed DebugTab, so adding a tab
                        // causes a compile error here until it is handled.
                        when (currentTab.value) {
                            is DebugTab.FeatureFlags -> {
                                FlagOverrideScreen(
                                    flagOverrideRepository,
                                    listState
                                )
                            }

                            is DebugTab.MiscOptions -> {
                                MiscOptionsScreen(
                                    debugPreferences,
                                    logoutManager,
                                    app,
                                    fileSystem,
                                    navController,
                                    backgroundSyncLogger,
                                    projectRepository
                                )
                            }
                        }
                    }
                }
            }
        }

        return composeView
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_debug, menu)
    }

    /**
     * Returning true marks the restart item as consumed. Any other item id goes to the default
     * Fragment handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.restartApp -> {
                appRestarter.restartApp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

/**
 * With the default argument, viewModel() returns the instance held by the current
 * ViewModelStoreOwner. The factory built from repository runs only when no instance exists yet.
 */
@Composable
fun FlagOverrideScreen(
  repository: FlagOverrideRepository,
  flagState: LazyListState,
  flagOverrideMobius: FlagOverrideMobius = viewModel(factory = FlagOverrideMobius.Factory(repository))
) {
  // The screen renders Loading until the stream emits. The query below is a second subscription to
  // the same stream that keeps the last Data query. For example, Data(query="ab") followed by
  // Loading leaves the query at "ab".
  val vm = flagOverrideMobius.renderDataStream
    .subscribeAsState(FlagOverrideMobius.State.Loading).value

  // Only Data states carry a query; everything else is skipped
  val query = flagOverrideMobius.renderDataStream
    .flatMap { (it as? FlagOverrideMobius.State.Data)?.query?.let { q -> Observable.just(q) } ?: Observable.empty() }
    .subscribeAsState(initial = "").value

  // Data shows the search row and the list, and Loading shows a centred spinner. Any other state
  // renders nothing.
  when (vm) {
    is FlagOverrideMobius.State.Data -> {
      Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Spacer(Modifier.height(16.dp))
        Row(
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          val focusManager = LocalFocusManager.current
          // The field shows the query as it comes back from the stream, not the local input. Each
          // keystroke goes to setQuery and appears only once a Data state carrying it is emitted.
          // The clear icon drops focus before resetting the query to empty.
          OutlinedTextField(
            value = query,
            onValueChange = { flagOverrideMobius.setQuery(it) },
            label = { Text(text = "Search flags") },
            trailingIcon = {
              IconButton(
                onClick = {
                  focusManager.clearFocus()
                  flagOverrideMobius.setQuery("")
                },
                content = { Icon(Icons.Filled.Clear, "Clear") }
              )
            }
          )

          // This is an icon-only button that calls clearAll. Its 62dp size includes the 6dp top
          // and 8dp start padding, which set it apart from the text field.
          AlloyButton.AlloyButtonSolid(
            onClick = { flagOverrideMobius.clearAll() },
            leadingIcon = painterResource(id = R.drawable.ic_bulldozer),
            modifier = Modifier
              .size(62.dp)
              .padding(
                top = 6.dp,
                start = 8.dp
              )
          )
        }

        Spacer(Modifier.height(16.dp))

        // The item is not changed here. A copy with the chosen state goes to setSelected, and the
        // radio buttons update only when a new Data list is emitted.
        FlagOverrideList(
          list = vm.items,
          state = flagState,
          onItemClicked = { item, newState ->
            flagOverrideMobius.setSelected(
              item.copy(state = newState)
            )
          }
        )
      }
    }
    FlagOverrideMobius.State.Loading -> {
      Box(
        modifier = Modifier
          .fillMaxSize(),
        contentAlignment = Alignment.Center,
      ) {
        CircularProgressIndicator()
      }
    }
    else -> {}
  }
}

/**
 * Reads the log file synchronously during composition. The file is read again on every
 * recomposition of this Row.
 */
@Composable
fun BackgroundSyncDebugLogs(
  navController: NavHostController,
  fileSystem: FileSystem
) {
  Column(
    modifier = Modifier
      .fillMaxHeight()
      .padding(horizontal = 16.dp)
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Spacer(Modifier.height(16.dp))

    Row(
      modifier = Modifier.fillMaxSize(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      AlloyButton.AlloyButtonSolid(
        onClick = { navController.popBackStack() },
        text = "Back",
      )
    }
    Spacer(Modifier.height(16.dp))

    Row(
      modifier = Modifier.fillMaxSize(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // With a base path B, the path becomes
      // "B/temp/projects/bg_sync_log/bg_sync_log_results.txt".
      val bgSyncLogPath = "${fileSystem.getBasePath()}/temp/projects/bg_sync_log/bg_sync_log_results.txt"
      // isFile is false both when the path is missing and when it is a directory, and either case
      // shows the fallback message.
      val bgSyncLog = if(File(bgSyncLogPath).isFile) File(bgSyncLogPath).readText() else "Background Sync logs not found"
      AlloyText.AlloyTextView(
        text = bgSyncLog
      )
    }
  }
}

/**
 * Eligibility is computed during composition through getEligibleProjects, which blocks until the
 * project repository answers.
 */
@Composable
fun BackgroundSyncEligibleProjectList(
  navController: NavHostController,
  backgroundSyncLogger: BackgroundSyncLogger,
  backgroundSyncUtils: BackgroundSyncUtils,
  preferences: Preferences,
  maintenanceModeHelper: MaintenanceModeHelper,
  projectRepository: ProjectRepository
) {
  val eligibleProjectList =
    getEligibleProjects(backgroundSyncUtils, preferences, maintenanceModeHelper, projectRepository)
  val eligibleProjects: List<String>
  val ineligibleProjects: List<String>

  // Lists are filled only when the status is CanRun. For any other status, both headings appear
  // with nothing under them.
  if (eligibleProjectList is BackgroundSyncRunnable.CanRun) {
    // Eligible projects are shown by their description, looked up by projectUid. Ineligible
    // entries are each turned into the logger's message about why that project cannot sync.
    eligibleProjects =
      eligibleProjectList.eligibleProjects.map { e -> backgroundSyncLogger.getProjectDescription(e.projectUid) }
    ineligibleProjects =
      eligibleProjectList.ineligibleProjects.map { e -> backgroundSyncLogger.getBackgroundSyncProjectCannotSyncLogMessage(e) }
  } else {
    eligibleProjects = emptyList()
    ineligibleProjects = emptyList()
  }

  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(horizontal = 16.dp)
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    Spacer(Modifier.height(8.dp))

    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top
    ) {
      AlloyButton.AlloyButtonSolid(
        onClick = { navController.popBackStack() },
        text = "Back",
      )
    }
    Spacer(Modifier.height(8.dp))
    AlloyText.AlloyTextView(text = "ELIGIBLE PROJECTS:")
    // Each entry gets its own row followed by an 8dp gap. An empty list leaves only the heading.
    eligibleProjects.forEach {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        AlloyText.AlloyTextView(
          text = it
        )
      }
      Spacer(Modifier.height(8.dp))
    }
    Spacer(Modifier.height(8.dp))
    AlloyDivider.AlloyHorizontalDivider()
    AlloyText.AlloyTextView(text = "INELIGIBLE PROJECTS:")
    ineligibleProjects.forEach {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
      ) {
        AlloyText.AlloyTextView(
          text = it
        )
      }
      Spacer(Modifier.height(8.dp))
    }
  }
}

/**
 * A fixed 36x48dp cell with the radio button above a caption label, so that the three choices line
 * up in every row.
 */
@Composable
private fun OverrideButton(
  check: Boolean,
  @StringRes string: Int,
  onClick: () -> Unit
) {
  Column(
    modifier = Modifier
      .height(48.dp)
      .width(36.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    AlloyRadioButton.AlloyRadioButton(
      selected = check,
      onClick = onClick
    )

    AlloyText.AlloyTextView(text = stringResource(id = string), style = AlloyTextStyle.caption)
  }
}

/**
 * The name takes all the width left over after the three fixed 36dp buttons. Exactly one radio
 * button matches item.state. A click reports its target state even when that state is already
 * selected.
 */
@Composable
fun FlagOverrideItem(
  modifier: Modifier = Modifier,
  item: FlagOverrideItem,
  onItemClicked: (OverrideState) -> Unit
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) {
    AlloyText.AlloyTextView(
      modifier = Modifier.weight(0.75f),
      text = item.flagName,
      style = AlloyTextStyle.body
    )
    OverrideButton(check = item.state == OverrideState.ON, string = R.string.flag_overrides_on) { onItemClicked(
      OverrideState.ON) }
    OverrideButton(check = item.state == OverrideState.OFF, string = R.string.flag_overrides_off) { onItemClicked(
      OverrideState.OFF) }
    OverrideButton(check = item.state == OverrideState.NONE, string = R.string.flag_overrides_none) { onItemClicked(
      OverrideState.NONE) }
  }
}

/**
 * The tab labels come from the when below, not from DebugTab.text. The when is exhaustive over the
 * sealed type, so a new tab needs a label here.
 */
@Composable
fun DebugTabs(
  tabs: List<DebugOptionsFragment.DebugTab>,
  selectedTab: DebugOptionsFragment.DebugTab,
  onTabSelected: (DebugOptionsFragment.DebugTab) -> Unit
) {
  TabRow(
    selectedTabIndex = selectedTab.index,
    modifier = Modifier
      .height(48.dp)
  ) {
    tabs.forEach {
      Tab(
        selected = selectedTab == it,
        onClick = { onTabSelected(it) },
        modifier = Modifier.fillMaxHeight()
      ) {
        Text(
          text = when (it) {
            DebugOptionsFragment.DebugTab.FeatureFlags -> "Flag Overrides"
            DebugOptionsFragment.DebugTab.MiscOptions -> "Misc Options"
          }
        )
      }
    }
  }
}

/**
 * The opt-in is required for stickyHeader, which is still marked experimental in foundation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FlagOverrideList(
  list: List<FlagOverrideItem>,
  state: LazyListState,
  onItemClicked: (item: FlagOverrideItem, state: OverrideState) -> Unit
) {

  LazyColumn(
    modifier = Modifier.fillMaxWidth(),
    state = state
  ) {
    // The explanatory text is the first item of the list, so it scrolls away with the flags
    // instead of staying fixed.
    item {
      AlloyText.AlloyTextView(
        text =
        """
            |LDFlags control features within the app. Every FLAG has a server-side default
            |which can be overridden for testing.
            |NOTE: Overrides are in-memory, so they can disappear at any time.
          """.trimMargin()
      )
      Spacer(Modifier.height(16.dp))
    }

    // A new header starts whenever the flag type changes
    var previousFlagType: FlagType? = null
    // Headers appear only at transitions, so the list is expected to be ordered by flagType. Types
    // A, A, B give two headers, while A, B, A gives three, with A repeated.
    list.forEach { item ->
      if (previousFlagType != item.flagType) {
        // Each header stays pinned at the top until the next header pushes it off the screen.
        stickyHeader {
          AlloyText.AlloyTextView(
            modifier = Modifier
              .fillMaxWidth()
              .padding(horizontal = 16.dp),
            text = item.flagType.name,
            style = AlloyTextStyle.body
          )
          Spacer(Modifier.height(4.dp))
        }
      }

      // Items have no keys, so Compose matches rows by position. A reordered list reuses rows by
      // index.
      item {
        FlagOverrideItem(
          modifier = Modifier.padding(
            4.dp
          ),
          item = item
        ) { onItemClicked(item, it) }
      }
      // This is updated after the item is added, so the next iteration compares against the type
      // of the flag just added.
      previousFlagType = item.flagType
    }
  }
}

/**
 * The curl-log toggle state is read from DebugPreferences once, when this screen enters
 * composition, and is shared with the options page.
 */
@Composable
fun MiscOptionsScreen(
  debugPreferences: DebugPreferences,
  logoutManager: LogoutManager,
  app: IxleBexApp,
  fileSystem: FileSystem,
  navController: NavHostController,
  backgroundSyncLogger: BackgroundSyncLogger,
  projectRepository: ProjectRepository
) {
  val showCurlLogsState = remember { mutableStateOf(debugPreferences.getShowCurlLogs()) }

  // The graph starts at the misc options route. The log pages are reached from there, and their
  // Back buttons pop them off the stack.
  NavHost(navController = navController, startDestination = Navigation.MiscOptionsNav.route) {
    // Each ...Content call returns a composable lambda, which is invoked at once with this
    // destination's scope and back-stack entry.
    composable(Navigation.MiscOptionsNav.route) {
      MiscOptionsScreenContent(
        showCurlLogs = showCurlLogsState,
        debugPreferences = debugPreferences,
        logoutManager = logoutManager,
        app = app,
        navController = navController
      )(this, it)
    }
    composable(Navigation.BackgroundSyncLogNav.route) {
      BackgroundSyncDebugLogsContent(
        navController = navController,
        fileSystem = fileSystem
      )(this, it)
    }
    // This route receives app and projectRepository rather than the sync utilities, which is
    // unlike BackgroundSyncEligibleProjectList's parameters.
    composable(Navigation.BackgroundSyncEligibleProjectNav.route) {
      BackgroundSyncEligibleProjectsContent(
        navController = navController,
        backgroundSyncLogger = backgroundSyncLogger,
        app = app,
        projectRepository = projectRepository
      )(this, it)
    }
  }
}

/**
 * Blocks the calling thread with blockingGet until the repository's result arrives. If acsProjects
 * holds a failure, it falls back to an empty list.
 */
private fun getEligibleProjects(
  backgroundSyncUtils: BackgroundSyncUtils,
  preferences: Preferences,
  maintenanceModeHelper: MaintenanceModeHelper,
  projectRepository: ProjectRepository
): BackgroundSyncRunnable {
  val allAcsProjects = projectRepository.getAllProjects().blockingGet().acsProjects.getOrDefault(listOf())
    .filter {
      preferences.isProjectOnDevice(it.uid) && backgroundSyncUtils.getBackgroundSyncPreference(
        ProjectUid(it.uid)
      )
    }

  val projectUids: List<ProjectUid> = allAcsProjects.map {
    ProjectUid(it.uid)
  }

  // The status is computed from the current maintenance mode, the filtered project ids, and the
  // fixed true and null arguments. If no project passes the filter, the list passed here is empty.
  return backgroundSyncUtils.getBackgroundSyncRunnableStatus(
    maintenanceModeHelper.isMaintenanceMode(), true, projectUids,
    null
  )
}
