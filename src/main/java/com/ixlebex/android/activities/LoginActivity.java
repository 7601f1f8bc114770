package com.ixlebex.android.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.helpers.DeviceInfoHelper;
import com.ixlebex.android.helpers.StringHelper;
import com.ixlebex.android.parsers.json.TokenJson;
import com.ixlebex.android.services.IxleBexApiService;
import com.ixlebex.android.services.IxleBexRequestInterceptor;
import com.ixlebex.android.services.callbacks.GetUserCallback;
import com.ixlebex.android.services.callbacks.IxleBexRetrofitException;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Present the Login Screen.
 *
 * The presentation contains an email field and a password field.
 *
 * On login, perform an API call to the server. The authentication uses
 * HTTP Basic Authentication where the "username" is the email.
 *
 * After a successful authentication the project list is shown.
 */
public class LoginActivity extends IxleBexBaseActivity {

  public static final String TAG = LoginActivity.class.getSimpleName();

  public EditText mEmailText;
  public EditText mPasswordText;
  public IxleBexApiService mApiService;
  private IxleBexApp mApp;

  /**
   * Initialise the Activity.
   *
   * Setup the IxleBexAPI instance, and ensure the correct
   * behavior for the screen is specified.
   *
   * @param savedInstanceState state from last operation if any.
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_login);

    // Ensure the application is started.
    mApp = (IxleBexApp) getApplicationContext();
    // The application is started before its API service is fetched below.
    mApp.start();

    mEmailText = (EditText) findViewById(R.id.login_email);
    mPasswordText = (EditText) findViewById(R.id.login_password);

    mPasswordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the Done action logs in. Other actions return false, so default editor handling
        // still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          onLoginPressed(v);
          handled = true;
        }
        return handled;
      }
    });

    mApiService = ((IxleBexApp) getApplicationContext()).getPgApiService();

    logEvent("login.view");

    // The orientation lock is driven by a resource, so it applies only where that boolean is true.
    if (getResources().getBoolean(R.bool.portrait_only)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  public void onResetPasswordPressed(View view) {
    AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
    alert.setTitle(getResources().getString(R.string.reset_password_title));

    View resetPasswordDialog = getLayoutInflater().inflate(R.layout.reset_password_dialog, null);

    final Resources res = getResources();

    final EditText input = (EditText) resetPasswordDialog.findViewById(R.id.reset_password_enter_email);

    // Prefills the reset dialog with whatever email is already typed.
    if (mEmailText.getText().length() != 0) {
      input.setText(mEmailText.getText());
    }

    alert.setView(resetPasswordDialog);

    input.requestFocus();
    input.setFocusableInTouchMode(true);
    popKeyboard(input);

    // The positive button gets a null listener here. Its real listener is set after show(),
    // because getButton returns the button only once the dialog is shown. This keeps the dialog
    // open when the email is invalid.
    alert.setPositiveButton(res.getString(R.string.reset), null);
    alert.setNegativeButton(res.getString(R.string.cancel),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
          }
        });

    final AlertDialog alertDialog = alert.create();

    alertDialog.show();
    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
    b.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // On an empty or invalid email, a toast is shown and the dialog stays open for correction.
        if (input.getText().length() != 0 && StringHelper.isEmailValid(input.getText().toString())) {

          // The request is asynchronous and its callbacks only log. The confirmation below appears
          // without waiting for the result.
          mApiService.resetPassword(input.getText().toString(),
              new Callback<Response>() {
                public void success(Response result, Response response) {
                  Log.v(TAG, "reset user password email sent! " + input.getText().toString());
                }

                public void failure(RetrofitError error) {
                  Log.v(TAG, "reset user password failed. email: " + input.getText().toString());
                }
              });
        } else {
          Toast t = Toast.makeText(LoginActivity.this, R.string.signup_email_invalid, Toast.LENGTH_LONG);
          t.setGravity(Gravity.CENTER, 0, 0);
          t.show();
          return;
        }

        AlertDialog.Builder confirmation = new AlertDialog.Builder(LoginActivity.this);
        TextView text = new TextView(LoginActivity.this);
        text.setPadding(20, 30, 20, 30);
        text.setTextSize(18);
        text.setText(res.getString(R.string.reset_password_confirmation, input.getText()));
        text.setTextColor(Color.GRAY);
        confirmation.setTitle("Reset password email sent!");
        confirmation.setView(text);
        confirmation.setPositiveButton(res.getString(R.string.ok), null);
        confirmation.show();

        // The keyboard is hidden before dismiss, while the input still has a window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

        alertDialog.dismiss();
      }
    });
  }

  private void popKeyboard(final View aView) {
    // Posting delays the request until the view has been attached to its window.
    aView.post(new Runnable() {
      @Override
      public void run() {
        InputMethodManager imm = (InputMethodManager) aView.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(aView, InputMethodManager.SHOW_IMPLICIT);
      }
    });
  }

  /**
   * Execute the login action.
   *
   * Performs a call to the remote IxleBex server.  This call
   * will use the basicAuth mechanism using the email and password to do
   * an authentication
   *
   * @param view ignored.
   */
  public void onLoginPressed(View view) {
    String email = mEmailText.getText().toString();
    String password = mPasswordText.getText().toString();
    // The credentials are passed to basicAuth as "email:password". The progress dialog is
    // cancelled in both callback paths.
    mApiService.login(IxleBexRequestInterceptor.basicAuth(email + ":" + password), new RemoteLoginCallback(this));
    mProgress.show();
  }

