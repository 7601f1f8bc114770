/*
 * Hosts the project list: it restores when the list was last refreshed, attaches a
 * ProjectsFragment, and downloads from the server when the window gains focus while online and the
 * last refresh is over three minutes old, or when the user taps refresh. A refresh sets
 * mIsRefreshing, posts ProjectListRefreshingEvent, spins the refresh item and calls the projects
 * API with RemoteProjectCallback, which updates the cache and the current user, checks the total
 * sheet count against the user's plan and posts ProjectListUpdatedEvent. The activity listens on
 * the Otto bus only between onResume and onPause, stopping the spinner on that event and leaving
 * for the first screen on a LogoutEvent. The menu also offers logout, sync, user info and
 * settings, and ITaskCallbacks work shows a processing dialog.
 */
package com.ixlebex.android.activities;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bugsnag.android.Bugsnag;
import com.ixlebex.android.PGPermissionManager;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.events.LogoutEvent;
import com.ixlebex.android.events.ProjectListRefreshingEvent;
import com.ixlebex.android.events.ProjectListUpdatedEvent;
import com.ixlebex.android.fragments.OverSheetLimitFragment;
import com.ixlebex.android.fragments.ProcessingDialogFragment;
import com.ixlebex.android.fragments.SignoutDialogFragment;
import com.ixlebex.android.helpers.LogoutHelper;
import com.ixlebex.android.interfaces.ITaskCallbacks;
import com.ixlebex.android.parsers.json.ProjectJson;
import com.ixlebex.android.parsers.json.TokenJson;
import com.ixlebex.android.parsers.json.UserJson;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.ixlebex.android.services.callbacks.GetUserCallback;
import com.ixlebex.android.services.callbacks.IxleBexRetrofitException;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit.RetrofitError;
import retrofit.client.Response;

public final class ProjectListActivity extends IxleBexBaseActivity implements ITaskCallbacks{

    private static final String TAG = ProjectListActivity.class.getSimpleName();

    /**
     * Bundle key for lastUpdate, saved as text in mDateFormat's pattern so onCreate can parse it
     * back.
     */
    private static final String LAST_UPDATE = "last_update";
    /**
     * Minutes that must pass since lastUpdate before a focus change starts another download.
     */
    private static final int REFRESH_EVERY = 3;

    private IxleBexApp mApp = null;
    private Calendar lastUpdate = null;
    private SimpleDateFormat mDateFormat;
    /**
     * Stops downloadProjectList from starting a second request while the spinner runs; only
     * stopRefreshAnimation clears it.
     */
    private boolean mIsRefreshing;
    /**
     * Kept so onPostExecute can dismiss the dialog shown by onPreExecute, including one the
     * fragment manager restored after recreation.
     */
    DialogFragment mProgressDialog;

    private Bus mBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //no "up" action arrow on this screen.
        mAllowActionBarBack = false;

        // Must exist before the restore below and before onSaveInstanceState, which both use this
        // pattern for the round trip.
        mDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");

        if (savedInstanceState != null){
            // A missing key gives a null string, which parse rejects with a NullPointerException;
            // either failure leaves lastUpdate null, so the next focus change downloads again.
            String dateString = savedInstanceState.getString(LAST_UPDATE);
            try {
                lastUpdate = GregorianCalendar.getInstance();
                lastUpdate.setTime(mDateFormat.parse(dateString));
            } catch (ParseException e) {
                Log.e(TAG, "Could not parse time: " + dateString);
                lastUpdate = null;
            } catch (NullPointerException e) {
                Log.e(TAG, "Could not parse time: " + dateString);
                lastUpdate = null;
            }
        }

        // Runs after mAllowActionBarBack is assigned, because the base class reads the flag in its
        // onCreate.
        super.onCreate(savedInstanceState);
        mApp = (IxleBexApp) getApplicationContext();

        // Tags crash reports and analytics with the signed-in user when one is known.
        UserJson currentUser = mApp.getCurrentUserInfo();
        if (currentUser != null) {
            Bugsnag.setUserId(currentUser.userId());
            IxleBexAnalytics.getService().setUser(currentUser.userId());
        }

        mBus = IxleBexApp.getBus();

        FrameLayout mFrame = new FrameLayout(this);
        mFrame.setId(R.id.frame);
        setContentView(mFrame);
        FragmentTransaction mTrans = getFragmentManager().beginTransaction();
        ProjectsFragment projectFrag =(ProjectsFragment) getFragmentManager().
                findFragmentByTag(ProjectsFragment.TAG);
        // After recreation the fragment manager restores the fragment under its tag, so a new one
        // is added only the first time.
        if (projectFrag == null) {
            projectFrag = (ProjectsFragment) Fragment
                    .instantiate(this, ProjectsFragment.class.getName());
            mTrans.replace(R.id.frame, projectFrag, ProjectsFragment.TAG);
            mTrans.addToBackStack(null);
            mTrans.commit();
        }

