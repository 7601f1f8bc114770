package com.ixlebex.android.activities;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.Punch;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.CommentDoc;
import com.ixlebex.android.dmodel.CommentsCounts;
import com.ixlebex.android.dmodel.PunchDoc;
import com.ixlebex.android.fragments.CommentFragment;
import com.ixlebex.android.fragments.PunchDetailFragment;
import com.ixlebex.android.services.IxleBexApiService;
import com.ixlebex.android.services.callbacks.NotifyReadCommentsCallback;
import com.ixlebex.android.views.TouchableDrawerLayout;

public class PunchDetailActivity extends IxleBexBaseActivity {
    public static final String TAG = PunchDetailActivity.class.getSimpleName();

    private Punch mPunch;
    private PunchDetailFragment mPunchDetailFragment;

    /**
     * Request code 12 comes back through onActivityResult, which forwards it to the detail
     * fragment.
     */
    public static void startActivity(Activity activity, String punchUid) {
        Intent punch = new Intent(activity, PunchDetailActivity.class);
        punch.putExtra("uid", punchUid);
        activity.startActivityForResult(punch, 12);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_detail);

        // This may be null if the cache has no annotation for the uid; the comment pane is then
        // left out.
        mPunch = (Punch) CacheHelper.getAnnotation(getIntent().getStringExtra("uid"), this);

        // Fragments are only added on first creation. After recreation the framework restores
        // them, so the detail fragment is found again by its container.
        if (savedInstanceState == null) {
            final FragmentManager fMgr = getFragmentManager();
            final FragmentTransaction transaction = fMgr.beginTransaction();
            mPunchDetailFragment = new PunchDetailFragment();
            mPunchDetailFragment.setArguments(getIntent().getExtras());

            if (mPunch != null) {
                CommentFragment fragment = CommentFragment.newInstance(mPunch.project, mPunch.punch, "punch");
                transaction.add(R.id.comments_fragment_container, fragment, CommentFragment.TAG);
            }
            transaction.add(R.id.container, mPunchDetailFragment, PunchDetailFragment.TAG).commit();
        } else {
            mPunchDetailFragment = (PunchDetailFragment) getFragmentManager().findFragmentById(R.id.container);
        }

        final TouchableDrawerLayout drawer = (TouchableDrawerLayout) findViewById(R.id.punch_drawer_layout);
        // Locked closed, the drawer cannot be swiped open and only opens through the comments menu
        // item.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The drawer takes touches itself only while closed; this flag is cleared during a
                // slide and set again on close.
                drawer.interceptTouch = false;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawer.interceptTouch = false;

                // Unlocked while open so the user can swipe it shut.
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

                CommentsCounts unReadCommentsCount = CacheHelper.getUnreadCommentsCount(mPunch.punch, PunchDetailActivity.this);
                // Opening the comments counts as reading them. The cached count is dropped, the
                // menu is redrawn without the badge, and the server is told.
                if (unReadCommentsCount != null && unReadCommentsCount.count > 0) {
                    CacheHelper.deleteCommentCountForDest(mPunch.punch, PunchDetailActivity.this);
                    Log.v(TAG, "Notify onDrawerOpened punch detail activity " + unReadCommentsCount.count);
                    invalidateOptionsMenu();
                    notifyReadComments();
                }

                logEvent("comments.view", "context", "punch");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Hides any soft keyboard left open from typing in the comment pane before the
                // drawer is locked again.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(drawer.getWindowToken(), 0);
                drawer.interceptTouch = true;
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Called again after every invalidateOptionsMenu, so the menu is cleared to avoid
        // inflating duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.punch, menu);
        MenuItem drawer = menu.findItem(R.id.menu_punch_comments);
        CommentsCounts commentsCounts = CacheHelper.getUnreadCommentsCount(mPunch.punch, this);
        // The badge icon is shown only for a positive unread count; a missing count entry shows
        // the plain bubble.
        if (commentsCounts != null && commentsCounts.count > 0) {
            drawer.setIcon(R.drawable.comment_punch_bubble_badge);
        } else {
            drawer.setIcon(R.drawable.comment_punch_bubble);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_punch_comments:
                openCommentsView();
                break;
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Toggles the right-hand comments drawer.
     */
    void openCommentsView (){
        DrawerLayout layout = (DrawerLayout) findViewById(R.id.punch_drawer_layout);
        if (!layout.isDrawerOpen(Gravity.RIGHT)) {
            layout.openDrawer(Gravity.RIGHT);
        } else {
            layout.closeDrawer(Gravity.RIGHT);
        }
    }

    private void notifyReadComments() {
        if (mPunch != null) {
            PunchDoc punchDoc = CacheHelper.getPunchDoc(mPunch.punch, this);
            // Only the newest comment's uid is sent to mark the punch read; nothing is sent if
            // there are no comments.
            CommentDoc lastComment = CacheHelper.getLastCommentForDest(punchDoc.uid, this);
            if (lastComment != null) {
                IxleBexApiService service = ((IxleBexApp) getApplicationContext()).getPgApiService();
                service.notifyReadCommentForDest(punchDoc.project, "punch", punchDoc.uid, lastComment.uid, new NotifyReadCommentsCallback(this, mPunch.punch));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPunchDetailFragment != null) {
            mPunchDetailFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
