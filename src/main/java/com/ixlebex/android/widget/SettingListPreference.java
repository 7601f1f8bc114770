/*
 * A ListPreference that shows an error message instead of its choice list when FileCacheHelper
 * reports the SD card unavailable or unsupported for caching.
 */
package com.ixlebex.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.helpers.FileCacheHelper;

public class SettingListPreference extends ListPreference {

	public SettingListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		boolean skip = false;
		String message = null;
		if(!FileCacheHelper.isSdCardAvailable(getContext())) {
			skip = true;
			message = getContext().getResources().getString(R.string.sd_card_not_available);
		}

		// This check runs only when the card is available, so the unavailable message takes
		// precedence.
		if(!skip && !FileCacheHelper.sdCardSupported(getContext())) {
			skip = true;
			message = getContext().getResources().getString(R.string.sd_card_cache_not_supported);
		}

		// In the skip case super is never called, so the list entries are never put on the builder
		// and the dialog shows only this title and message.
		if(skip) {
			TextView text = new TextView(getContext());
			text.setText(message);
			text.setPadding(30, 30, 20, 30);
			text.setTextSize(16f);

			builder.setView(text);
			builder.setTitle(getContext().getResources().getString(R.string.no_sd_card_error));
		} else {
			super.onPrepareDialogBuilder(builder);
		}
	}
}
