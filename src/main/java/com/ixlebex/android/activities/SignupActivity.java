/*
 * Collects sign-up details from a form, checks them on the device, and sends them to the backend
 * through the API service taken from the application object. A sign-up attempt can start from the
 * action bar item, from the signupClicked view handler, or from Done/Enter on the phone field, and
 * each of these calls signUp. signUp stops at the first failed check and moves focus to that
 * field. If every check passes, the request goes out with a RemoteSignUpCallback. On success the
 * callback stores the returned token and user, then replaces the task with the project list. On
 * failure it shows either a network message or the server's error message.
 */
package com.ixlebex.android.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.AppEventsConstants;
import com.facebook.AppEventsLogger;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.parsers.json.ErrorJson;
import com.ixlebex.android.parsers.json.TokenJson;
import com.ixlebex.android.services.IxleBexApiService;

import java.io.IOException;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * An activity that lets a user sign up for a new account.
 */
public class SignupActivity extends IxleBexBaseActivity {

    /**
     * Log tag used by the callback's log calls.
     */
    public static final String TAG = SignupActivity.class.getSimpleName();

    // Services
    IxleBexApiService mApiService;

    // Views
    EditText mCompany;
    /**
     * Form fields, bound once in onCreate; signUp reads them on every attempt, and the success
     * callback reads mEmail again to store the login.
     */
    EditText mEmail;
    EditText mFirstName;
    EditText mLastName;
    EditText mPassword;
    EditText mPasswordConfirmation;
    EditText mPhone;
    EditText mTitle;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        mCompany = (EditText) findViewById(R.id.signup_activity_company_text);
        mEmail = (EditText) findViewById(R.id.signup_activity_email_text);
        mFirstName = (EditText) findViewById(R.id.signup_activity_first_name_text);
        mLastName = (EditText) findViewById(R.id.signup_activity_last_name_text);
        mPassword = (EditText) findViewById(R.id.signup_activity_password_text);
        mPasswordConfirmation = (EditText) findViewById(R.id.signup_activity_password_confirm_text);
        mTitle = (EditText) findViewById(R.id.signup_activity_title_text);
        mPhone = (EditText) findViewById(R.id.signup_activity_phone_number_text);

        // The application object must be a IxleBexApp, because the API service comes from it.
        mApiService = ((IxleBexApp) getApplicationContext()).getPgApiService();

        // Must run after mPhone is bound above, because setupViews attaches its listener to that
        // field.
        setupViews();

        logEvent("signup.view");

        // Orientation is locked to portrait only when the portrait_only boolean resource is true;
        // otherwise it follows the device.
        if (getResources().getBoolean(R.bool.portrait_only)) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.signup, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The sign-up action is handled here and reported as consumed, so the base class never
            // sees it.
            case R.id.action_signup:
                signUp();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    // Helpers

