/*
 * Shows the sheets of one project. onCreate takes the project UID from the launching intent,
 * restores or builds a SheetsFilter, and on first creation adds the filter, grid and comments
 * fragments in one transaction. The same filter object is handed to both GridFragment and
 * SheetsFilterFragment, and the action bar search box feeds typed text to the filter fragment. A
 * DrawerLayout holds the filter drawer on the start side and the comments drawer on the right.
 * Opening the comments drawer clears the cached unread count, rebuilds the menu and tells the
 * server the last read comment, while onResume asks the server for fresh unread counts.
 */
package com.ixlebex.android.activities;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SearchView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.CommentDoc;
import com.ixlebex.android.dmodel.CommentsCounts;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.SheetsFilter;
import com.ixlebex.android.fragments.CommentFragment;
import com.ixlebex.android.fragments.GridFragment;
import com.ixlebex.android.fragments.RatingDialogFragment;
import com.ixlebex.android.fragments.SheetsFilterFragment;
import com.ixlebex.android.helpers.DeviceInfoHelper;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.services.IxleBexApiService;
import com.ixlebex.android.services.callbacks.GetUnreadCommentsCountCallback;
import com.ixlebex.android.services.callbacks.NotifyReadCommentsCallback;
import com.ixlebex.android.views.NotificationNumberView;

import org.jetbrains.annotations.NotNull;

public final class GridActivity extends IxleBexBaseActivity {
  public static final String TAG = GridActivity.class.getSimpleName();

  /**
   * Shared filter state, written to the saved-state Bundle so it survives recreation; its context
   * is set again after every restore and on each resume.
   */
  private SheetsFilter mSheetsFilter;
  private String mProjectUid;

  IxleBexApiService apiService;

  @Override
  public void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // The intent extra wins; the saved Bundle is consulted only when the extra is null or empty.
    mProjectUid = getIntent().getStringExtra("uid");

    if (TextUtils.isEmpty(mProjectUid)) {
      mProjectUid = savedInstanceState.getString("uid");
    }

    Log.v(TAG, String.format("Sheets for project UID=%s.", mProjectUid));
    // Read from the local cache; its name becomes the action bar title and its UID is passed to
    // the grid and filter fragments.
    Project project = CacheHelper.getProject(mProjectUid, getApplicationContext());

    // A filter restored from saved state is preferred, so a fresh one is built only when nothing
    // was restored.
    if (null != savedInstanceState) {
      mSheetsFilter = (SheetsFilter) savedInstanceState.getSerializable("sheets_filter");
    }

    if (null == mSheetsFilter) {
      mSheetsFilter = new SheetsFilter(mProjectUid, getApplicationContext());
    }
    mSheetsFilter.setContext(this.getApplicationContext());

    Log.v(TAG, "Sheets for Project: `" + project.getName() + "`.");
    setContentView(R.layout.grid);

    ActionBar mAB = getActionBar();

    if (mAB != null) {
      mAB.setTitle(project.getName());
    }

    // Fragments are added only on first creation; after recreation the FragmentManager restores
    // them, and adding them again would stack duplicates in the same containers.
    if (savedInstanceState == null) {
      FragmentManager fMgr = getFragmentManager();
      // Defaults to true when the launching intent carries no such extra.
      Boolean current = getIntent().getBooleanExtra("is_current", true);
      GridFragment sheetFrag = GridFragment.newInstance(project.getUid(),
        mSheetsFilter,
        current);
      SheetsFilterFragment sheetsFilterFrag = SheetsFilterFragment.newInstance(
        project.getUid(),
        mSheetsFilter);

      CommentFragment fragment = CommentFragment.newInstance(mProjectUid, "", "");

      FragmentTransaction mTrans = fMgr.beginTransaction();
      mTrans.add(R.id.filter_fragment_container, sheetsFilterFrag, SheetsFilterFragment.TAG);
      mTrans.add(R.id.grid_fragment_container, sheetFrag, GridFragment.TAG);
      mTrans.add(R.id.comments_fragment_container, fragment, CommentFragment.TAG);

      mTrans.commit();
    }

