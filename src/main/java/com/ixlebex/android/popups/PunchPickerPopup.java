/*
 * Shows a popup list of a project's stamps and lets the user pick one, create one or edit existing
 * ones. The constructor fetches the project's issue analytics, gets a PunchPickerViewModel scoped
 * to the activity, inflates and sizes the window, wires the list and menu buttons, and then
 * subscribes to the view model. The all and recent stamp streams are combined, and every emission
 * rebuilds the adapter's sections. That subscription lives in a CompositeDisposable that is
 * cleared when the popup is dismissed. Picking a stamp reports its id to the PunchPickerCallbacks
 * and dismisses the popup.
 */
package com.ixlebex.android.popups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.adapters.StampDefaultAdapter;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.features.issues.analytics.IssueAnalytics;
import com.ixlebex.android.features.issues.viewmodels.PunchPickerViewModel;
import com.ixlebex.android.interfaces.PunchPickerCallbacks;
import com.ixlebex.android.permissions.PGPermissionManager;
import com.ixlebex.android.views.dialog.StampCreateDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.Flowables;

import java.util.List;

/**
 * Popup class for displaying list of stamps
 */
public class PunchPickerPopup extends PopupWindow {
    /**
     * Passed to PunchPickerViewModel.Factory along with the project uid; how it limits the recent
     * stamps is decided by the view model.
     */
    private static final int RECENT_COUNT = 3;
    private final AppCompatActivity activity;
    private final Project project;
    private final IssueAnalytics analytics;
    private final boolean isStampBasedTask;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Created in setupList, and it must exist before the menu click handlers or startLoading touch
     * it; the constructor's call order ensures this.
     */
    public StampDefaultAdapter stampDefaultAdapter;
    private RecyclerView recyclerView;
    private AppCompatButton stampNavCreateButton;
    private AppCompatButton stampNavEditButton;
    private LinearLayout bottomToolbar;
    private AppCompatButton editDoneButton;

    private PunchPickerViewModel punchPickerViewModel;

    public PunchPickerPopup(
            AppCompatActivity activity,
            Project project,
            PunchPickerCallbacks callbacks,
            boolean isStampBasedTask) {
        super(activity);

        this.activity = activity;
        this.project = project;
        // Assumes the application is a IxleBexApp; any other application class fails this cast
        // with a ClassCastException.
        this.analytics = ((IxleBexApp) activity.getApplication())
                .getProjectComponent(project.getUid())
                .getAnalytics()
                .getIssues();

        // Logged once per popup, at construction, before any stamps are loaded.
        analytics.viewStamps(project.getUid());

        this.isStampBasedTask = isStampBasedTask;

        // ViewModelProviders.of(activity, ...) scopes the view model to the activity, so a later
        // popup in the same activity gets the existing instance, and the factory arguments given
        // by the first popup stay in effect.
        punchPickerViewModel = ViewModelProviders.of(activity, new PunchPickerViewModel.Factory(activity, project.getUid(), RECENT_COUNT)).get(PunchPickerViewModel.class);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent because the view becomes the popup's content, not a child of
        // an existing view.
        View view = inflater.inflate(R.layout.punch_picker_popup, null);

        recyclerView = view.findViewById(R.id.stamp_default_list);
        stampNavCreateButton = view.findViewById(R.id.stamp_nav_create_button);
        stampNavEditButton = view.findViewById(R.id.stamp_nav_edit_button);
        bottomToolbar = view.findViewById(R.id.stamp_list_screen_bottom_toolbar);
        editDoneButton = view.findViewById(R.id.stamp_list_screen_bottom_done);

        // Order matters: setupList creates the adapter that the setupMenu handlers and
        // startLoading use, so it must run before both.
        setupWindow();

        setupList(callbacks);

        setupMenu();

        setContentView(view);

        startLoading();

        // Clearing on dismiss disposes the combined subscription; a cleared CompositeDisposable
        // can still accept new disposables.
        setOnDismissListener(disposables::clear);
    }

