/*
 * Shows one RFI record for viewing and editing, and keeps it in step with the local cache and the
 * analytics service. onCreate loads the RFI from the cache, or creates a local placeholder when
 * the intent carries no usable uid. setupView copies the record into the widgets and wires
 * listeners that write edits straight back into mRfi. onPause compares mRfi with its cached copy
 * and saves it, or deletes an untouched placeholder. A right-hand drawer hosts a CommentFragment;
 * opening it clears the unread count and notifies the server. The event bus is registered only
 * between onResume and onPause, so gallery refreshes arrive only while the screen is in front.
 */
package com.ixlebex.android.activities;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.ixlebex.android.PGPermissionManager;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.CommentDoc;
import com.ixlebex.android.dmodel.CommentsCounts;
import com.ixlebex.android.dmodel.RfiDoc;
import com.ixlebex.android.dmodel.RfiLabelDoc;
import com.ixlebex.android.events.FileDownloadSuccessEvent;
import com.ixlebex.android.fragments.AttachmentPickerFragment;
import com.ixlebex.android.fragments.CommentFragment;
import com.ixlebex.android.fragments.ReferencePickerFragment;
import com.ixlebex.android.helpers.RfiDisplayHelper;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.ixlebex.android.services.IxleBexApiService;
import com.ixlebex.android.services.callbacks.NotifyReadCommentsCallback;
import com.ixlebex.android.views.TouchableDrawerLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class RfiDetailActivity extends IxleBexBaseActivity {

    public static final String TAG = RfiDetailActivity.class.getSimpleName();
    public static final String RFI_UID = "rfi_uid";
    public static final String PROJECT_UID = "project_uid";

    /**
     * Indexes of the rows in the add-reference dialog; pickRef matches the clicked position
     * against these, so they must follow the adapter's row order.
     */
    private static final int RFI_REF_ATTACHMENTS = 0;
    private static final int RFI_REF_SNAPSHOTS = 1;
    private static final int RFI_REF_PHOTOS = 2;

    private Spinner mSubmittedDatePicker;
    private Spinner mDueDatePicker;
    private Spinner mRfiAssignee;

    private LinearLayout mRefGallery;
    private Button mRefButton;
    private Spinner mStatusLabel;
    private EditText mRfiTitle;
    private EditText mRfiQuestion;
    private EditText mRfiAnswer;
    private TextView mRfiNumber;
    private Switch mRfiLock;

    private RfiDoc mRfi;
    /**
     * Filled by RfiDisplayHelper.setupRfiStatusLabel when the status spinner is set up; this class
     * only hands it over.
     */
    private Map<String, RfiLabelDoc> mLabelToUid = new HashMap<String, RfiLabelDoc>();
    private String mProjectUid;
    private RfiDisplayHelper mRfiDisplayHelper = new RfiDisplayHelper(this);
    private TouchableDrawerLayout mDrawer;

    private View mRfiDetailRootView;

    private final Bus mBus = IxleBexApp.getBus();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rfi_detail);
        mRfiDetailRootView = findViewById(R.id.rfi_drawer_layout);

        // The project uid is read from the intent without a null check, so every launch must
        // supply PROJECT_UID.
        mProjectUid = getIntent().getExtras().getString(PROJECT_UID);

        // After the activity is recreated, the saved uid replaces the intent's only if the cache
        // still holds that RFI, so loadRfiData reopens the same record instead of making a new
        // placeholder.
        String savedRfiUid = savedInstanceState != null ? savedInstanceState.getString(RFI_UID) : null;
        if (!TextUtils.isEmpty(savedRfiUid) && CacheHelper.getRfiByUid(savedRfiUid, this) != null) {
            getIntent().putExtra(RFI_UID, savedRfiUid);
        }

        loadRfiData();

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // An RFI whose num is 0 or less is treated as new and gets the generic title instead
            // of a number.
            if (mRfi.num > 0)
                actionBar.setTitle(getResources().getString(R.string.rfi_number) + mRfi.num);
            else
                actionBar.setTitle(getResources().getString(R.string.new_rfi));
        }

        mSubmittedDatePicker = (Spinner) this.findViewById(R.id.rfi_detail_submitted_date_picker);
        mDueDatePicker = (Spinner) this.findViewById(R.id.rfi_detail_due_date_picker);
        mRfiAssignee = (Spinner) this.findViewById(R.id.rfi_assignee);
        mRefGallery = (LinearLayout) this.findViewById(R.id.rfi_detail_ref_gallery);
        mRefButton = (Button) this.findViewById(R.id.rfi_detail_add_ref_button);
        mStatusLabel = (Spinner) this.findViewById(R.id.rfi_status_picker);
        mRfiTitle = (EditText) this.findViewById(R.id.rfi_detail_title_value);
        mRfiQuestion = (EditText) this.findViewById(R.id.rfi_detail_question_value);
        mRfiAnswer = (EditText) this.findViewById(R.id.rfi_detail_answer_value);
        mRfiNumber = (TextView) this.findViewById(R.id.rfi_detail_rfi_number);
        mRfiLock = (Switch) this.findViewById(R.id.rfi_detail_lock_switch);
        mDrawer = (TouchableDrawerLayout) this.findViewById(R.id.rfi_drawer_layout);

        // Locked closed, the comments drawer cannot be swiped open; it opens only through the menu
        // item via openCommentsView.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawer.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) { }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // The drawer's interceptTouch flag is cleared as soon as the drawer moves and is
                // set again only in onDrawerClosed.
                mDrawer.interceptTouch = false;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking while open lets the user swipe the drawer shut; onDrawerClosed locks
                // it again.
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                String rfiUid = getIntent().getStringExtra(RFI_UID);
                CommentsCounts unReadCommentsCount = CacheHelper.getUnreadCommentsCount(
                        rfiUid, RfiDetailActivity.this);
                // Unread comments are cleared only when the cached count is above zero. The menu
                // is then invalidated so onPrepareOptionsMenu swaps back to the plain chat icon,
                // and the server is told which comment was read last.
                if (unReadCommentsCount != null && unReadCommentsCount.count > 0) {
                    CacheHelper.deleteCommentCountForDest(
                            rfiUid, RfiDetailActivity.this);
                    Log.v(TAG, "Notify onDrawerOpened rfi detail activity " + unReadCommentsCount.count);
                    invalidateOptionsMenu();
                    notifyReadComments();
                }
                logEvent("comments.view", "context", "rfi");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Closing the drawer hides any keyboard left open by the comment input inside it.
                imm.hideSoftInputFromWindow(mDrawer.getWindowToken(), 0);
                mDrawer.interceptTouch = true;
                mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });

        // On recreation the framework restores the CommentFragment itself, so it is added only on
        // a first launch; adding it again would stack a second copy in the container.
        if(savedInstanceState == null) {
            final FragmentManager fMgr = getFragmentManager();
            final FragmentTransaction t = fMgr.beginTransaction();
            final CommentFragment fragment = CommentFragment.newInstance(mProjectUid, mRfi.uid, "rfi");
            t.add(R.id.rfi_comments_fragment_container, fragment, CommentFragment.TAG).commit();
        }

        // A brand-new RFI opens with the title focused and the keyboard requested, so the user can
        // start typing at once.
        if (getIntent().getExtras().getString(RFI_UID) == null) {
            mRfiTitle.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mRfiTitle, InputMethodManager.SHOW_IMPLICIT);
        }

        setupHideKeyboardView(mRfiDetailRootView);

        setupView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like back, which runs onPause and so saves the RFI.
                super.onBackPressed();
                result = true;
                break;
            case R.id.menu_rfi_comments:
                openCommentsView();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt on every prepare so the chat icon reflects the current unread count.
        // A new RFI has no uid in the intent and always gets the plain icon.
        menu.clear();
        getMenuInflater().inflate(R.menu.rfi_detail, menu);

        final MenuItem drawer = menu.findItem(R.id.menu_rfi_comments);
        String rfiUid = getIntent().getStringExtra(RFI_UID);
        CommentsCounts commentsCounts = null;
        if (!TextUtils.isEmpty(rfiUid)) {
            commentsCounts = CacheHelper.getUnreadCommentsCount(rfiUid, this);
        }
        if (commentsCounts != null && commentsCounts.count > 0 ) {
            drawer.setIcon(R.drawable.ic_chat_unread);
        } else {
            drawer.setIcon(R.drawable.ic_action_chat);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);

        // Moving focus to the root view takes it away from the text fields before the record is
        // compared and saved.
        mRfiDetailRootView.requestFocus();

        if (mRfi != null) {
            String intentRfiUid = getIntent().getExtras().getString(RFI_UID);
            RfiDoc oldValue = CacheHelper.getRfiByUid(mRfi.uid, this);

            // Only a change against the cached copy triggers a save. The analytics event is
            // "rfi.add" when the intent had no uid, meaning the RFI was created here, and
            // "rfi.save" otherwise.
            if (!mRfi.equals(oldValue)) {
                if (intentRfiUid == null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("project", mProjectUid);
                    map.put("rfi", mRfi.uid);
                    IxleBexAnalytics.getService().logEvent("rfi.add", map);
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("project", mProjectUid);
                    map.put("rfi", mRfi.uid);
                    IxleBexAnalytics.getService().logEvent("rfi.save", map);
                }
                mRfi.update(this);
                Intent intent = getIntent();
                // Writing the uid into the intent marks the RFI as existing, so later pauses, the
                // lock switch and onPrepareOptionsMenu treat it as saved.
                intent.putExtra(RfiDetailActivity.RFI_UID, mRfi.uid);
                this.setIntent(intent);
            } else if (intentRfiUid == null) {
                mRfi.deleteWithoutPush(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The widgets are filled again from mRfi on every resume. Register here pairs with
        // unregister in onPause, so bus events are delivered only while the activity is in front.
        setupView();
        mBus.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Read back in onCreate to reopen the same record after the activity is recreated.
        savedInstanceState.putString(RFI_UID, mRfi.uid);
    }

    public void setupRefGallery() {
        mRfiDisplayHelper.setupRefGallery(mRfi, mRefGallery);
    }

    /**
     * A missing, empty or unknown uid all end in a fresh placeholder, so mRfi is never null once
     * this returns.
     */
    private void loadRfiData() {
        String rfiUid = getIntent().getExtras().getString(RFI_UID);

        if (!TextUtils.isEmpty(rfiUid)) {
            mRfi = CacheHelper.getRfiByUid(rfiUid, this);
            if (mRfi == null) {
                createNewRfi();
            }
        } else {
            createNewRfi();
        }
    }

    private void createNewRfi() {
        // The new record is stored only locally (createWithoutPush); onPause or the lock switch
        // decide later whether it is kept.
        mRfi = new RfiDoc(mProjectUid, this);
        mRfi.createWithoutPush(this);
    }

    private void setupView() {
        // Any text watchers from an earlier setupView pass are still attached, so these setText
        // calls write the same values back into mRfi.
        mRfiTitle.setText(mRfi.title);
        mRfiQuestion.setText(mRfi.question);
        mRfiAnswer.setText(mRfi.answer);
        if (mRfi.num > 0) {
            mRfiNumber.setText("#" + String.valueOf(mRfi.num));
            mRfiNumber.setVisibility(View.VISIBLE);
        } else {
            mRfiNumber.setVisibility(View.GONE);
        }

        // Edit listeners and the reference button handler are attached only when the RFI is
        // unlocked at the time of this pass; a locked RFI gets disabled widgets and no listeners.
        if (mRfi.locked) {
            mRfiLock.setChecked(true);
        } else {
            mRfiLock.setChecked(false);
            setupRfiDetailWithoutLock();
        }

        PGPermissionManager pgPermissionManager = PGPermissionManager.getInstance(this);
        if (pgPermissionManager.isAdministrator(mProjectUid)) {
            mRfiLock.setEnabled(true);

            // Administrators may toggle the lock. A new RFI is created on the first toggle and its
            // uid is recorded in the intent. An existing RFI is saved before locking so pending
            // edits are stored first, and unlocking skips that save.
            mRfiLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mRfi.locked = b;
                    String intentRfiUid = getIntent().getExtras().getString(RFI_UID);
                    if (intentRfiUid == null) {
                        mRfi.create(RfiDetailActivity.this);
                        getIntent().putExtra(RFI_UID, mRfi.uid);
                    } else if (b) {
                        mRfi.update(RfiDetailActivity.this);
                    }

                    if (mRfi.num == 0) {
                        // fix rfi num
                        RfiDoc rfiDoc = CacheHelper.getRfiByUid(mRfi.uid, RfiDetailActivity.this);
                        // The number comes back from the cached copy after create or update; the
                        // existing note above refers to this step.
                        mRfi.num = rfiDoc.num;
                    }

                    mRfi.updateRfiLock(RfiDetailActivity.this);
                    // Refreshing the view disables or re-enables the editors to match the new lock
                    // state.
                    setupView();

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("project", mProjectUid);
                    map.put("rfi", mRfi.uid);
                    if (b) {
                        IxleBexAnalytics.getService().logEvent("rfi.lock", map);
                    } else {
                        IxleBexAnalytics.getService().logEvent("rfi.unlock", map);
                    }
                }
            });
        } else {
            // non-administrators cannot change the lock: revert the switch
            mRfiLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    mRfiLock.setChecked(!b);
                    makeToast(getResources().getString(R.string.rfi_lock_no_permission));
                }
            });
        }

        // Runs for both branches above, so a locked RFI always shows disabled editors whoever the
        // user is.
        setupRfiWidgetControl(mRfi.locked);

        mRfiDisplayHelper.setUpAssignees(mProjectUid, mRfi, mRfiAssignee);
        mRfiDisplayHelper.displayRfiDates(mRfi, mSubmittedDatePicker, mDueDatePicker);
        mRfiDisplayHelper.setupRfiStatusLabel(mProjectUid, mRfi, mStatusLabel, mLabelToUid);
        setupRefGallery();
    }

    private void setupRfiWidgetControl(boolean isRfiLocked) {
        if (isRfiLocked) {
            // The lock icon goes into the right-hand slot; the four arguments are left, top, right
            // and bottom drawables.
            mRfiTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_lock, 0);
        }
        else {
            mRfiTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mRfiTitle.setEnabled(!isRfiLocked);
        mRfiQuestion.setEnabled(!isRfiLocked);
        mRfiAnswer.setEnabled(!isRfiLocked);
        mRefButton.setEnabled(isRfiLocked ? false : true);
    }

    /**
     * Each watcher copies its field into mRfi on every keystroke, storing null rather than an
     * empty string when the field is cleared. Each focus listener logs "rfi.edit" with the field
     * name when that field gains focus.
     */
    private void setupRfiDetailWithoutLock() {
        mRfiTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    mRfi.title = null;
                } else {
                    mRfi.title = mRfiTitle.getText().toString();
                }
            }
        });

        mRfiTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("project", mRfi.project);
                    map.put("rfi", mRfi.uid);
                    map.put("field", "title");
                    IxleBexAnalytics.getService().logEvent("rfi.edit", map);
                }
            }
        });

        mRfiQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    mRfi.question = null;
                } else {
                    mRfi.question = mRfiQuestion.getText().toString();
                }
            }
        });

        mRfiQuestion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("project", mRfi.project);
                    map.put("rfi", mRfi.uid);
                    map.put("field", "question");
                    IxleBexAnalytics.getService().logEvent("rfi.edit", map);
                }
            }
        });

        mRfiAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    mRfi.answer = null;
                } else {
                    mRfi.answer = mRfiAnswer.getText().toString();
                }
            }
        });

        mRfiAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("project", mRfi.project);
                    map.put("rfi", mRfi.uid);
                    map.put("field", "answer");
                    IxleBexAnalytics.getService().logEvent("rfi.edit", map);
                }
            }
        });

        // Hides the keyboard and opens a list dialog of reference types. The clicked row index
        // goes to pickRef, and cancelling logs its own event.
        mRefButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hideSoftKeyboard();

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RfiDetailActivity.this);
                alertDialogBuilder.setTitle(R.string.rfi_add_references);

                alertDialogBuilder.setAdapter(mRfiDisplayHelper.getRfiRefOptionAdapter(RfiDetailActivity.this),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                pickRef(item);
                            }
                        }
                );

                alertDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("project", mProjectUid);
                        map.put("rfi", mRfi.uid);
                        IxleBexAnalytics.getService().logEvent("rfi.references.cancel", map);
                    }
                });
                alertDialogBuilder.show();

                // show() does not wait for a choice, so "rfi.add_reference" is logged as soon as
                // the dialog appears, before pickRef runs.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("project", mProjectUid);
                map.put("rfi", mRfi.uid);
                IxleBexAnalytics.getService().logEvent("rfi.add_reference", map);
            }
        });
    }

    /**
     * Opens the picker that matches the dialog row and logs the chosen type. Attachments use
     * AttachmentPickerFragment, while photos and snapshots share ReferencePickerFragment and
     * differ only in the last argument.
     */
    private void pickRef(int option) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("project", mProjectUid);
        map.put("rfi", mRfi.uid);

        // A row index matching no case opens no picker, and the event is still logged with this
        // initial value as its type.
        String type = "";
        switch (option) {
            case RFI_REF_ATTACHMENTS: {
                AttachmentPickerFragment attachmentPickerFragment = AttachmentPickerFragment.newInstance(mRfi.project, mRfi.uid, 0);
                attachmentPickerFragment.show(getFragmentManager(), AttachmentPickerFragment.TAG);
                type = "attachments";
                break;
            }
            case RFI_REF_PHOTOS: {
                ReferencePickerFragment photoLinkPickerFragment =
                        ReferencePickerFragment.newInstance(mRfi.project, mRfi.uid, 0, 10);
                photoLinkPickerFragment.show(getFragmentManager(), ReferencePickerFragment.TAG);
                type = "photos";
                break;
            }
            case RFI_REF_SNAPSHOTS: {
                ReferencePickerFragment referencePickerFragment =
                        ReferencePickerFragment.newInstance(mRfi.project, mRfi.uid, 0, 11);
                referencePickerFragment.show(getFragmentManager(), ReferencePickerFragment.TAG);
                type = "snapshots";
                break;
            }
        }

        map.put("ref_type", type);
        IxleBexAnalytics.getService().logEvent("rfi.references.pick_type", map);
    }

    /**
     * The comments menu item toggles the right-hand drawer; opening it fires onDrawerOpened above.
     */
    private void openCommentsView() {
        if (!mDrawer.isDrawerOpen(Gravity.RIGHT)) {
            mDrawer.openDrawer(Gravity.RIGHT);
        } else {
            mDrawer.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Sends the uid of the last cached comment for this RFI as the read marker. Nothing is sent
     * when no comment is cached.
     */
    private void notifyReadComments() {
        if (mRfi != null) {
            final CommentDoc commentDoc = CacheHelper.getLastCommentForDest(mRfi.uid, this);
            if (commentDoc != null) {
                final IxleBexApiService pgApiService = ((IxleBexApp) getApplicationContext()).getPgApiService();
                pgApiService.notifyReadCommentForDest(mRfi.project, "rfi",
                        mRfi.uid, commentDoc.uid, new NotifyReadCommentsCallback(this, mRfi.uid));
            }
        }
    }

    // Hides the keyboard when any non-EditText view in the hierarchy is touched
    private void setupHideKeyboardView(View view) {

        // EditTexts are skipped so that tapping a field keeps its keyboard, while all other views,
        // containers included, hide it on touch.
        if(!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs.
                    return false;
                }

            });
        }

        // The walk recurses through children, so only views present at the time of the call get
        // the listener; it runs once in onCreate on the root view.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupHideKeyboardView(innerView);
            }
        }
    }

    /**
     * The keyboard is hidden through the focused view's window token; when no view has focus,
     * nothing is done.
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Called by the bus while registered. Downloads from other projects are ignored, compared
     * case-insensitively, and a match rebuilds the reference gallery so the new file appears.
     */
    @Subscribe public void onDownloadSuccess(final FileDownloadSuccessEvent event) {
        if (event.getItem().project.equalsIgnoreCase(getIntent().getExtras().getString(PROJECT_UID))) {
            setupRefGallery();
        }
    }

}