    IxleBexApp app = (IxleBexApp) getApplicationContext();
    apiService = app.getPgApiService();

    // The same listener handles both drawers, so each callback must work out which drawer moved.
    final DrawerLayout layout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
    layout.setDrawerListener(new DrawerLayout.DrawerListener() {
      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {

      }

      @Override
      public void onDrawerOpened(View drawerView) {

        // The comments drawer is recognised by containing the comment fragment view; when it is
        // absent, the filter drawer was opened.
        View commentView = drawerView.findViewById(R.id.comment_fragment_view);
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (null == commentView) {
          SheetsFilterFragment sheetsFilterFragment = (SheetsFilterFragment) getFragmentManager().findFragmentByTag(SheetsFilterFragment.TAG);
          if (null != sheetsFilterFragment) {
            // The filter count is recomputed each time the filter drawer opens.
            sheetsFilterFragment.computeFilterCount();
          }
          // On phones, opening the filter drawer closes the comments drawer so only one is open at
          // a time; tablets may keep both open.
          if (!isTablet) {
            layout.closeDrawer(Gravity.RIGHT);
          }
        } else {
          CommentsCounts unReadCommentsCount = CacheHelper.getUnreadCommentsCount(mProjectUid, GridActivity.this);

          // Only a positive cached count triggers the clear: the cache entry is deleted, the menu
          // is rebuilt so onPrepareOptionsMenu shows the plain icon, and the server is told what
          // was read.
          if (null != unReadCommentsCount && unReadCommentsCount.count > 0) {
            Log.v(TAG, "onDrawerOpened notify read comment " + unReadCommentsCount.count);
            CacheHelper.deleteCommentCountForDest(project.getUid(), GridActivity.this);
            invalidateOptionsMenu();
            notifyReadComments();
          }

          // Mirrors the phone rule above: opening comments closes the filter drawer.
          if (!isTablet) {
            layout.closeDrawer(Gravity.START);
          }
          GridActivity.this.logEvent("comments.view", "context", "grid_view");
        }
      }

      @Override
      public void onDrawerClosed(View drawerView) {

        // Closing either drawer hides the soft keyboard, which may still be up from typing in a
        // drawer.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(layout.getWindowToken(), 0);
      }

      @Override
      public void onDrawerStateChanged(int newState) {
      }
    });