    private void setupWindow() {
        setLayoutDimensions();

        // Focusable plus outside-touchable lets the window take key input and lets a tap outside
        // dismiss it; ADJUST_PAN pans rather than resizes the window when the keyboard opens.
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void setLayoutDimensions() {
        int punchPickerWidth = activity.getResources().getDimensionPixelSize(R.dimen.punch_picker_width);
        int punchPickerHeight = activity.getResources().getDimensionPixelSize(R.dimen.punch_picker_height);

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

        // Each size is clamped to the display, so a 400px width dimen on a 360px-wide screen gives
        // a 360px-wide popup.
        setWidth(Math.min(punchPickerWidth, screenWidth));
        setHeight(Math.min(punchPickerHeight, screenHeight));
    }

    private void setupMenu() {
        final PGPermissionManager permissionManager = PGPermissionManager.Companion.getInstance(activity);

        // Users without permission to customize default stamps lose both the create and the edit
        // button; the click listeners are still set but cannot be reached while the buttons are
        // hidden.
        if (!permissionManager.canCustomizeDefaultStamps(project)) {
            stampNavCreateButton.setVisibility(View.GONE);
        }

        if (!permissionManager.canCustomizeDefaultStamps(project)) {
            stampNavEditButton.setVisibility(View.GONE);
        }

        stampNavEditButton.setOnClickListener(v -> {
            analytics.editStamps(project.getUid());

            // INVISIBLE rather than GONE keeps the buttons' space, so the header does not shift
            // while editing.
            stampNavCreateButton.setVisibility(View.INVISIBLE);
            stampNavEditButton.setVisibility(View.INVISIBLE);
            bottomToolbar.setVisibility(View.VISIBLE);

            stampDefaultAdapter.setEditingMode(true);
        });

        editDoneButton.setOnClickListener(v -> {
            // Sets both buttons to VISIBLE, hides the toolbar and returns the adapter to normal
            // selection.
            stampNavCreateButton.setVisibility(View.VISIBLE);
            stampNavEditButton.setVisibility(View.VISIBLE);
            bottomToolbar.setVisibility(View.GONE);

            stampDefaultAdapter.setEditingMode(false);
        });
    }

    private void setupList(PunchPickerCallbacks callbacks) {
        stampDefaultAdapter = new StampDefaultAdapter(activity, isStampBasedTask);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(stampDefaultAdapter);

        // A selection logs the id, hands it to the callbacks, and then dismisses, which also
        // clears the loading subscription.
        stampDefaultAdapter.onItemSelected().subscribe((id) -> {
            analytics.selectStamp(project.getUid(), id);
            callbacks.onPunchPicked(id);
            dismiss();
        });

        stampDefaultAdapter.onItemEdit().subscribe((id) -> {
            analytics.editStamp(project.getUid(), id);
            // Passing the stamp id opens the dialog for that stamp; the create button below passes
            // null instead.
            new StampCreateDialogBuilder(activity, id, project.getUid()).show();
        });

        stampNavCreateButton.setOnClickListener((View view) -> {
            analytics.newStamp(project.getUid());
            new StampCreateDialogBuilder(activity, null, project.getUid()).show();
        });
    }

    private void startLoading() {
        disposables.add(
                Flowables.INSTANCE.combineLatest(
                        punchPickerViewModel.getAll(),
                        punchPickerViewModel.getRecent()
                ).subscribe(pair -> {
                    // Raw List casts, because the pair's element types are not known here.
                    List all = (List) pair.getFirst();
                    List recent = (List) pair.getSecond();

                    // Every emission rebuilds the list from scratch, so stale sections from the
                    // previous emission never remain.
                    stampDefaultAdapter.clear();

                    // With no recent stamps, one untitled section holds all of them. Otherwise an
                    // untitled recent section comes first and a headed all-stamps section follows;
                    // for example, 2 recent and 10 total give sections of 2 and 10.
                    if (recent.isEmpty()) {
                        stampDefaultAdapter.addSectionToStaging(null, all);
                    } else {
                        stampDefaultAdapter.addSectionToStaging(null, recent);
                        stampDefaultAdapter.addSectionToStaging(activity.getString(R.string.all_stamps_header), all);
                    }

                    // Sections are only added to staging above; this call applies them together
                    // after both are in place.
                    stampDefaultAdapter.confirmStagedSections();
                })
        );
    }
}
