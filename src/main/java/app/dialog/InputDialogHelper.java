/*
 * Builds and shows an AlertDialog for a password, an email, both, or no input, chosen by
 * inputType; the caller fills the public fields and then calls show(). The static currentDialog is
 * shared by every helper, so show() refuses to open a second dialog while one is visible, and the
 * listener classes dismiss through it. For input dialogs the button handlers are swapped in from
 * an OnShowListener after the dialog exists, so a failed check can leave it open. Each result goes
 * to callback as key, button text, button id, email value and password value.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.torvalin.lovetest.R;

import java.lang.ref.WeakReference;

public final class InputDialogHelper {

    /**
     * Held weakly so the dialog does not keep its Context alive; every handler checks get() for
     * null first and does nothing once it is gone.
     */
    public WeakReference<Context> contextRef;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public String neutralText;
    public String key;
    /**
     * Receives every result; when null, clicks still dismiss or clear but nothing is reported.
     */
    public InputCallback callback;
    /**
     * Selects the dialog built in show(); the value 4 makes show() throw instead of building
     * anything.
     */
    public int inputType;
    /**
     * Static, so one slot is shared by all helpers: it holds the latest dialog built here, which
     * show() checks and the listener classes dismiss and query for buttons.
     */
    public static AlertDialog currentDialog;
    /**
     * Static value that show() returns; it keeps the previous dialog when nothing new is built.
     */
    public static Dialog lastDialog;
    /**
     * Set only by createInputDialog and read by deliverResult; the two-field dialog leaves both
     * untouched.
     */
    public EditText inputField;
    public TextInputLayout inputLayout;
    /**
     * When false, the positive button of a single-field dialog dismisses and reports without
     * checking the text.
     */
    public boolean validateInput = true;
    /**
     * Passed to setCancelable; the back key is still caught by each key listener, which dismisses
     * the dialog whatever this is.
     */
    public boolean cancelable = false;
    /**
     * English fallbacks, kept only when the constructor gets a null Context; otherwise string
     * resources replace them.
     */
    public String emptyEmailMessage = "Email should not be empty.", invalidEmailMessage = "Enter proper Email Address.", emptyPasswordMessage = "Password should not be empty.";
    public String emailHint = "Enter Email", passwordHint = "Enter password";
    /**
     * Each is prefilled into the matching field only when non-empty.
     */
    public String presetPassword, presetEmail;


    /**
     * With a null Context the reference never yields one, so show() builds nothing and returns
     * whatever lastDialog already holds.
     */
    public InputDialogHelper(Context context) {
        contextRef = new WeakReference<>(context);
        if (context != null) {
            //Initiate default email and password validation message by library strings
            emptyEmailMessage = context.getString(R.string.cit_empty_email_dialog_message);
            invalidEmailMessage = context.getString(R.string.cit_valid_email_dialog_message);
            emptyPasswordMessage = context.getString(R.string.cit_empty_password_dialog_message);
            //Initiate default placeholder hint for input field
            emailHint = context.getString(R.string.cit_enter_email_dialog_hint);
            passwordHint = context.getString(R.string.cit_enter_password_dialog_hint);
        }
    }

    /**
     * Does nothing for a null Context; without a focused view it asks the input method service to
     * hide using the token of a newly created EditText.
     */
    public static void hideKeyboard(Context context, View currentFocusedEditText) {
        if (context != null) {
            if (currentFocusedEditText != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(currentFocusedEditText.getWindowToken(), 0);
            } else {
                EditText editText = new EditText(context);
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows the dialog for the configured input type:
     * 1 password, 2 email, 3 email and password, any other value a plain dialog.
     * Button actions are reported through the callback.
     *
     * @return Dialog, or null while another dialog is showing
     */

    public final Dialog show() {
        if (contextRef.get() != null) {
            // Because currentDialog is static, a dialog visible from any helper blocks this one,
            // not only this helper's own.
            if (currentDialog != null && currentDialog.isShowing()) {
                return null;
            }
            // Types 1 and 2 share one builder, which picks the layout from inputType.
            if (inputType == 2 || inputType == 1) {
                lastDialog = createInputDialog();
            } else if (inputType == 3) {
                lastDialog = createTwoInputDialog();
            } else if (inputType == 4) {
                throw new NullPointerException("CIT CustomDialog view should not be empty.");
            } else {
                // Plain dialog: each button with non-empty text gets a listener holding this
                // helper.
                try {
                    if (contextRef.get() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
                        // Title and message are set only when non-empty, so the builder shows no
                        // empty header.
                        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
                        if (!TextUtils.isEmpty(message)) builder.setMessage(message);
                        if (!TextUtils.isEmpty(positiveText)) {
                            builder.setPositiveButton(positiveText, new PositiveClickListener(this));
                        }
                        if (!TextUtils.isEmpty(negativeText)) {
                            builder.setNegativeButton(negativeText, new NegativeClickListener(this));
                        }
                        if (!TextUtils.isEmpty(neutralText)) {
                            builder.setNeutralButton(neutralText, new NeutralClickListener(this));
                        }
                        currentDialog = builder.create();
                        currentDialog.setCancelable(cancelable);
                        // KeyDismissListener reports the back key as a dismissal.
                        currentDialog.setOnKeyListener(new KeyDismissListener(this));
                        currentDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                lastDialog = currentDialog;
            }
        }
        // When the Context is gone, this is the dialog left from an earlier call, or null.
        return lastDialog;
    }

    /**
     * Builds and shows the single-field dialog, storing its views in inputField and inputLayout
     * and the dialog in currentDialog. It returns currentDialog, which after a caught exception
     * may still be an earlier dialog.
     */
    public final AlertDialog createInputDialog() {
        if (contextRef.get() != null) {
            try {
                View view;
                // show() only calls this for types 1 and 2, and any value but 2 gets the secure
                // password layout.
                if (inputType == 2) {
                    view = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_input, null);
                    inputField = view.findViewById(R.id.inputBoxEmail);
                    inputLayout = view.findViewById(R.id.inputLayoutEmail);
                    inputField.setHint(emailHint);
                    inputLayout.setHint(emailHint);
                    if (!TextUtils.isEmpty(presetEmail)) {
                        inputField.setText(presetEmail);
                    }
                } else {
                    view = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_input_secure, null);
                    inputField = view.findViewById(R.id.inputBoxPassword);
                    inputLayout = view.findViewById(R.id.inputLayoutPassword);
                    inputField.setHint(passwordHint);
                    inputLayout.setHint(passwordHint);
                    if (!TextUtils.isEmpty(presetPassword)) {
                        inputField.setText(presetPassword);
                    }
                }

                TextView dialogTitle = view.findViewById(R.id.dialogTitle);
                // An empty title hides the view rather than showing an empty line.
                if (TextUtils.isEmpty(title)) {
                    dialogTitle.setVisibility(View.GONE);
                } else {
                    dialogTitle.setVisibility(View.VISIBLE);
                    dialogTitle.setText(title);
                }

                TextView dialogMessage = view.findViewById(R.id.dialogMessage);
                // The message view is looked up with a null check, so a layout without it still
                // works.
                if (dialogMessage != null) {
                    if (TextUtils.isEmpty(message)) {
                        dialogMessage.setVisibility(View.GONE);
                    } else {
                        dialogMessage.setVisibility(View.VISIBLE);
                        dialogMessage.setText(message);
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get(), 1);
                builder.setView(view);

                if (!TextUtils.isEmpty(positiveText)) {
                    // A no-op listener just makes the button exist; its real handler is attached
                    // in onShow.
                    builder.setPositiveButton(positiveText, new EmptyClickListener());
                }
                if (!TextUtils.isEmpty(negativeText)) {
                    builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (contextRef.get() != null) {
                                hideKeyboard(contextRef.get(), inputField);
                                currentDialog.dismiss();
                                if (callback != null)
                                    callback.onResult(key, negativeText, DialogInterface.BUTTON_NEGATIVE, inputField != null ? inputField.getText().toString() : "", "");
                            }
                        }
                    });
                }
                if (!TextUtils.isEmpty(neutralText)) {
                    builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hideKeyboard(contextRef.get(), inputField);
                        }
                    });
                }

                // Stored statically before show() so the onShow handlers and other helpers see
                // this dialog.
                currentDialog = builder.create();
                currentDialog.setCancelable(cancelable);
                // Back key: hides the keyboard, dismisses, and reports "cit_dismiss" with button
                // id 0 and empty values; returning false lets the key event continue.
                currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (contextRef.get() != null) {
                                hideKeyboard(contextRef.get(), inputField);
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.onResult(key, "cit_dismiss", 0, "", "");
                                }
                            }
                        }
                        return false;
                    }
                });

                // Button clicks are replaced once shown so that validation can keep the dialog open
                currentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Neutral now clears the field and its error without dismissing, then
                        // reports the neutral text with the just-cleared, so empty, value.
                        Button neutralButton = currentDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                        neutralButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (contextRef.get() != null) {
                                    hideKeyboard(contextRef.get(), inputField);
                                    inputField.setText("");
                                    inputLayout.setError(null);
                                    if (callback != null) {
                                        callback.onResult(key, neutralText, DialogInterface.BUTTON_NEUTRAL, inputField != null ? inputField.getText().toString() : "", "");
                                    }
                                }
                            }
                        });

                        // Negative dismisses and clears the field before reporting, so the
                        // callback receives an empty string rather than the typed text.
                        Button negativeButton = currentDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        negativeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (contextRef.get() != null) {
                                    hideKeyboard(contextRef.get(), inputField);
                                    dialog.dismiss();
                                    inputField.setText("");
                                    inputLayout.setError(null);

                                    if (callback != null) {
                                        callback.onResult(key, negativeText, DialogInterface.BUTTON_NEGATIVE, inputField != null ? inputField.getText().toString() : "", "");
                                    }
                                }
                            }
                        });
                        // Positive validates by type. A failure sets an error on inputLayout and
                        // leaves the dialog open, which a builder listener could not do, since
                        // AlertDialog dismisses after those run.
                        Button positiveButton = currentDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (contextRef.get() != null) {
                                    if (inputField != null) {
                                        hideKeyboard(contextRef.get(), inputField);
                                        // Without validation the text is delivered as is; with it,
                                        // types other than 1 and 2 match no branch and the click
                                        // does nothing.
                                        if (!validateInput) {
                                            dialog.dismiss();
                                            deliverResult(InputDialogHelper.this);
                                        } else if (inputType == 1) {
                                            // The password check is emptiness only.
                                            if (TextUtils.isEmpty(inputField.getText())) {
                                                inputLayout.setError(emptyPasswordMessage);
                                            } else {
                                                dialog.dismiss();
                                                deliverResult(InputDialogHelper.this);
                                            }
                                        } else if (inputType == 2) {

                                            if (TextUtils.isEmpty(inputField.getText())) {
                                                inputLayout.setError(emptyEmailMessage);
                                            } else if (!Patterns.EMAIL_ADDRESS.matcher(inputField.getText().toString().trim()).matches()) {
                                                inputLayout.setError(invalidEmailMessage);
                                            } else {
                                                dialog.dismiss();
                                                deliverResult(InputDialogHelper.this);
                                            }
                                        }

                                    } else {
                                        // Without a field the dialog closes and no result is sent.
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });

                    }
                });
                // show() fires the OnShowListener above, which is when the buttons can be fetched.
                currentDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentDialog;
    }

    /**
     * Sends the positive result for a single-field dialog: type 2 puts the text in the email slot,
     * type 1 in the password slot, and other types send nothing. It reads helper.inputField, so it
     * must follow createInputDialog.
     */
    public static void deliverResult(InputDialogHelper helper) {
        InputCallback callback = helper.callback;
        if (callback != null) {
            if (helper.inputType == 2) {
                callback.onResult(helper.key, helper.positiveText, AlertDialog.BUTTON_POSITIVE, helper.inputField.getText().toString(), "");
            } else if (helper.inputType == 1) {
                callback.onResult(helper.key, helper.positiveText, AlertDialog.BUTTON_POSITIVE, "", helper.inputField.getText().toString());
            }
        }
    }


    /**
     * Builds and shows the email-and-password dialog. Its views are locals handed to
     * TwoInputShowListener rather than stored in inputField, and the dialog lands in
     * currentDialog.
     */
    public final AlertDialog createTwoInputDialog() {
        if (contextRef.get() != null) {
            try {
                //Declare dialog view and input fields
                View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_two_input, null);

                // Final so the anonymous listeners below can capture them.
                final EditText emailField = view.findViewById(R.id.inputBoxEmail);
                final EditText passwordField = view.findViewById(R.id.inputBoxPassword);
                final TextInputLayout emailLayout = view.findViewById(R.id.inputLayoutEmail);
                final TextInputLayout passwordLayout = view.findViewById(R.id.inputLayoutPassword);
                final TextView dialogTitle = view.findViewById(R.id.dialogTitle);
                //Initialise input field hints
                emailField.setHint(emailHint);
                passwordField.setHint(passwordHint);
                emailLayout.setHint(emailHint);
                passwordLayout.setHint(passwordHint);
                if (!TextUtils.isEmpty(presetEmail)) {
                    emailField.setText(presetEmail);
                }
                if (!TextUtils.isEmpty(presetPassword)) {
                    passwordField.setText(presetPassword);
                }
                //Set Dialog Title if title is empty hide title holder view
                if (TextUtils.isEmpty(title)) {
                    dialogTitle.setVisibility(View.GONE);
                } else {
                    dialogTitle.setVisibility(View.VISIBLE);
                    dialogTitle.setText(title);
                }
                //Find and set message inside dialog view
                TextView dialogMessage = view.findViewById(R.id.dialogMessage);
                if (dialogMessage != null) {
                    if (TextUtils.isEmpty(message)) {
                        dialogMessage.setVisibility(View.GONE);
                    } else {
                        dialogMessage.setVisibility(View.VISIBLE);
                        dialogMessage.setText(message);
                    }
                }
                //Verify if data set to buttons
                AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get(), 1);
                builder.setView(view);

                if (!TextUtils.isEmpty(positiveText))
                    builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            hideKeyboard(contextRef.get(), emailField);
                            //callback action deliver through OnShowListener positive button
                        }
                    });
                if (!TextUtils.isEmpty(negativeText))
                    builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (contextRef.get() != null) {
                                hideKeyboard(contextRef.get(), emailField);
                                if (callback != null)
                                    callback.onResult(key, negativeText, id, "", "");

                                currentDialog.dismiss();
                            }
                        }
                    });

                if (!TextUtils.isEmpty(neutralText)) builder.setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        hideKeyboard(contextRef.get(), emailField);
                        //callback action deliver through OnShowListener neutral button
                    }
                });

                // currentDialog is assigned before show() so TwoInputShowListener can fetch the
                // buttons from it.
                currentDialog = builder.create();
                currentDialog.setCancelable(cancelable);
                // Back key: unlike the single-field dialog, the callback here runs before the
                // dismiss; the event is not consumed.
                currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (contextRef.get() != null) {
                                hideKeyboard(contextRef.get(), emailField);
                                if (callback != null) {
                                    callback.onResult(key, "cit_dismiss", 0, "", "");
                                }
                                dialog.dismiss();
                            }
                        }
                        return false;
                    }
                });
                // Once shown, this replaces the button handlers with ones that read both fields.
                currentDialog.setOnShowListener(new TwoInputShowListener(this, emailField, passwordField, emailLayout, passwordLayout));
                currentDialog.show();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return currentDialog;
    }

}
