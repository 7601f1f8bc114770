/*
 * Binds an RFI document to its detail-screen widgets: the assignee spinner, the sent and due date
 * spinners that open date pickers, the status label spinner, and the reference gallery, and it
 * also builds the adapter for the reference options list. Each setup method reads project data
 * through CacheHelper, fills its views, and writes the user's choices straight back into the
 * RfiDoc it was given, logging changes through IxleBexAnalytics. When the RFI is locked, the
 * spinners are disabled and references cannot be removed. A picked date goes through
 * DateSetListener, which updates the document and calls displayRfiDates again so the shown text
 * and the touch listeners are rebuilt from the new values.
 */
package com.ixlebex.android.helpers;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.activities.RfiDetailActivity;
import com.ixlebex.android.activities.RfiReferenceDetailActivity;
import com.ixlebex.android.adapters.AssigneeAdapter;
import com.ixlebex.android.adapters.RfiStatusLabelAdapter;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.FileReferenceItem;
import com.ixlebex.android.dmodel.PhotoDoc;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.RfiDoc;
import com.ixlebex.android.dmodel.RfiLabelDoc;
import com.ixlebex.android.dmodel.RfiReferenceDoc;
import com.ixlebex.android.dmodel.SnapshotDoc;
import com.ixlebex.android.interfaces.IReferenceItem;
import com.ixlebex.android.parsers.json.UserJson;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class with common RFI view and dialog presentation methods.
 */
public class RfiDisplayHelper {

    /**
     * Log tag used when a reference in the gallery fails to display.
     */
    public static final String TAG = RfiDisplayHelper.class.getSimpleName();

    /**
     * Used for resources, dialogs, adapters and starting activities; the reference-removal dialog
     * casts it to RfiDetailActivity, so that path needs an RfiDetailActivity here.
     */
    private Context mContext;

    /**
     * Pattern gives an abbreviated month name, a two-digit day of month and a four-digit year, in
     * the default locale, for both date spinners.
     */
    private final SimpleDateFormat mDateFormatter
            = new SimpleDateFormat("MMM dd, yyyy");

    /**
     * Captured once when the helper is built, so a date picker opened for an unset date starts on
     * the helper's creation day, not the day of the tap.
     */
    private Calendar mCalendar = Calendar.getInstance();

    /**
     * Constructor: You must provide a valid context.
     *
     * @param context
     */
    public RfiDisplayHelper(final Context context) {
        mContext = context;
    }

    /**
     * Fills the assignee spinner with the user ids of the project's current users, sorted by
     * UserJson's natural order. If the project isn't cached or has no user list, no adapter is
     * set, but the enabled state is still applied from the lock flag.
     */
    public void setUpAssignees(final String project, final RfiDoc rfi, final Spinner assignees) {
        final Project p = CacheHelper.getProject(project, mContext);
        if (p != null && p.users != null) {
            // Works on a new filtered list, so the sort below doesn't reorder the cached project's
            // own user list.
            final List<UserJson> users = getCurrentProjectUsers(p.users);

            Collections.sort(users);
            final Map<String, UserJson> userMap = p.getUserMap();
            int i = 0;
            final String[] userStuff = new String[users.size()];
            for (final UserJson u : users) {
                userStuff[i++] = u.userId();
            }
            // The adapter gets ids only; it receives the id-to-user map and the RFI so that it can
            // render each row.
            final AssigneeAdapter adapter
                    = new AssigneeAdapter(mContext, R.layout.rfi_assignee_spinner_row, userStuff, rfi, userMap);
            assignees.setAdapter(adapter);
            // Preselects the last id in sorted order.
            assignees.setSelection(userStuff.length - 1);
        }
        if (rfi.locked) {
            assignees.setEnabled(false);
        } else {
            assignees.setEnabled(true);
        }
    }