        // Picks up a processing dialog that was still showing before recreation.
        mProgressDialog = (ProcessingDialogFragment) getFragmentManager()
                  .findFragmentByTag(ProcessingDialogFragment.TAG);

        logEvent("project.list");
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle savedInstanceState) {
        if (lastUpdate != null) {
            String dateString = mDateFormat.format(lastUpdate.getTime());
            savedInstanceState.putString(LAST_UPDATE, dateString);
        }
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of popping the back stack the fragment was added to, so back
        // leaves the screen in one step.
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus || !mApp.checkOnline()){
            return;
        }

        // Example: with lastUpdate at 10:00, focus at 10:02 gives a cutoff of 9:59 and no refresh,
        // while focus at 10:04 gives 10:01, which is after lastUpdate, so the list downloads.
        Calendar now = GregorianCalendar.getInstance();
        now.add(Calendar.MINUTE, -REFRESH_EVERY);
        if (lastUpdate == null || lastUpdate.before(now)){
            downloadProjectList();
        } else {
            Log.w(TAG, "Refresh already done.");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Bus events reach this activity only while it is resumed; onPause unregisters it and also
        // clears the refresh flag and the spinner.
        mBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefreshAnimation();
        mBus.unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.project, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int mItemId = item.getItemId();
        // Refresh and user info report the item as handled themselves; logout, sync, settings and
        // unknown items also pass it to the base class, which handles the up arrow.
        switch (mItemId) {
            case R.id.menu_refresh:
                logEvent("project.refresh");
                downloadProjectList();
                break;
            case R.id.menu_user:
                Intent intent1 = new Intent(this, UserInfoActivity.class);
                startActivity(intent1);
                break;
            case R.id.menu_logout:
                onLogout();
                handled = super.onOptionsItemSelected(item);
                break;
            case R.id.menu_sync:
                onSync();
                handled = super.onOptionsItemSelected(item);
                break;
            case R.id.menu_settings:
                Intent intent = new Intent(this, UserSettingActivity.class);
                startActivity(intent);
                handled = super.onOptionsItemSelected(item);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void downloadProjectList(){
        // The refresh item's view can be missing, in which case the animation and disabling are
        // skipped.
        View v = findViewById(R.id.menu_refresh);

        if (!mIsRefreshing) {
            mIsRefreshing = true;

            mBus.post(new ProjectListRefreshingEvent());

            // lastUpdate records when the request started, not when it finished, and stays set
            // even if the request later fails.
            lastUpdate = GregorianCalendar.getInstance();

            if (v != null) {

                Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
                if (rotation != null) {
                    rotation.setRepeatCount(Animation.INFINITE);
                    v.startAnimation(rotation);
                }

                v.setEnabled(false);
            }

            mApp.getPgApiService().projects(new RemoteProjectCallback(this));
        }
    }

    private void stopRefreshAnimation() {
        mIsRefreshing = false;

        View v = findViewById(R.id.menu_refresh);
        if (v != null) {
            v.clearAnimation();
            v.setEnabled(true);
        }
    }

    public void onSync() {
        Intent syncActivity = new Intent(this, SyncActivity.class);
        startActivity(syncActivity);
    }

    public void onLogout() {
        logEvent("project.logout");
        // Only the positive button logs out; cancel does nothing.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        logout();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //do nothing
                        break;

                    default:
                        //do nothing
                }
            }
        };

        new AlertDialog.Builder(this).setMessage(R.string.project_logout)
                .setTitle(R.string.logout_warning_title)
                .setPositiveButton("Ok", dialogClickListener)
                .setNegativeButton("Cancel", dialogClickListener).show();
    }

    private void logout() {
        // Starts the logout and shows a signout dialog under its class name, so the LogoutEvent
        // handler can find and dismiss it, then empties the project list and clears the cached
        // user.
        LogoutHelper.startLogout(this);
        SignoutDialogFragment signout = new SignoutDialogFragment();
        FragmentManager mgr = getFragmentManager();
        signout.show(mgr, SignoutDialogFragment.class.getName());
        ((ProjectsFragment) getFragmentManager().
                findFragmentByTag(ProjectsFragment.TAG)).setListAdapter(null);
        mApp.clearCurrentUserCache();
    }

    private void checkSheetCount(List<ProjectJson> projects) {
        final int apiLevel = Build.VERSION.SDK_INT;
        // isDestroyed only exists from API 17, so older devices check just isFinishing; a result
        // that arrives after the activity has closed is dropped here.
        if (apiLevel >= 17) {
            if (isDestroyed() || isFinishing()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }

        UserJson currentUser = mApp.getCurrentUserInfo();
        String plan = currentUser.plan;
        int sheetCountMax = PGPermissionManager.getInstance(this).sheetCountForPlan(plan);
        int currentSheetCount = 0;
        boolean showToast = false;

        // Example: a plan limit of 10 and projects with 4, 5 and 3 sheets give 12, so the
        // over-limit dialog is shown with "10" and "12" as its arguments.
        for (ProjectJson projectJson : projects) {
            currentSheetCount += projectJson.sheetCount;
        }

        if (currentSheetCount > sheetCountMax) {
            Bundle args = new Bundle();
            args.putString("max_sheet_count", String.valueOf(sheetCountMax));
            args.putString("sheet_count", String.valueOf(currentSheetCount));
            OverSheetLimitFragment dialog = new OverSheetLimitFragment();
            dialog.setArguments(args);
            FragmentManager mgr = getFragmentManager();
            DialogFragment fragment = (DialogFragment) mgr.
                    findFragmentByTag(OverSheetLimitFragment.class.getName());
            // An over-limit dialog that is already showing is asked to recheck the plan instead of
            // being shown again.
            if (fragment == null) {
                mgr.beginTransaction().commitAllowingStateLoss();
                dialog.show(mgr, OverSheetLimitFragment.class.getName());
            } else {
                ((OverSheetLimitFragment)fragment).checkUserPlanForFreeTrail();
            }
        } else {
            FragmentManager mgr = getFragmentManager();
            DialogFragment fragment = (DialogFragment) mgr.findFragmentByTag(OverSheetLimitFragment.class
                    .getName());
            // Back under the limit, any open over-limit dialog is dismissed and the update toast
            // is allowed.
            if (fragment != null) {
                fragment.getDialog().dismiss();
            }
            showToast = true;
        }
        // The over-limit case posts with showToast false, so onProjectListUpdated stops the
        // spinner without a toast.
        mBus.post(new ProjectListUpdatedEvent(false, showToast));
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        Log.v(TAG, "User logged out!");
        FragmentManager mgr = getFragmentManager();
        SignoutDialogFragment dialog = (SignoutDialogFragment) mgr
                .findFragmentByTag(SignoutDialogFragment.class.getName());
        if (dialog != null) {
            dialog.dismiss();
        }
        Intent i = new Intent(this, FirstChoiceActivity.class);
        // If an instance of the first screen is already in the task, the activities above it are
        // cleared; finishing here ends this screen as well.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @Subscribe
    public void onProjectListUpdated(ProjectListUpdatedEvent event) {
        Log.v(TAG, "Project list updated!");

        stopRefreshAnimation();

        // Failed refreshes show the error text and successful ones the updated text, but only when
        // the event asks for a toast.
        if (event.isShowToast()) {
            Toast.makeText(this, event.isFailed() ? R.string.project_list_error : R.string.project_list_updated,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the projects API result; it holds its own reference to the activity and reaches the
     * bus through it.
     */
    public class RemoteProjectCallback implements retrofit.Callback<List<ProjectJson>> {

        private ProjectListActivity projectListActivity;

        public RemoteProjectCallback(ProjectListActivity activity) {
            this.projectListActivity = activity;
        }

        public void success(final List<ProjectJson> projects,
                            Response r) {
            // The cache and the user's plan are updated before the sheet count is checked against
            // that plan on the UI thread.
            CacheHelper.updateProjectList(projects, projectListActivity);
            updateCurrentUser();
            projectListActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.v(TAG, "Finished Downloading project list!");
                    checkSheetCount(projects);
                }
            });
        }

        public void failure(RetrofitError e) {
            // Network errors skip logging the body and refreshing the user; other errors still
            // update the user.
            if (!e.isNetworkError()) {
                Log.e(TAG, "Error getting project list :(");
                Log.e(TAG, "Body: " + getBodyString(e.getResponse()));
                updateCurrentUser();
            }
            projectListActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.v(TAG, "Failed Downloading project list!");
                    // Every failure posts a failed update with a toast, which also stops the
                    // spinner.
                    projectListActivity.mBus.post(new ProjectListUpdatedEvent(true, true));
                }
            });
        }

        private void updateCurrentUser() {
            try {
                // Fetches the user synchronously and feeds the token to GetUserCallback as if it
                // had arrived asynchronously, with a null Response.
                TokenJson token = ((IxleBexApp) projectListActivity.getApplication())
                        .getPgApiService().getCurrentUserSync();
                Log.v(TAG, "Finished updating current user when refresh project list. User plan: " +
                        token.user.plan + " User id: " + token.user.email);
                new GetUserCallback(projectListActivity).success(token, null);
            } catch (IxleBexRetrofitException e) {
                // An IxleBexRetrofitException logs the user out on the UI thread; any other error
                // is only logged and leaves the user unchanged.
                projectListActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "Couldn't get current user info. Logging out!");
                        logout();
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "Something went wrong when updating user info after refreshing project list");
            }
        }
    }

    @Override
    public void onPreExecute() {
        // The dialog is created on first use with the removing-project message and reused after
        // that.
        if (mProgressDialog == null)
            mProgressDialog = ProcessingDialogFragment.newInstance(getResources().
                    getString(R.string.removing_project));
        mProgressDialog.show(getFragmentManager(), ProcessingDialogFragment.TAG);

    }

    @Override
    public void onPostExecute() {
        // Null when onPreExecute never ran and no dialog was restored, in which case there is
        // nothing to dismiss.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();


    }

}
