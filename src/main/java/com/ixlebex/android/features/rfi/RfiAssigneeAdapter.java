/*
 * Spinner adapter for choosing the assignees of an RFI. Each item is a user id, looked up in the
 * supplied user map to show a name, email, avatar and checkbox. Tapping a drop-down row toggles
 * assignment directly on the shared Rfi object, logs an analytics event and calls
 * notifyDataSetChanged, so both the list and the collapsed spinner view redraw. The collapsed view
 * sums up the current assignees as the first one's short name plus a plural count of the others,
 * or shows an assigned-to hint when there are none.
 */
package com.ixlebex.android.features.rfi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.User;
import com.ixlebex.android.domain.model.Rfi;
import com.ixlebex.android.extensions.models.LegacyRfisKt;
import com.squareup.picasso.Picasso;

import java.util.Map;

@Deprecated
public class RfiAssigneeAdapter extends ArrayAdapter<String> {
    /**
     * User ids in adapter order; a position indexes this array, and the id found there is the key
     * into userMap.
     */
    private final String[] spinnerValues;
    private final Context context;
    private final Rfi rfi;
    private final Map<String, User> userMap;
    private static final String ASSIGNEE_PATTERN = "%s %s";
    private Picasso picasso;

    public RfiAssigneeAdapter(Context context, Rfi rfi, String[] objects, Map<String, User> userMap) {
        super(context, R.layout.user_or_group_row_check_box, objects);
        this.context = context;
        this.spinnerValues = objects;
        this.rfi = rfi;
        this.userMap = userMap;

        // The avatar loader is fetched once per adapter from the application's environment
        // component.
        picasso = IxleBexApp.getApp(context).getEnvironmentComponent().getPicasso();
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        final AssigneeViewHolder viewHolder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.user_or_group_row_check_box, parent, false);
            viewHolder = new AssigneeViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (AssigneeViewHolder) convertView.getTag();

        // Every id in spinnerValues needs an entry in userMap, otherwise user is null and the next
        // line throws.
        User user = userMap.get(spinnerValues[position]);
        viewHolder.userName.setText(user.getShortName(context.getResources()));
        viewHolder.userEmail.setText(user.email);
        viewHolder.checkBox.setChecked(LegacyRfisKt.isAssigned(rfi, spinnerValues[position]));

        if (!TextUtils.isEmpty(user.photoThumbnailUrl)) {
            picasso.load(user.photoThumbnailUrl)
                    .error(R.drawable.illustration_construction_person)
                    .placeholder(R.drawable.illustration_construction_person)
                    .noFade()
                    .into(viewHolder.userImage);
        } else {
            // Cancelling matters for recycled rows: a pending load started for the previous user
            // could otherwise replace the default image later.
            picasso.cancelRequest(viewHolder.userImage);
            viewHolder.userImage.setImageResource(R.drawable.illustration_construction_person);
        }

        // The listener is set again on every bind, so the captured position always matches the
        // row's current item after recycling.
        convertView.setOnClickListener(v -> {
            if (LegacyRfisKt.isAssigned(rfi, spinnerValues[position])) {
                LegacyRfisKt.removeAssignee(rfi, spinnerValues[position]);
                IxleBexApp.getApp(getContext()).getAnalytics().getRfi().removeAssignee(rfi);
            } else {
                LegacyRfisKt.addAssignee(rfi, spinnerValues[position]);
                IxleBexApp.getApp(getContext()).getAnalytics().getRfi().addAssignee(rfi);
            }
            // Redraws the checkboxes and the collapsed summary from the changed rfi.
            notifyDataSetChanged();
        });

        return convertView;
    }

    private static class AssigneeViewHolder {
        final TextView userName;
        final TextView userEmail;
        final RoundedImageView userImage;
        public final CheckBox checkBox;

        AssigneeViewHolder(View convertView) {
            userName = convertView.findViewById(R.id.title);
            userEmail = convertView.findViewById(R.id.subtitle1);
            checkBox = convertView.findViewById(R.id.checkbox);
            checkBox.setVisibility(View.VISIBLE);
            userImage = convertView.findViewById(R.id.avatar);
            userName.setVisibility(View.VISIBLE);
            userEmail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.rfi_assignee_spinner, parent, false);
            // The layout's own text colours are kept in the tag. They are restored when assignees
            // exist, after the grey empty-state colour may have been applied on an earlier bind.
            view.setTag(((TextView) view.findViewById(R.id.rfi_assignee_text)).getTextColors());
        }

        TextView textView = view.findViewById(R.id.rfi_assignee_text);
        String secondaryText = "";
        if (!rfi.assignedToIds.isEmpty()) {
            if (rfi.assignedToIds.size() > 1) {
                // Counts the assignees after the first. For example, three assignees give a
                // quantity of 2 for the plural string.
                secondaryText = context.getResources().getQuantityString(R.plurals.other_rfi_assignees, rfi.assignedToIds.size() - 1, rfi.assignedToIds.size() - 1);
            }

            String titleText = "";
            if (userMap.get(rfi.assignedToIds.get(0)) != null) {
                titleText = userMap.get(rfi.assignedToIds.get(0)).getShortName(context.getResources());
            }
            // An unknown first assignee or an empty short name falls back to an em dash.
            if (TextUtils.isEmpty(titleText)) {
                titleText = context.getResources().getString(R.string.em_dash);
            }
            // Names are cut only when a count follows. A 12-character name becomes its first 6
            // characters plus "..", 8 characters in all.
            if (titleText.length() > 10 && !TextUtils.isEmpty(secondaryText)) {
                titleText = titleText.substring(0, 6) + "..";
            }

            // With a single assignee the secondary text is empty, so the result is the name
            // followed by one space.
            textView.setText(String.format(ASSIGNEE_PATTERN, titleText, secondaryText));
            textView.setTextColor((ColorStateList) view.getTag());
        } else {
            textView.setText(R.string.assigned_to);
            //noinspection deprecation
            textView.setTextColor(getContext().getResources().getColor(R.color.black_alpha_40));
        }

        // Copies the spinner's enabled state onto the label, so a disabled spinner shows disabled
        // text.
        view.findViewById(R.id.rfi_assignee_text).setEnabled(parent.isEnabled());
        return view;
    }
}