  public void onBackgroundTapped(View v) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(mPasswordText.getWindowToken(), 0);
    imm.hideSoftInputFromWindow(mEmailText.getWindowToken(), 0);
  }

  /**
   * Make a synchronous API call to load the current user.
   */
  void getCurrentUser() {

    // This call runs synchronously on the calling thread. A failure is only logged and the user
    // sees nothing. On success the user callback is invoked directly, with a null response.
    GetUserCallback userCallback = new GetUserCallback(this);
    try {
      TokenJson token = mApiService.getCurrentUserSync();
      userCallback.success(token, null);
    } catch (IxleBexRetrofitException e) {
      Log.e(TAG, "Something went wrong when get the current user. " + e.getMessage());
    }
  }

  /**
   * The Remote Login Callback is an event handler.
   *
   * After a successfull username/password login the server will return the
   * authorization which can be used by the remote server to allow for API calls to
   * be executed.
   *
   * If the authentication fails then inform the user.
   */
  public class RemoteLoginCallback implements Callback<Response> {

    private LoginActivity mLoginActivity;

    /**
     * Contructor for the Remote Login Callback.
     *
     * @param activity current Login Activity to perform a callback upon.
     */
    public RemoteLoginCallback(final LoginActivity activity) {
      mLoginActivity = activity;
    }

    /**
     * Process the result of a successful login attempt.
     *
     * After a call to login, the response body will contain an authorisation token that
     * can be used to accept or deny future API call requests.
     *
     * @param result to be processed.
     * @param response response from the request.
     */
    public void success(Response result, Response response) {
      mProgress.cancel();
      final String token = mLoginActivity.getBodyString(response);

      // The authentication is stored before getCurrentUser is called.
      mApp.setAuthentication(mEmailText.getText().toString(), token);
      mLoginActivity.getCurrentUser();

      Intent intent = new Intent(LoginActivity.this, ProjectListActivity.class);
      // CLEAR_TASK with NEW_TASK makes the project list the root of a fresh task, so back does not
      // return to login.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
          Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
      Map<String, String> deviceInfo = DeviceInfoHelper.getDeviceInfoMap(LoginActivity.this);

      // Device info is sent without blocking navigation, and either outcome is only logged.
      mApp.getPgApiService().deviceInfo(deviceInfo, new Callback<Response>() {
        @Override
        public void success(Response result, Response response) {
          Log.v(TAG, "Update device info response Back: " + StringHelper.getBodyString(response));
        }

        @Override
        public void failure(RetrofitError error) {
          if (error.isNetworkError()) {
            Log.w(TAG, "Could not connect!");
          } else {
            String errMsg = getBodyString(error.getResponse());
            Log.e(TAG, errMsg);
          }
        }
      });
      logEvent("login.valid");
      mLoginActivity.finish();
    }

    /**
     * Generate messages to the user when a failed login occurs.
     *
     * Look to see if the failure was due to a Remote Authentication failure, or due
     * to a failure to connect to the Remote Server via the network.
     *
     * @param error to be reported to the User.
     */
    public void failure(final RetrofitError error) {
      // The progress dialog is cancelled first on both paths. Network errors and rejected
      // credentials log different events and show different messages.
      mProgress.cancel();
      if (error.isNetworkError()) {
        logEvent("login.failure");
        Log.w(TAG, "Could not connect!");
        mLoginActivity.showToastOnMainThread(R.string.network_connection_error);
      } else {
        logEvent("login.invalid");
        Log.w(TAG, "Authentication failure!");
        Log.w(TAG, "Url: " + error.getUrl());
        mLoginActivity.showToastOnMainThread(R.string.login_failed_auth);
      }
    }
  }
}