    /**
     * Shows the RFI's sent and due dates as one-item spinners and makes each one open a
     * DatePickerDialog on tap. Picking or clearing a date writes the RfiDoc field and calls this
     * method again, which is the only way the text and the dates captured by the listeners get
     * refreshed.
     */
    public void displayRfiDates(final RfiDoc rfiDoc, final Spinner submittedDatePicker, final Spinner dueDatePicker) {

        // Read once here and captured by the listener below, so it stays valid only until the next
        // call of this method replaces the listener.
        final Calendar sentDate = rfiDoc.sent_date;
        // A touch listener is used instead of a selection listener because the spinner holds only
        // the date text; returning true below consumes the touch, so the spinner's own dropdown
        // never opens.
        submittedDatePicker.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // Acting only on ACTION_UP opens one dialog per tap rather than one per touch
                // event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final DatePickerDialog datePicker;
                    // With no sent date, the picker starts on the helper's creation date;
                    // otherwise it starts on the stored date.
                    if (sentDate == null) {
                        datePicker = new DatePickerDialog(
                                mContext, new DateSetListener(DateSetListener.SENT_DATE, rfiDoc, submittedDatePicker, dueDatePicker),
                                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                    } else {
                        datePicker = new DatePickerDialog(
                                mContext, new DateSetListener(DateSetListener.SENT_DATE, rfiDoc, submittedDatePicker, dueDatePicker),
                                sentDate.get(Calendar.YEAR), sentDate.get(Calendar.MONTH), sentDate.get(Calendar.DAY_OF_MONTH));
                    }
                    // Clear sets the field to null and redraws, so the spinner then shows the
                    // no-sent-date text.
                    datePicker.setButton(DatePickerDialog.BUTTON_NEUTRAL, "Clear", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            rfiDoc.sent_date = null;
                            displayRfiDates(rfiDoc, submittedDatePicker, dueDatePicker);
                        }
                    });
                    datePicker.show();
                }
                return true;
            }
        });

        // Captured like the sent date above; the due-date dialog mirrors the sent-date one, with
        // DUE_DATE telling the listener which field to write.
        final Calendar dueDate = rfiDoc.due_date;

        dueDatePicker.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final DatePickerDialog datePicker;
                    if (dueDate == null) {
                        datePicker = new DatePickerDialog(
                                mContext, new DateSetListener(DateSetListener.DUE_DATE, rfiDoc, submittedDatePicker, dueDatePicker),
                                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
                    } else {
                        datePicker = new DatePickerDialog(
                                mContext, new DateSetListener(DateSetListener.DUE_DATE, rfiDoc, submittedDatePicker, dueDatePicker),
                                dueDate.get(Calendar.YEAR), dueDate.get(Calendar.MONTH), dueDate.get(Calendar.DAY_OF_MONTH));
                    }

                    datePicker.setButton(DatePickerDialog.BUTTON_NEUTRAL, mContext.getResources().getString(R.string.clear), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            rfiDoc.due_date = null;
                            displayRfiDates(rfiDoc, submittedDatePicker, dueDatePicker);
                        }
                    });

                    datePicker.show();

                }
                return true;
            }
        });

        // The adapters are backed by the arrays, so filling them afterwards updates the shown text.
        String[] dateText = new String[1];
        ArrayAdapter<String> dateAdapter = new ArrayAdapter<String>(mContext, R.layout.view_date_spinner_dropdown_item, dateText);
        dueDatePicker.setAdapter(dateAdapter);
        dueDatePicker.setSelection(0);

        // An unset due date shows a placeholder text rather than an empty row.
        if (dueDate != null) {
            dateText[0] = mDateFormatter.format(dueDate.getTime());
        } else {
            dateText[0] = mContext.getResources().getString(R.string.no_due_date);
        }

        String[] sentDateText = new String[1];
        ArrayAdapter<String> sentAdapter = new ArrayAdapter<String>(mContext, R.layout.view_date_spinner_dropdown_item, sentDateText);
        submittedDatePicker.setAdapter(sentAdapter);
        submittedDatePicker.setSelection(0);


        if (sentDate != null) {
            sentDateText[0] = mDateFormatter.format(sentDate.getTime());
        } else {
            sentDateText[0] = mContext.getResources().getString(R.string.no_sent_date);
        }

        // Both date spinners follow the lock flag, so the touch listeners above are still attached
        // but the spinners are disabled.
        if (rfiDoc.locked) {
            dueDatePicker.setEnabled(false);
            submittedDatePicker.setEnabled(false);
        } else {
            dueDatePicker.setEnabled(true);
            submittedDatePicker.setEnabled(true);
        }
    }

    /**
     * Fills the status spinner with the project's cached labels and preselects the one whose uid
     * matches the RFI's status_id, falling back to position 0. The caller's labelToUid map is
     * filled as a side effect, keyed by display text, so two labels with the same text, or two
     * unnamed ones, leave only the later label under that key.
     */
    public void setupRfiStatusLabel(String project, final RfiDoc rfiDoc, Spinner statusLabel, Map<String, RfiLabelDoc> labelToUid) {
        List<RfiLabelDoc> rfiLabelDocs = CacheHelper.getRfiLabels(project, mContext);
        // With no cached labels, the method returns before touching the spinner or its enabled
        // state.
        if (rfiLabelDocs == null || rfiLabelDocs.size() == 0) {
            return;
        }
        String[] labelText = new String[rfiLabelDocs.size()];
        int i = 0;
        int labelSelection = 0;

        String currentLabelUid = null;
        if (rfiDoc != null) {
            currentLabelUid = rfiDoc.status_id;
        }
        // Index i follows the cache order, which is also the order addAll gives the adapter, so
        // labelSelection points at the same label in the spinner.
        for (RfiLabelDoc labelDoc : rfiLabelDocs) {
            if (TextUtils.isEmpty(labelDoc.label)) {
                labelText[i] = mContext.getResources().getString(R.string.unnamed);
            } else {
                labelText[i] = labelDoc.label;
            }
            labelToUid.put(labelText[i], labelDoc);

            // Calling equals on the label's uid means a null status_id never matches and the
            // selection stays at 0.
            if (labelDoc.uid.equals(currentLabelUid)) {
                labelSelection = i;
            }
            i++;
        }

        // For example of what each view looks like
        // See rfi_status_label_row.xml
        RfiStatusLabelAdapter adapter = new RfiStatusLabelAdapter(mContext, R.layout.rfi_status_label_row, rfiDoc, labelToUid);
        adapter.setDropDownViewResource(R.layout.rfi_status_label_row);
        // The adapter's items are the label documents themselves, which is why onItemSelected can
        // cast getItemAtPosition to RfiLabelDoc.
        adapter.addAll(rfiLabelDocs); // Finally, add the data set to the adapter

        statusLabel.setAdapter(adapter);
        statusLabel.setSelection(labelSelection);
        // Selection writes the label's uid into the RFI right away and logs a status change, but
        // only when it differs from the stored uid, so reporting the already-stored label changes
        // nothing and logs nothing.
        statusLabel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RfiLabelDoc labelDoc = (RfiLabelDoc) (parent.getItemAtPosition(position));
                if (!labelDoc.uid.equals(rfiDoc.status_id)) {
                    rfiDoc.status_id = labelDoc.uid;

                    HashMap<String, String> logValues = new HashMap<String, String>();
                    logValues.put("project", rfiDoc.project);
                    logValues.put("rfi", rfiDoc.uid);
                    logValues.put("new_status", labelDoc.label);
                    IxleBexAnalytics.getService().logEvent("rfi.status.change", logValues);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Locking disables the spinner; the listener stays attached.
        if (rfiDoc.locked) {
            statusLabel.setEnabled(false);
        } else {
            statusLabel.setEnabled(true);
        }
    }

    /**
     * Rebuilds the reference gallery from scratch with one inflated row per reference, walking the
     * list from the end, so the last reference appears first. Photos and snapshots load their
     * cached thumbnail and open RfiReferenceDetailActivity on tap; attachments show a fixed icon
     * and open through AttachmentHelper. Each row is handled inside its own try, so one failing
     * reference is logged and skipped while the rest still load.
     */
    public void setupRefGallery(final RfiDoc rfiDoc, LinearLayout refGallery) {
        // Clearing first makes repeated calls, such as the one after a reference is removed,
        // replace the rows instead of adding to them.
        if (refGallery.getChildCount() != 0) {
            refGallery.removeAllViews();
        }

        List<RfiReferenceDoc> rfiRefs = rfiDoc.getRfiReferences(mContext);
        for (int i = rfiRefs.size() - 1; i >= 0; i--) {
            final RfiReferenceDoc rfiRef = rfiRefs.get(i);

            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.rfi_ref_view, null);
            final ImageView imageView = (ImageView) layout.findViewById(R.id.rfi_ref_image);
            imageView.setBackgroundResource(R.drawable.rounded_button_background);
            final ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.rfi_ref_progressview);
            final TextView refDescription = (TextView) layout.findViewById(R.id.rfi_ref_text);
            // The row is added before its content is resolved, so a reference that throws below
            // keeps its row in the gallery with the layout's default look.
            refGallery.addView(layout);

            try {
                File refThumbPath = null;
                IReferenceItem refItem = null;

                // Reference types are matched by exact string; any other type leaves refItem null
                // and hits the broken-ref exception.
                if (rfiRef.type.equals("photo")) {
                    PhotoDoc photo = CacheHelper.getPhotoDoc(rfiRef.dest, mContext);
                    if (photo != null) {
                        refThumbPath = photo.getCachedThumbFile(mContext);
                        refItem = new FileReferenceItem(photo, rfiDoc.uid, 0);
                    }
                } else if (rfiRef.type.equals("snapshot")) {
                    SnapshotDoc snapshot = CacheHelper.getSnapshotDoc(rfiRef.dest, mContext);
                    if (snapshot != null) {
                        refThumbPath = snapshot.getCachedThumbFile(mContext);
                        refItem = new FileReferenceItem(snapshot, rfiDoc.uid, 0);
                    }
                } else if (rfiRef.type.equals("attachment")) {
                    // Attachments get no thumbnail path, so the thumbnail block below is skipped
                    // and the click listener set here, which opens the file directly, is the one
                    // kept.
                    final Attachment attachment = CacheHelper.getAttachment(rfiRef.dest, mContext);
                    if (attachment != null) {
                        refItem = new FileReferenceItem(attachment, rfiDoc.uid, 0);
                        progressBar.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        Picasso.with(mContext).load(R.drawable.ic_attachment_ref)
                                .resize(330, 330)
                                .centerCrop()
                                .error(R.drawable.annotation_x)
                                .into(imageView);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                AttachmentHelper.openAttachment(attachment, mContext);
                            }
                        });
                        refDescription.setText(TextUtils.isEmpty(refItem.getItemName())
                                ? mContext.getResources().getString(R.string.reference_untitled)
                                : refItem.getItemName());
                    }
                }

                // Also reached when the cache has no document for rfiRef.dest; the exception only
                // routes that reference to the catch below.
                if (refItem == null) {
                    throw new IllegalArgumentException("broken ref: " + rfiRef.type + ":" + rfiRef.dest);
                }
                final IReferenceItem item = refItem;

                // confirm when remove the ref
                if (!rfiDoc.locked) {
                    // Removal is offered only for unlocked RFIs, through a long press and a
                    // confirm dialog.
                    imageView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                            alertDialogBuilder.setTitle(mContext.getResources().getString(R.string.remove_rfi_ref_title));
                            TextView textView = new TextView(mContext);
                            textView.setText(mContext.getResources().getString(R.string.remove_rfi_ref_confirmation));
                            textView.setTextSize(18);
                            textView.setPadding(50, 70, 50, 70);
                            alertDialogBuilder.setView(textView);
                            alertDialogBuilder.setNegativeButton(R.string.cancel, null);
                            alertDialogBuilder.setPositiveButton(R.string.remove, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After the item removes itself, the activity rebuilds the
                                    // gallery; the cast needs the helper's context to be an
                                    // RfiDetailActivity, or it throws ClassCastException.
                                    item.removeReference(mContext);
                                    ((RfiDetailActivity) mContext).setupRefGallery();
                                }
                            });
                            alertDialogBuilder.show();

                            return true;
                        }
                    });
                }

                // Then load the thumbnail into the image view.
                if (refThumbPath != null) {

                    // If the cached thumbnail file isn't on disk yet, the progress bar stays
                    // visible and the description stays unset, but the tap handler below is still
                    // attached.
                    if (refThumbPath.exists()) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        Picasso.with(mContext).load(refThumbPath)
                                .resize(330, 330)
                                .centerCrop()
                                .error(R.drawable.annotation_x)
                                .into(imageView);
                        refDescription.setText(TextUtils.isEmpty(refItem.getItemName())
                                ? mContext.getResources().getString(R.string.reference_untitled)
                                : refItem.getItemName());
                    }
                    // Opens the reference viewer in single view with a one-item list holding this
                    // reference, passing the lock flag so the viewer can honour it.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(mContext, RfiReferenceDetailActivity.class);
                            ArrayList<IReferenceItem> ref = new ArrayList<IReferenceItem>();
                            ref.add(item);
                            i.putParcelableArrayListExtra("ref_list", ref);
                            i.putExtra("current_photo_uid", item.getItemUid());
                            i.putExtra("ref_dest_type", rfiRef.type);
                            i.putExtra("ref_view_type", "single_view");
                            i.putExtra("ref_view_locked", rfiDoc.locked);
                            mContext.startActivity(i);

                            // log event for rfi reference view
                            HashMap<String, String> logValues = new HashMap<String, String>();
                            logValues.put("project", rfiDoc.project);
                            logValues.put("rfi", rfiDoc.uid);
                            // This handler is attached only when refThumbPath is set, which
                            // happens only for photos and snapshots, so refType ends up equal to
                            // rfiRef.type.
                            String refType = "";
                            if (rfiRef.type.equals("photo")) {
                                refType = "photo";
                            } else if (rfiRef.type.equals("snapshot")) {
                                refType = "snapshot";
                            } else if (rfiRef.type.equals("attachment")) {
                                refType = "attachment";
                            }
                            logValues.put("ref_type", refType);
                            IxleBexAnalytics.getService().logEvent("rfi.reference.view", logValues);
                        }
                    });
                }

            } catch (Exception e) {
                // Catches any failure for this one reference, so the loop moves on to the next
                // one.
                e.printStackTrace();
                Log.e(TAG, "something wrong when try to display the rfi reference gallery");
            }
        }
    }

    /**
     * Builds the adapter for the reference options list from the rfi_ref_options string array,
     * using the application context for both the adapter and its resources.
     */
    public RfiRefOptionAdapter getRfiRefOptionAdapter(Context context) {
        return new RfiRefOptionAdapter(context.getApplicationContext(),
                R.layout.rfi_ref_option_row,
                context.getApplicationContext().getResources().getStringArray(R.array.rfi_ref_options));
    }

    /**
     * Receives the date picked for one RFI field, chosen by mToSet, writes it into the document,
     * logs a change when the day differs, and redraws both date spinners.
     */
    private class DateSetListener implements DatePickerDialog.OnDateSetListener {

        public static final int SENT_DATE = 0;
        public static final int DUE_DATE = 1;

        /**
         * Either SENT_DATE or DUE_DATE; any other value makes onDateSet change nothing.
         */
        private int mToSet;
        private RfiDoc mRfiDoc;
        private Spinner mSubmittedDatePicker;
        private Spinner mDueDatePicker;

        public DateSetListener(final int param, final RfiDoc d, final Spinner sentPicker, final Spinner dueDatePicker) {
            mToSet = param;
            mRfiDoc = d;
            mSubmittedDatePicker = sentPicker;
            mDueDatePicker = dueDatePicker;
        }

        @Override
        public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
            // The date is applied only while the picker view is on screen; a callback at any other
            // time is ignored.
            if (view.isShown()) {
                // Keeps the current time of day and zone from getInstance; only year, month and
                // day are replaced. The check below compares only year, month and day.
                Calendar dateTo = Calendar.getInstance();
                dateTo.set(Calendar.YEAR, year);
                dateTo.set(Calendar.MONTH, monthOfYear);
                dateTo.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                HashMap<String, String> logValues = new HashMap<String, String>();
                logValues.put("project", mRfiDoc.project);
                logValues.put("rfi", mRfiDoc.uid);
                switch (mToSet) {
                    case SENT_DATE:
                        // A stored null date counts as a different day, so setting a first date
                        // always logs. Picking year 2020, month 2, day 4 when the stored date has
                        // the same three fields logs nothing, but the field is still replaced,
                        // taking the current time of day.
                        if (!isSameDay(dateTo, mRfiDoc.sent_date)) {
                            logValues.put("date_type", "sent");
                            IxleBexAnalytics.getService().logEvent("rfi.date.change", logValues);
                        }
                        mRfiDoc.sent_date = dateTo;
                        displayRfiDates(mRfiDoc, mSubmittedDatePicker, mDueDatePicker);
                        break;
                    case DUE_DATE:
                        // Same rule as for the sent date: log only when the day changes, then
                        // always store and redraw.
                        if (!isSameDay(dateTo, mRfiDoc.due_date)) {
                            logValues.put("date_type", "due");
                            IxleBexAnalytics.getService().logEvent("rfi.date.change", logValues);
                        }
                        mRfiDoc.due_date = dateTo;
                        displayRfiDates(mRfiDoc, mSubmittedDatePicker, mDueDatePicker);
                        break;
                }

            }
        }
    }

    /**
     * Compares year, month and day, each read in its own calendar's time zone; a null b gives
     * false, while a must not be null.
     */
    private static boolean isSameDay(final Calendar a, final Calendar b) {
        return b != null
                && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Keeps every user whose status isn't "removed", ignoring case, and returns a new list, so the
     * input list is left as it is.
     */
    private List<UserJson> getCurrentProjectUsers(List<UserJson> users) {
        List<UserJson> currentUsers = new ArrayList<UserJson>();
        for (UserJson user : users) {
            if (!user.status.equalsIgnoreCase("removed")) {
                currentUsers.add(user);
            }
        }
        return currentUsers;
    }

    /**
     * Shows each reference option with its text and an icon that depends only on the row position.
     * Position 0 gets the attachment icon, 1 the snapshot icon, 2 the photos icon, and any further
     * row the attachment icon, so reordering the string array changes which icon goes with each
     * text.
     */
    private class RfiRefOptionAdapter extends ArrayAdapter<String> {
        /**
         * Reassigned on every getView call and used only within that call.
         */
        ViewHolder holder;

        private Context mContext;

        public RfiRefOptionAdapter(Context context, int textViewResourceId, String[] texts) {
            super(context, textViewResourceId, texts);
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater comes from the application context, the same context the adapter was
            // built with.
            LayoutInflater inflater = (LayoutInflater) mContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Rows are inflated once and then recycled; the ViewHolder stored in the tag saves the
            // findViewById lookups on reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.rfi_ref_option_row, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.rfi_ref_option_image);
                holder.title = (TextView) convertView.findViewById(R.id.rfi_ref_option_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String text = getItem(position);

            holder.title.setText(text);

            int imgRID;

            switch (position) {
                case 0:
                    imgRID = R.drawable.ic_attachment;
                    break;
                case 1:
                    imgRID = R.drawable.ic_snapshot;
                    break;
                case 2:
                    imgRID = R.drawable.ic_photos;
                    break;
                default:
                    imgRID = R.drawable.ic_attachment;
                    break;
            }
            // Picasso loads the drawable into the recycled icon view; user_avatar appears while it
            // loads and if it fails, and noFade stops a recycled row from animating.
            Picasso
                    .with(mContext)
                    .load(imgRID)
                    .error(R.drawable.user_avatar)
                    .placeholder(R.drawable.user_avatar)
                    .noFade()
                    .into(holder.icon);

            return convertView;
        }

        class ViewHolder {
            ImageView icon;
            TextView title;
        }
    }
}
