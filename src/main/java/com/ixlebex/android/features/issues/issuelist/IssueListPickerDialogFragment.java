/*
 * Shows a searchable dialog of a project's issue lists, optionally led by a synthetic unlisted
 * entry and optionally with a row for creating a new list. newInstance packs the project uid and
 * options into the arguments, and onCreate, buildDialog and the later callbacks read them back. On
 * each resume the lists are fetched from a view model scoped to the activity, filtered by the
 * current search text and shown. Picking a row, or pressing the negative button, hands the choice
 * (null for the button) to the parent fragment and dismisses the dialog.
 */
package com.ixlebex.android.features.issues.issuelist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.core.search.SearchDialogFragment;
import com.ixlebex.android.features.issues.IssueListPickerCallbacks;
import com.ixlebex.android.features.issues.dmodel.IssueList;
import com.ixlebex.android.views.TextCreatorRow;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class IssueListPickerDialogFragment extends SearchDialogFragment
                                           implements TextCreatorRow.TextCreationManager {
    private static final String CAN_CREATE = "CanCreateLists";
    private static final String NEGATIVE_BUTTON_TEXT_RES_ID = "NEGATIVE_BUTTON_TEXT_RES_ID";
    private static final String SHOW_UNLISTED = "SHOW_UNLISTED";

    /**
     * Static cache of the unlisted entry: it is built on first use and then shared by every
     * instance for the life of the process, so its name is read from resources only once.
     */
    private static IssueList UNLISTED;


    /**
     * Each resume adds another subscription here; all of them are cleared together in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private TextView emptyText;
    private IssueListFilterableAdapter adapter;
    private TextCreatorRow issueListCreationContainer;
    private AnalyticsFacade analytics;

    public static IssueListPickerDialogFragment newInstance(String projectUid,
                                                            boolean canCreate,
                                                            int negativeButtonTextResId,
                                                            boolean showUnlisted) {
        // Options travel in the arguments bundle so the framework can recreate the dialog with
        // them. The "project_uid" key is written inline at every reader, so it must stay the same
        // string everywhere.
        Bundle args = new Bundle();
        args.putString("project_uid", projectUid);
        args.putBoolean(CAN_CREATE, canCreate);
        args.putInt(NEGATIVE_BUTTON_TEXT_RES_ID, negativeButtonTextResId);
        args.putBoolean(SHOW_UNLISTED, showUnlisted);

        IssueListPickerDialogFragment f = new IssueListPickerDialogFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity and the arguments set by newInstance; onTextCreated later
        // uses this analytics object.
        analytics = ((IxleBexApp) getActivity().getApplication())
                .getProjectComponent(getArguments().getString("project_uid"))
                .getAnalytics();
    }

    @Override
    protected Dialog buildDialog(MaterialAlertDialogBuilder builder, Bundle savedInstanceState) {
        View layout = getActivity()
                .getLayoutInflater()
                .inflate(R.layout.fragment_dialog_text_creator, null);

        getTitle().setText(R.string.task_list_picker_title);

        emptyText = layout.findViewById(R.id.empty);
        RecyclerView rv = layout.findViewById(R.id.list);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Row taps go straight to sendResult, so picking a list both notifies the parent and
        // closes the dialog.
        adapter = new IssueListFilterableAdapter(getActivity(), this::sendResult);
        rv.setAdapter(adapter);

        issueListCreationContainer = layout.findViewById(R.id.text_creator);
        // Without CAN_CREATE the creator row is hidden and never gets this fragment as its
        // manager, so the creation callbacks are reached only when creation is allowed.
        if (getArguments().getBoolean(CAN_CREATE)) {
            issueListCreationContainer.setManager(this);
            issueListCreationContainer.setTextLabel(getString(R.string.create_list));
            issueListCreationContainer.setEditTextHint(getString(R.string.list_creation_hint));
        }
        else {
            issueListCreationContainer.setVisibility(View.GONE);
        }

        // The button label comes from the caller's resource id; tapping it reports null as the
        // choice.
        return builder.setView(layout)
                      .setNegativeButton(getArguments().getInt(NEGATIVE_BUTTON_TEXT_RES_ID), (dialog, which) -> sendResult(null))
                      .create();
    }

    @Override
    protected void onSearchQueryChanged(String newQuery) {
        // The count returned by setFilter decides whether the empty text shows. For example, a
        // query that matches none of three lists gives 0, and the empty text appears.
        setEmptyVisibility(adapter.setFilter(newQuery));
    }

    private boolean showUnlisted() {
        return getArguments().getBoolean(SHOW_UNLISTED);
    }

    private void setEmptyVisibility(int itemCount) {
        emptyText.setVisibility(itemCount == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchIssueLists();
        issueListCreationContainer.enableIfHasText();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    protected void onSearchOpened() {
        issueListCreationContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onSearchClosed() {
        // The creator row comes back after a search only if creation is allowed, so a picker that
        // cannot create never shows it.
        if (getArguments().getBoolean(CAN_CREATE)) {
            issueListCreationContainer.setVisibility(View.VISIBLE);
        }
    }

    private void sendResult(IssueList issueList) {
        // Results go only to a parent fragment that implements the callbacks; any other host just
        // gets an error logged, and the dialog is dismissed either way.
        Fragment target = getParentFragment();
        if (target instanceof IssueListPickerCallbacks) {
            ((IssueListPickerCallbacks) target).onIssueListPicked(issueList);
        }
        else {
            Timber.e("Picker dialog has invalid target");
        }
        dismiss();
    }

    @Override
    public void onTextCreationInitiated() {
    }

    @Override
    public boolean isValid(CharSequence text) {
        // Whitespace-only text is rejected, which matches the trim done in onTextCreated.
        return !TextUtils.isEmpty(text.toString().trim());
    }

    @Override
    public void onTextCreated(String name) {
        name = name.trim();
        String currentUserEmail = ((IxleBexApp) getContext()
                .getApplicationContext()).getPreferences()
                                         .getCurrentUserEmail();
        // The new list belongs to this dialog's project and to the current user's email. It is not
        // added to the adapter here; the picker shows only what the view model stream emits.
        IssueList issueList = new IssueList(getArguments().getString("project_uid"), currentUserEmail, name);
        issueList.create(getContext());
        analytics.getList().newListCreated(getArguments().getString("project_uid"));

        // The list has already been created and logged by this point, so a missing activity or
        // content view skips only the snackbar.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        View rootView = activity.findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }

        Snackbar.make(rootView, getString(R.string.create_list_snackbar, issueList.name), Snackbar.LENGTH_LONG).show();
    }

    private void fetchIssueLists() {
        String projectUid = getArguments().getString("project_uid");

        // Without a project uid nothing is fetched, and the list keeps whatever it last showed.
        if (projectUid != null) {
            IssueListViewModel.Factory factory = new IssueListViewModel.Factory(IxleBexApp.getApp(getActivity()),
                                                                                projectUid);
            // The view model is scoped to the activity and looked up under factory.tag(), so it
            // can outlive this dialog.
            IssueListViewModel issueListViewModel = ViewModelProviders.of(getActivity(), factory)
                                                                      .get(factory.tag(), IssueListViewModel.class);
            disposables.add(issueListViewModel.getIssueLists()
                                              .map(issueLists -> {
                                                   // The emitted list is copied before the unlisted
                                                   // entry is inserted, so the view model's own list is
                                                   // left unchanged.
                                                   List<IssueList> result = new ArrayList<>(issueLists);

                                                   if (showUnlisted()) {
                                                       // The unlisted entry always goes first; for example,
                                                       // lists [A, B] become [Unlisted, A, B].
                                                       result.add(0, unlisted());
                                                   }

                                                   return result;
                                              })
                                              .subscribe(issueLists -> setEmptyVisibility(adapter.setAndFilterSingleSectionData(issueLists))));
        }
    }

    private IssueList unlisted() {
        if (UNLISTED == null) {
            UNLISTED = new IssueList();
            // Receivers tell this entry from a real list by this uid, and the adapter also derives
            // its row id from it.
            UNLISTED.uid = IssueListConstants.UNLISTED;
            UNLISTED.name = getResources().getString(R.string.unlisted);
        }

        return UNLISTED;
    }
}
