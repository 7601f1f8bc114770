/*
 * Wires RFI detail widgets to editing actions. It fills the assignee spinner, shows and edits the
 * sent and due dates through date-picker dialogs, and sets up the status spinner from the labels
 * stored for the project. Changes are not stored here: they go through the UpdateRfiCallback,
 * whose update methods return the updated Rfi, which is then shown again. displayRfiDates installs
 * its touch listeners on every call, so each redisplay captures the latest dates for the next
 * dialog. Date and status changes are logged through an RfiAnalytics fetched when first needed.
 */
package com.ixlebex.android.features.rfi;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dates.DateConstants;
import com.ixlebex.android.dmodel.User;
import com.ixlebex.android.dmodel.mapper.CrudMapper;
import com.ixlebex.android.dmodel.mapper.query.BasicSelection;
import com.ixlebex.android.dmodel.mapper.query.SqlQuery;
import com.ixlebex.android.domain.model.Rfi;
import com.ixlebex.android.features.rfi.data.RfiLabel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class RfiDisplayHelper {
    /**
     * Receives date and status edits from the caller; each method returns the Rfi to display next.
     */
    private final UpdateRfiCallback updateRfi;
    private final SimpleDateFormat dateFormatter = DateConstants.getDateFormat();
    /**
     * Created once with the helper, so a picker for an unset date opens on the day this helper was
     * built, not the day of the tap.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final Context context;
    private RfiAnalytics rfiAnalytics;

    public RfiDisplayHelper(Context context, UpdateRfiCallback updateRfi){
        this.context = context;
        this.updateRfi = updateRfi;
    }

    /**
     * Looked up on first use and cached for later events.
     */
    private RfiAnalytics getAnalytics(){
        if(rfiAnalytics == null){
            rfiAnalytics = IxleBexApp.getApp(context).getAnalytics().getRfi();
        }

        return rfiAnalytics;
    }

    public void setAssignees(List<User> users, Rfi rfi, Spinner assigneesSpinner) {
        String[] values = new String[users.size()];
        int counter = 0;
        for (User user : users) {
            values[counter++] = user.userId;
        }

        // Builds an id-to-user map from the same list. If ids repeat, only one user is kept per
        // id, while values still lists every id.
        Map<String, User> userMap = Observable.from(users).toMap(u -> u.userId).toBlocking().single();
        RfiAssigneeAdapter assigneeAdapter = new RfiAssigneeAdapter(context, rfi, values, userMap);
        assigneesSpinner.setAdapter(assigneeAdapter);
    }

    /**
     * Shows each date, or placeholder text when it is unset. Enables the fields only for an
     * unlocked rfi, and installs the touch listeners that open the pickers.
     */
    public void displayRfiDates(Rfi userRfi, TextInputEditText submitted, TextInputEditText due) {
        final Calendar userSentDate = userRfi.sentDate;
        final Calendar userDueDate = userRfi.dueDate;

        if (userDueDate != null) {
            due.setText(dateFormatter.format(userDueDate.getTime()));
        } else {
            due.setText(context.getString(R.string.no_due_date));
        }
        if (userSentDate != null) {
            submitted.setText(dateFormatter.format(userSentDate.getTime()));
        } else {
            submitted.setText(context.getString(R.string.no_sent_date));
        }

        // Disabling the fields also stops the touch listeners below from firing, because Android
        // calls an OnTouchListener only on enabled views. So a locked rfi opens no pickers.
        if (userRfi.locked) {
            due.setEnabled(false);
            submitted.setEnabled(false);
        } else {
            due.setEnabled(true);
            submitted.setEnabled(true);
        }

        // The dialog opens when the finger lifts. Returning true consumes every touch event, so
        // the text field's own touch handling, such as placing a cursor, does not run.
        submitted.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                DatePickerDialog dialog = null;
                // An unset date opens the picker on the helper's creation day; otherwise the
                // picker starts on the stored date.
                if (userSentDate == null) {
                    dialog = new DatePickerDialog(context,
                            new DateSetListener(DateSetListener.SENT_DATE, userRfi, submitted, due),
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DATE));
                } else {
                    dialog = new DatePickerDialog(context,
                            new DateSetListener(DateSetListener.SENT_DATE, userRfi, submitted, due),
                            userSentDate.get(Calendar.YEAR),
                            userSentDate.get(Calendar.MONTH),
                            userSentDate.get(Calendar.DATE));
                }
                // Clear passes null to the callback and redisplays the returned rfi, which
                // installs both listeners again.
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.clear),
                        (dialogInterface, i) -> displayRfiDates(updateRfi.updateSentDate(null), submitted, due));
                dialog.show();
            }
            return true;
        });

        due.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                DatePickerDialog dialog;
                if (userDueDate == null) {
                    // The literal 1 equals DateSetListener.DUE_DATE.
                    dialog = new DatePickerDialog(context,
                            new DateSetListener(1, userRfi, submitted, due),
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DATE));
                } else {
                    dialog = new DatePickerDialog(context,
                            new DateSetListener(1, userRfi, submitted, due),
                            userDueDate.get(Calendar.YEAR),
                            userDueDate.get(Calendar.MONTH),
                            userDueDate.get(Calendar.DATE));
                }
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.clear),
                        (dialogInterface, i) -> displayRfiDates(updateRfi.updateDueDate(null), submitted, due));
                dialog.show();
            }
            return true;
        });
    }

    public interface UpdateRfiCallback {
        Rfi updateSentDate(Calendar calendar);

        Rfi updateDueDate(Calendar calendar);

        /**
         * Takes the uid of the chosen status label.
         */
        Rfi updateStatusId(String uid);
    }

    public void setupRfiStatusLabel(String projectUid, Rfi rfi, Spinner summaryRfiStatus, Map<String, RfiLabel> statusLabels) {
        // Loads every stored status label for the project. With none, the spinner is left as it is
        // and statusLabels gets no entries.
        List<RfiLabel> labels = new CrudMapper<>(context, RfiLabel.EMPTY).getAll(SqlQuery.withWhere(BasicSelection.is("project_uid", projectUid)));
        if (labels == null || labels.size() == 0) {
            return;
        }

        final String[] statusLabelValue = new String[labels.size()];
        int selectedIndex = 0;
        final String currentStatusId = rfi.statusId;

        int counter = 0;
        for (RfiLabel label : labels) {
            // Labels with empty text are shown and keyed as the unnamed string. Several unnamed
            // labels therefore share one key in statusLabels, and only the last one stays.
            if (TextUtils.isEmpty(label.label)) {
                statusLabelValue[counter] = context.getString(R.string.unnamed);
            } else {
                statusLabelValue[counter] = label.label;
            }
            statusLabels.put(statusLabelValue[counter], label);

            // Picks the label matching the rfi's current status; if none matches, the first label
            // (index 0) stays selected.
            if (label.uid.equals(currentStatusId)) {
                selectedIndex = counter;
            }
            ++counter;
        }

        // The adapter holds the RfiLabel objects themselves, in the same order as
        // statusLabelValue, so positions match selectedIndex.
        final ArrayAdapter<RfiLabel> statusAdapter = new RfiStatusLabelAdapter(context, R.layout.rfi_status_row, rfi);
        statusAdapter.setDropDownViewResource(R.layout.rfi_status_row);
        statusAdapter.addAll(labels);

        summaryRfiStatus.setAdapter(statusAdapter);
        // The spinner can still report its first selection to the listener after layout.
        // onItemSelected ignores a label equal to the current status, so that report neither
        // updates nor logs.
        summaryRfiStatus.setSelection(selectedIndex);
        summaryRfiStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                RfiLabel actualLabel = (RfiLabel) adapterView.getItemAtPosition(position);
                if (!actualLabel.uid.equals(rfi.statusId)) {
                    updateRfi.updateStatusId(actualLabel.uid);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("project", rfi.projectUid);
                    params.put("rfi", rfi.uid);
                    params.put("new_status", actualLabel.label);
                    getAnalytics().logEvent("rfi.status.change", params);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (rfi.locked) {
            summaryRfiStatus.setEnabled(false);
        } else {
            summaryRfiStatus.setEnabled(true);
        }
    }

    /**
     * Not static, so it can use the outer helper's callback, analytics and displayRfiDates. toSet
     * chooses which of the two dates a pick updates.
     */
    private class DateSetListener implements DatePickerDialog.OnDateSetListener {
        static final int SENT_DATE = 0;
        static final int DUE_DATE = 1;

        private final int toSet;
        private final Rfi rfi;
        private final TextInputEditText submittedDatePicker;
        private final TextInputEditText dueDatePicker;

        DateSetListener(int toSet, Rfi rfi, TextInputEditText submittedDatePicker, TextInputEditText dueDatePicker) {
            this.toSet = toSet;
            this.rfi = rfi;
            this.submittedDatePicker = submittedDatePicker;
            this.dueDatePicker = dueDatePicker;
        }

        /**
         * Compares year, month and day only, so a different time on the same day counts as the
         * same day. An unset stored date always counts as a change.
         */
        private boolean isSameDay(Calendar picked, Calendar stored) {
            return stored != null
                    && picked.get(Calendar.YEAR) == stored.get(Calendar.YEAR)
                    && picked.get(Calendar.MONTH) == stored.get(Calendar.MONTH)
                    && picked.get(Calendar.DAY_OF_MONTH) == stored.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            // A pick is acted on only while the picker is on screen; otherwise nothing is updated
            // or logged.
            if (!datePicker.isShown()) {
                return; // ignore this
            }
            // Starts from the current moment and replaces only the date fields. Picking 5 March at
            // 14:30 gives 5 March with a time of 14:30.
            Calendar calendarPick = Calendar.getInstance();
            calendarPick.set(Calendar.YEAR, year);
            calendarPick.set(Calendar.MONTH, monthOfYear);
            calendarPick.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            final HashMap<String, String> params = new HashMap<>();
            params.put("project", rfi.projectUid);
            params.put("rfi", rfi.uid);

            // Analytics is logged only when the day differs, but the callback and the redisplay
            // run for every pick.
            switch (toSet){
                case SENT_DATE:
                    if(!isSameDay(calendarPick, rfi.sentDate)){
                        params.put("date_type", "sent");
                        getAnalytics().logEvent("rfi.date.change", params);
                    }

                    final Rfi updatedRfiSubmit = updateRfi.updateSentDate(calendarPick);
                    // Redisplaying the callback's result installs the touch listeners again, so
                    // the next dialog opens on the new date.
                    displayRfiDates(updatedRfiSubmit, submittedDatePicker, dueDatePicker); break;
                case DUE_DATE:
                    if(!isSameDay(calendarPick, rfi.dueDate)){
                        params.put("date_type", "due");
                        getAnalytics().logEvent("rfi.date.change", params);
                    }

                    final Rfi updatedRfiDue = updateRfi.updateDueDate(calendarPick);
                    displayRfiDates(updatedRfiDue, submittedDatePicker, dueDatePicker); break;
            }
        }
    }
}