    void setupViews() {
        // implement the IME action (key press) on the last field
        // in this case, it's on the PHONE field.
        TextView.OnEditorActionListener keyListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // && binds tighter than ||, so this fires on any Enter key event, or on the Done
                // IME action even when event is null. Returning false below leaves the event
                // unconsumed, so the default editor handling still runs.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    signUp();
                }
                return false;
            }
        };
        mPhone.setOnEditorActionListener(keyListener);
    }

    /**
     * Public, with a single View parameter, which is the signature used by click handlers declared
     * in layout XML; the view argument is ignored.
     */
    public void signupClicked(final View v) {
        signUp();
    }

    /**
     * The checks run in a fixed order: first name, last name, email presence, email format,
     * password presence, then confirmation match. Only the first failure is reported. For example,
     * with first name "Ann" and an empty last name, the last-name toast appears, focus moves to
     * that field, "signup.invalid" is logged with "last_name", and nothing is sent. Password
     * failures show a toast and move focus but log no invalid event.
     */
    void signUp() {
        logEvent("signup.sign_up");
        final Resources res = getResources();

        // validate the first name
        final String firstName = mFirstName.getText().toString();
        final boolean firstNameValid = validateInput(firstName, res.getString(R.string.signup_missing_first_name_error));
        if (!firstNameValid) {
            mFirstName.requestFocus();
            logEvent("signup.invalid", "signup_invalid_client", "first_name");
            return;
        }

        // validate the last name
        final String lastName = mLastName.getText().toString();
        final boolean lastNameValid = validateInput(lastName, res.getString(R.string.signup_missing_last_name_error));
        if (!lastNameValid) {
            mLastName.requestFocus();
            logEvent("signup.invalid", "signup_invalid_client", "last_name");
            return;
        }

        // validate the email
        final String email = mEmail.getText().toString();
        // The value is inverted: true means the email field is empty. A non-empty email then goes
        // on to the format check in StringHelper.
        final boolean emailEmpty = !validateInput(email, res.getString(R.string.signup_missing_email_error));
        if (emailEmpty) {
            mEmail.requestFocus();
            logEvent("signup.invalid", "signup_invalid_client", "empty_email");
            return;
        } else if (!StringHelper.isEmailValid(email)) {
            makeToast(res.getString(R.string.signup_email_invalid));
            mEmail.requestFocus();
            logEvent("signup.invalid", "signup_invalid_client", "invalid_email");
            return;
        }

        // validate the password
        final String password = mPassword.getText().toString();
        final String passwordConfirmation = mPasswordConfirmation.getText().toString();
        final boolean passwordValid = validateInput(password, res.getString(R.string.signup_missing_password_error));
        if (!passwordValid) {
            mPassword.requestFocus();
            return;
        } else {
            // This is an exact comparison that is sensitive to case and whitespace, so "abc"
            // against "abc " fails and focus moves to the confirmation field.
            if (!password.equals(passwordConfirmation)) {
                makeToast(res.getString(R.string.signup_password_not_match_error));
                mPasswordConfirmation.requestFocus();
                return;
            }
        }

        // sign up the user
        final String company = mCompany.getText().toString();
        final String title = mTitle.getText().toString();
        final String phone = mPhone.getText().toString();
        // The request is sent with the fixed platform value "android" and the country code
        // resource. It is asynchronous, so the progress indicator is shown right after dispatch,
        // and both callback paths cancel it.
        mApiService.signup("android", res.getString(R.string.country_code), firstName, lastName, company, title, email, phone, password, new RemoteSignUpCallback(this));
        mProgress.show();
    }

    /**
     * Fails, with a toast, for null or "" only; a whitespace-only value such as " " passes,
     * because only isEmpty is checked.
     */
    private boolean validateInput(final String str, final String errorMessage) {
        if (str == null || str.isEmpty()) {
            makeToast(errorMessage);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A non-static inner class, so mProgress and logEvent resolve to the enclosing activity, which
     * is the same instance that signUp passes in as signupActivity.
     */
    public class RemoteSignUpCallback implements retrofit.Callback<TokenJson> {
        private final ObjectMapper mapper;
        private SignupActivity signupActivity;

        public RemoteSignUpCallback(final SignupActivity activity) {
            // One mapper per request, used only by failure to read the error body.
            this.mapper = new ObjectMapper();
            this.signupActivity = activity;
        }

        @Override
        public void success(final TokenJson token, final Response response) {
            mProgress.cancel();

            logEvent("signup.complete");

            final IxleBexApp app = (IxleBexApp) signupActivity.getApplicationContext();
            // The login is stored under the email as it reads in the field when the callback runs,
            // paired with the token the server returned.
            app.setAuthentication(signupActivity.mEmail.getText().toString(), token.token);
            app.updateUserCache(token.user);

            AppEventsLogger.newLogger(SignupActivity.this).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);

            final Intent intent = new Intent(signupActivity, ProjectListActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task, so pressing back on the
            // project list does not return to sign-up; finish then ends this instance as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            signupActivity.startActivity(intent);

            // end this activity - signup complete - user logged in
            signupActivity.finish();
        }

        @Override
        public void failure(final RetrofitError retrofitError) {
            mProgress.cancel();

            // A network error has no response body to read, so only the generic connection toast
            // is shown. Any other error falls through to parse the server's body.
            if (retrofitError.isNetworkError()) {
                Log.w(TAG, "Could not connect!");
                signupActivity.showToastOnMainThread(R.string.network_connection_error);
            } else {
                logEvent("signup.failure");
                // This general message is kept when the parsed ErrorJson is null or carries no
                // errorMessage.
                String errorMessage = signupActivity.getResources().getString(R.string.signup_error_general);
                try {
                    final String body = getBodyString(retrofitError.getResponse());
                    final ErrorJson error =  mapper.readValue(body, ErrorJson.class);
                    if (error != null && error.errorMessage != null) {
                        errorMessage = error.errorMessage;
                    }
                    // The toast is reached only when reading and parsing the body succeed. If any
                    // of the three caught exceptions is thrown, nothing is shown, and the only
                    // record is the "signup.failure" event logged above.
                    signupActivity.showToastOnMainThread(errorMessage);
                    Log.v(TAG, errorMessage);
                } catch (JsonMappingException e) {
                    // json mapped field mismatch from the server.
                    // nothing to do here.
                } catch (JsonParseException e) {
                    // the result json could not be parsed
                } catch (IOException e) {
                    // error extracting the extra error json
                }
            }
        }
    }
}
