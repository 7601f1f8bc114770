/*
 * Lists the users a punch document can be assigned to, showing each user's name and email with a
 * checkbox. The box is checked only for the user whose email matches the document's assigned_to,
 * ignoring case. Clicking the row or its checkbox calls the hosting AssignPunchActivity's
 * updatePunchAssignTo with that user's email, so the constructor requires that activity type.
 */
package com.ixlebex.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.activities.AssignPunchActivity;
import com.ixlebex.android.dmodel.PunchDoc;
import com.ixlebex.android.parsers.json.UserJson;

import java.util.ArrayList;
import java.util.List;

public class PunchUserListAdapter extends ArrayAdapter<UserJson> {
    private LayoutInflater inflater = null;

    AssignPunchActivity mActivity;

    private PunchDoc mPunchdoc;

    public PunchUserListAdapter(Activity activity, PunchDoc punchdoc) {
        super(activity, 0, new ArrayList<UserJson>());

        // A ClassCastException is thrown here if the activity passed in is not an
        // AssignPunchActivity.
        mActivity = (AssignPunchActivity) activity;

        mPunchdoc = punchdoc;

        if (inflater == null)
            inflater = (LayoutInflater) mActivity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void addAllUsers(List<UserJson> users) {
        super.clear();
        // Clearing first makes this a replace rather than an append.
        addAll(users);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder viewHolder = null;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.punch_assignee_user_item,
                    null);

            TextView userName = (TextView) rowView
                    .findViewById(R.id.assign_punch_user_name);
            TextView email = (TextView) rowView
                    .findViewById(R.id.assign_punch_user_email);
            CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.assign_punch_checkbox);

            viewHolder = new ViewHolder();
            viewHolder.userName = userName;
            viewHolder.email = email;
            viewHolder.checkBox = checkBox;
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
            //Need to reset the checkbox checked to prevent duplication due to recycling of convertViews
            viewHolder.checkBox.setChecked(false);
        }

        UserJson user = getItem(position);

        // Missing name parts become empty strings so the format never prints null, and trim
        // removes the leftover space. For example, a user with only a first name yields that name
        // without a trailing space, and a user with neither yields an empty string.
        String firstName = user.firstName != null ? user.firstName : "";
        String lastName = user.lastName != null ? user.lastName : "";

        String userName = String.format("%s %s", firstName, lastName).trim();
        String email = user.email;

        viewHolder.userName.setText(userName);
        viewHolder.email.setText(email);

        // New listeners are set on every bind so a recycled row reports the email of the user it
        // now shows.
        rowView.setOnClickListener(new AssignPunchDocListener(email));
        viewHolder.checkBox.setOnClickListener(new AssignPunchDocListener(email));
        // The box is only ever set to checked here. The recycled-row branch above cleared it, and
        // a fresh row starts from its layout's state.
        if (mPunchdoc.assigned_to != null) {
            if (mPunchdoc.assigned_to.equalsIgnoreCase(email)) {
                viewHolder.checkBox.setChecked(true);
            }
        }

        return rowView;
    }

    public class AssignPunchDocListener implements View.OnClickListener {
        String email;

        public AssignPunchDocListener(String email) {
            this.email = email;
        }

        @Override
        public void onClick(View view) {
            mActivity.updatePunchAssignTo(email, false);
        }
    }

    static class ViewHolder {
        TextView userName;
        TextView email;
        CheckBox checkBox;
    }
}