    logEvent("sheet.list");
  }

  /**
   * Saves the project UID and the sheets filter to a Bundle object.
   *
   * @param outState Bundle in which to place the saved state.
   */
  @Override
  public void onSaveInstanceState(@NotNull Bundle outState) {
    outState.putString("projectUid", mProjectUid);
    // Stored under the same key that onCreate reads back.
    outState.putSerializable("sheets_filter", mSheetsFilter);

    super.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restores the filter's context, since it may have been rebuilt from the saved Bundle.
    mSheetsFilter.setContext(this.getApplicationContext());
    showRatingDialogFragment();
    updateUnreadCommentsForProject();
  }

  private void updateUnreadCommentsForProject() {
    // Asynchronous request; the callback is given this activity so the result can reach it.
    apiService.getUnreadCommentsCounts(mProjectUid, new GetUnreadCommentsCountCallback(this));
  }

  private void showRatingDialogFragment() {
    final SharedPreferences mSharedPrefs =
        PreferenceManager.getDefaultSharedPreferences(this);

    boolean showRate = mSharedPrefs.getBoolean("showrate", true);
    int showRateCount = mSharedPrefs.getInt("showratecount", 0);
    // The counter goes up on every resume, before the check. The value read is the old one, so the
    // first resume that passes the check is the 32nd, when 31 is read.
    mSharedPrefs.edit().putInt("showratecount", showRateCount + 1).apply();

    if (showRate && showRateCount > 30) {

      FragmentManager mgr = getFragmentManager();
      // Looking the dialog up by tag stops a second rating dialog from stacking on one already
      // showing.
      Fragment prev = mgr.findFragmentByTag(RatingDialogFragment.class.getName());

      if (null == prev) {
        RatingDialogFragment dialog = new RatingDialogFragment();
        dialog.show(mgr, RatingDialogFragment.class.getName());
      }
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // This runs again after every invalidateOptionsMenu call, so the menu is cleared before
    // inflating to avoid duplicate items.
    menu.clear();
    getMenuInflater().inflate(R.menu.grid, menu);

    MenuItem drawer = menu.findItem(R.id.menu_drawer);
    CommentsCounts commentsCounts = CacheHelper.getUnreadCommentsCount(mProjectUid, this);

    // The badge icon appears only when the cached unread count is positive; a null cache entry or
    // zero gives the plain icon.
    if (null != commentsCounts && commentsCounts.count > 0) {
      drawer.setIcon(R.drawable.ic_shoebox_badge);
    } else {
      drawer.setIcon(R.drawable.ic_shoebox);
    }

    final SearchView searchView = (SearchView) menu.findItem(R.id.sheet_search).getActionView();

    // Keep the search view expanded while a name filter is active
    if (mSheetsFilter.hasNameDescFilter()) {
      searchView.setQuery(mSheetsFilter.getNameDescFilter(), true);
      searchView.setIconified(false);
      searchView.clearFocus();
    } else {
      searchView.setIconified(true);
    }

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
        searchView.clearFocus();
        // Submitting only drops focus, because filtering already happens on every text change.
        return true;
      }

      @Override
      public boolean onQueryTextChange(String s) {

        // Each keystroke is forwarded to the filter fragment, found by its container id.
        SheetsFilterFragment sheetsFilterFrag = (SheetsFilterFragment) getFragmentManager().findFragmentById(R.id.filter_fragment_container);
        Log.v(TAG, "SHNF - change [" + s + "]");
        sheetsFilterFrag.nameFilterChange(s);
        return true;
      }
    });

    return (super.onPrepareOptionsMenu(menu));
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {

    switch (item.getItemId()) {

      case android.R.id.home:
        // The home button behaves like back.
        super.onBackPressed();
        return true;

      case R.id.menu_sheet_filters:

        toggleFilterDrawer();
        // Falls through to the superclass after toggling, as does the drawer case.
        break;

      case R.id.menu_drawer:
        openDrawer();
        break;
    }

    return (super.onOptionsItemSelected(item));
  }

  private void openDrawer() {
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int width = size.x;

    int popupWidth;

    // Landscape uses a fixed menu width from resources; portrait spans the full screen width.
    if (getResources().getConfiguration().orientation ==
      Configuration.ORIENTATION_LANDSCAPE) {
      popupWidth = (int) getResources().getDimension(R.dimen.grid_view_menu_width);
    } else {
      popupWidth = width;
    }

    int popupHeight =
      (int) getResources().getDimension(R.dimen.menu_height);

    LayoutInflater inflater = (LayoutInflater) getSystemService(
      Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.gridview_menu_popup,
      null);

    CommentsCounts commentsCounts = CacheHelper.getUnreadCommentsCount(mProjectUid, this);
    NotificationNumberView notificationNumber = (NotificationNumberView) layout.findViewById(R.id.comments_notification_textview);
    // A null string means there is nothing to show, so the badge is hidden.
    String unreadCount = StringHelper.getUnreadCommentsCount(commentsCounts);

    if (null != unreadCount) {
      notificationNumber.setText(unreadCount, false);
    } else {
      notificationNumber.setVisibility(View.GONE);
    }

    // This window is the one shown and passed to the item listeners, so each item tap dismisses
    // it.
    final PopupWindow popup = new PopupWindow(this);
    popup.setContentView(layout);
    popup.setWidth(popupWidth);
    popup.setHeight(popupHeight);
    popup.setFocusable(true);

    final PopupWindow popUp = new PopupWindow(
      layout, popupWidth, popupHeight, false);
    popUp.setOutsideTouchable(true);
    setupPopupMenuListener(layout, popup);

    popUp.setClippingEnabled(true);

    // An x of screen width minus popup width aligns the popup to the right edge, for example 1080
    // − 1080 = 0 in portrait. The y value places it just below the status bar and action bar.
    popup.showAtLocation(layout,
      Gravity.NO_GRAVITY,
      width - popupWidth,
      getActionBar().getHeight() + DeviceInfoHelper.getStatusBarHeight(this));
  }

  private void setupPopupMenuListener(View popupView, final PopupWindow popupWindow) {

    LinearLayout attachment = (LinearLayout) popupView.findViewById(R.id.attachment);
    LinearLayout snapshot = (LinearLayout) popupView.findViewById(R.id.snapshot);
    // The comments row and its image both open the comments drawer.
    LinearLayout comments = (LinearLayout) popupView.findViewById(R.id.comments);
    ImageView commentImage = (ImageView) popupView.findViewById(R.id.comments_image);
    LinearLayout rfiLog = (LinearLayout) popupView.findViewById(R.id.rfi_log);

    // Each handler acts first and then dismisses the popup.
    attachment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        openAttachments(mProjectUid);
        popupWindow.dismiss();
      }
    });

    snapshot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        SnapshotActivity.startActivity(GridActivity.this, mProjectUid);
        popupWindow.dismiss();
      }
    });

    comments.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        openCommentsView();
        popupWindow.dismiss();
      }
    });

    commentImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View view) {
        openCommentsView();
        popupWindow.dismiss();
      }
    });

    rfiLog.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startRfiLogView();
        popupWindow.dismiss();
      }
    });
  }

  private void startRfiLogView() {

    Intent intent = new Intent(this, RfiLogActivity.class);
    Bundle b = new Bundle();
    // The project UID travels under the key RfiLogActivity defines.
    b.putString(RfiLogActivity.RFI_PROJECT_KEY, mProjectUid);
    intent.putExtras(b);
    startActivity(intent);
  }

  private void openCommentsView() {
    DrawerLayout layout = (DrawerLayout) this.findViewById(R.id.drawer_layout);

    // Toggles the right-hand comments drawer; opening it fires the drawer listener's read-comment
    // handling.
    if (!layout.isDrawerOpen(Gravity.RIGHT)) {
      layout.openDrawer(Gravity.RIGHT);
    } else {
      layout.closeDrawer(Gravity.RIGHT);
    }
  }

  private void notifyReadComments() {

    // The server is told only when a last comment is cached; its uid marks how far the user has
    // read.
    CommentDoc lastComment = CacheHelper.getLastCommentForProject(mProjectUid, this);

    if (null != lastComment) {

      IxleBexApp app = (IxleBexApp) getApplicationContext();
      IxleBexApiService apiService = app.getPgApiService();
      apiService.notifyReadCommentForProject(mProjectUid, lastComment.uid, new NotifyReadCommentsCallback(this, mProjectUid));
    }
  }

  private void toggleFilterDrawer() {

    DrawerLayout layout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
    // Toggles the start-side filter drawer.
    if (!layout.isDrawerOpen(Gravity.START)) {
      layout.openDrawer(Gravity.START);
    } else {
      layout.closeDrawer(Gravity.START);
    }
  }

  /**
   * Handle the attachments in the menu.
   */
  void openAttachments(String project) {
    Intent mIntent = new Intent(this, AttachmentActivity.class);
    mIntent.putExtra("uid", project);
    // The origin marks the attachments as project-level, not tied to a single sheet.
    mIntent.putExtra("origin", AttachmentActivity.ORIGIN_PROJECT);
    startActivity(mIntent);
  }
}
