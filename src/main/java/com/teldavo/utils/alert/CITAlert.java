/*
 * Builds and shows Android dialogs through chained setters: on() wraps the Context in a weak
 * reference, the setters fill instance fields, and show() picks one of four construction paths by
 * alert type: a plain confirmation, a single email or password field, an email plus password pair,
 * or a caller-supplied view. Button presses and the back key are reported to one listener with the
 * request code, the button label, a button id and up to two text values. The most recently built
 * dialogs live in static fields shared by every instance, so single-instance mode can refuse a
 * second dialog and the static dismiss() can close the last one from anywhere. Input dialogs
 * replace their button click handling once shown, so a failed validation leaves the dialog open
 * with an error on the field.
 */
package com.teldavo.utils.alert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Objects;

/**
 * The constructor is protected, so callers outside the package or subclasses go through on(...).
 * Each instance describes one dialog, but the dialogs it shows are stored in static fields and are
 * visible to all instances.
 */
@SuppressWarnings("unused")
public class CITAlert {

    /**
     * Label and id sent to the listener when the back key closes a dialog, in place of a button
     * label and id. The id 0 cannot be confused with AlertDialog's button ids, which are negative
     * (-1 positive, -2 negative, -3 neutral).
     */
    public static final String BUTTON_DISMISS_TEXT = "cit_dismiss";
    public static final int BUTTON_DISMISS = 0;

    /**
     * ALERT_TYPE_SIMPLE is also what show() builds when alertType() is never called, since the int
     * field starts at 0. Any value outside this list also falls through to the plain confirmation
     * path.
     */
    public static final int ALERT_TYPE_SIMPLE = 0;
    public static final int ALERT_TYPE_INPUT_PASSWORD = 1;
    public static final int ALERT_TYPE_INPUT_EMAIL = 2;
    public static final int ALERT_TYPE_INPUT_EMAIL_PASSWORD = 3;
    public static final int ALERT_TYPE_CUSTOM = 4;

    /**
     * Source retention means the restriction is checked only by lint; at runtime alertType()
     * accepts any int.
     */
    @IntDef({ALERT_TYPE_SIMPLE, ALERT_TYPE_INPUT_PASSWORD, ALERT_TYPE_INPUT_EMAIL, ALERT_TYPE_INPUT_EMAIL_PASSWORD,
            ALERT_TYPE_CUSTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AlertType {
    }

    /**
     * May stay null. Every callback site checks it before calling, so a dialog without a listener
     * still opens and closes normally.
     */
    private CITAlertListener listener;
    private String title;
    private String message;
    private String buttonPositive;
    private String buttonNegative;
    private String buttonNeutral;
    /**
     * Passed back unchanged in every callback so that one listener can tell several dialogs apart.
     * It stays null unless the two-argument getCallBack is used.
     */
    private String reQuestCode;
    private int alertType;
    /**
     * When true, the positive button of an input dialog checks the text first and keeps the dialog
     * open on failure.
     */
    private boolean isValidation = true;
    /**
     * Applied with setCancelable on every path. The custom-view path also applies it to outside
     * touches.
     */
    private boolean isCancelable = false;
    /**
     * When true, show() returns null instead of building anything while a dialog from any instance
     * is showing.
     */
    private boolean singleInstance = true;

    /**
     * Fallback texts, used as is only when the constructor receives a null Context; otherwise they
     * are replaced by string resources.
     */
    private String emptyEmailMessage = "Email should not be empty.";
    private String wrongEmailMessage = "Enter proper Email Address.";
    private String emptyPasswordMessage = "Password should not be empty.";
    /**
     * 0 means no icon; each builder path sets an icon only when this is non-zero.
     */
    private int drawableIcon = 0;

    /**
     * Held weakly so a kept builder does not keep the Context alive. Every path and handler
     * re-reads get() and does nothing once it returns null.
     */
    private WeakReference<Context> mWeakReference;
    /**
     * Set only by createAlertWithInput and read by its click handlers and by sendPositiveData; the
     * two-input dialog uses local views instead.
     */
    private EditText inputBox;
    private TextInputLayout inputLayout;

    /**
     * The last AlertDialog built by any instance. The plain and single-input button handlers
     * dismiss through this field rather than their own dialog parameter.
     */
    private static AlertDialog alertDialog;
    /**
     * Whatever show() last produced, whether an AlertDialog or a plain Dialog. The single-instance
     * check and the static dismiss() read it.
     */
    private static Dialog dialog;
    private View customView;
    /**
     * Prefill values, applied to the fields only when non-empty.
     */
    private String emailText;
    private String passwordText;

    private String emailPlaceHolder = "Enter Email";
    private String passwordPlaceHolder = "Enter password";

    /**
     * Resource strings replace the English defaults here, so the later setters override the
     * localized text rather than the fallback.
     */
    protected CITAlert(Context mContext) {

        mWeakReference = new WeakReference<>(mContext);
        if (mContext != null) {
            emptyEmailMessage = mContext.getString(R.string.cit_empty_email_dialog_message);
            wrongEmailMessage = mContext.getString(R.string.cit_valid_email_dialog_message);
            emptyPasswordMessage = mContext.getString(R.string.cit_empty_password_dialog_message);
            emailPlaceHolder = mContext.getString(R.string.cit_enter_email_dialog_hint);
            passwordPlaceHolder = mContext.getString(R.string.cit_enter_password_dialog_hint);
        }
    }

    /**
     * Entry point for the chain, for example on(ctx).setUp("Delete?", "Sure?", "Yes",
     * "No").getCallBack(l).show().
     */
    public static CITAlert on(Context mContext) {
        return new CITAlert(mContext);
    }

    /**
     * Null or empty labels mean that button is not added. The shorter overloads leave the omitted
     * button fields as they were rather than clearing them.
     */
    public CITAlert setUp(String title, String message, String buttonPositive, String buttonNegative, String buttonNeutral) {
        this.title = title;
        this.message = message;
        this.buttonPositive = buttonPositive;
        this.buttonNegative = buttonNegative;
        this.buttonNeutral = buttonNeutral;
        return this;
    }

    public CITAlert setUp(String title, String message, String buttonPositive, String buttonNegative) {
        this.title = title;
        this.message = message;
        this.buttonPositive = buttonPositive;
        this.buttonNegative = buttonNegative;
        return this;
    }

    public CITAlert setUp(String title, String message, String buttonPositive) {
        this.title = title;
        this.message = message;
        this.buttonPositive = buttonPositive;
        return this;
    }

    public CITAlert title(String title) {
        this.title = title;
        return this;
    }

    public CITAlert message(String message) {
        this.message = message;
        return this;
    }

    public CITAlert buttonPositive(String buttonPositive) {
        this.buttonPositive = buttonPositive;
        return this;
    }

    public CITAlert buttonNegative(String buttonNegative) {
        this.buttonNegative = buttonNegative;
        return this;
    }

    public CITAlert buttonNeutral(String buttonNeutral) {
        this.buttonNeutral = buttonNeutral;
        return this;
    }

    /**
     * Stores the listener and the request code together. The one-argument form keeps whatever
     * request code was set before.
     */
    public CITAlert getCallBack(String reQuestCode, CITAlertListener listener) {
        this.reQuestCode = reQuestCode;
        this.listener = listener;
        return this;
    }

    public CITAlert getCallBack(CITAlertListener listener) {
        this.listener = listener;
        return this;
    }

    public CITAlert alertType(@AlertType int alertType) {
        this.alertType = alertType;
        return this;
    }

    /**
     * Required for ALERT_TYPE_CUSTOM; show() throws NullPointerException if it is still null.
     */
    public CITAlert setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    /**
     * Replaces the empty-email message. A null or empty argument is ignored, keeping the current
     * text. The other two warning setters follow the same rule.
     */
    public CITAlert setEmptyInputWarning(String warningMessage) {
        if (TextUtils.isEmpty(warningMessage)) {
            return this;
        }

        this.emptyEmailMessage = warningMessage;
        return this;
    }

    public CITAlert setEmptyPasswordWarning(String warningMessage) {
        if (TextUtils.isEmpty(warningMessage)) {
            return this;
        }

        this.emptyPasswordMessage = warningMessage;
        return this;
    }

    public CITAlert setWrongInputWarning(String warningMessage) {
        if (TextUtils.isEmpty(warningMessage)) {
            return this;
        }

        this.wrongEmailMessage = warningMessage;
        return this;
    }

    public CITAlert isInputValidationRequire(boolean isValidationRequire) {
        this.isValidation = isValidationRequire;
        return this;
    }

    public CITAlert setIcon(@DrawableRes int icon) {
        this.drawableIcon = icon;
        return this;
    }

    public CITAlert setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    public CITAlert setSingleInstance(boolean singleInstance) {
        this.singleInstance = singleInstance;
        return this;
    }

    /**
     * Empty or null input keeps the current placeholder, which is the resource hint when a Context
     * was given.
     */
    public CITAlert setEmailPlaceHolder(String emailPlaceHolder) {
        this.emailPlaceHolder = TextUtils.isEmpty(emailPlaceHolder) ? this.emailPlaceHolder : emailPlaceHolder;
        return this;
    }

    public CITAlert setPasswordPlaceHolder(String passwordPlaceHolder) {
        this.passwordPlaceHolder = TextUtils.isEmpty(passwordPlaceHolder) ? this.passwordPlaceHolder : passwordPlaceHolder;
        return this;
    }

    public CITAlert setEmailText(String emailText) {
        this.emailText = emailText;
        return this;
    }

    public CITAlert setPasswordText(String passwordText) {
        this.passwordText = passwordText;
        return this;
    }

    /**
     * Returns null when single-instance mode blocks the call. When the Context has been collected,
     * it returns the static dialog unchanged, which may be null or an earlier dialog.
     */
    public Dialog show() {

        if (mWeakReference.get() != null) {

            // Both static fields are checked because the AlertDialog paths store into alertDialog
            // while the custom path stores only into dialog.
            if (singleInstance && ((alertDialog != null && alertDialog.isShowing())
                    || (dialog != null && dialog.isShowing()))) {
                return null;
            }

            // The one-field builder handles both email and password; it picks its layout from
            // alertType.
            if ((alertType == ALERT_TYPE_INPUT_EMAIL) || (alertType == ALERT_TYPE_INPUT_PASSWORD))
                dialog = createAlertWithInput();
            else if (alertType == ALERT_TYPE_INPUT_EMAIL_PASSWORD) {
                dialog = createAlertWithTwoInput();
            } else if (alertType == ALERT_TYPE_CUSTOM) {
                // Fails before any dialog is created, so no static field changes.
                Objects.requireNonNull(customView, "CIT CustomDialog view should not be empty.");
                dialog = showDialogWithView();
            } else {
                dialog = createDialog();
            }
        }
        return dialog;
    }

    /**
     * The field is cleared only when the dialog was showing; a dialog already closed by a button
     * stays referenced. alertDialog is not touched, but it is no longer showing, so the
     * single-instance check passes afterwards.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing() && dialog.getContext() != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // ******************************************************************************
    // CREATE SIMPLE DIALOG FOR THE CONFIRMATION
    // ******************************************************************************

    private AlertDialog createDialog() {
        // Uses the stock AlertDialog layout. Each non-empty label adds a button whose handler
        // dismisses and then reports the label, the builder's which value and two empty strings.
        // Any exception is printed and swallowed, and the method then returns whatever alertDialog
        // holds, possibly a dialog from an earlier call.
        try {
            if (mWeakReference.get() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mWeakReference.get());

                // Set the Dialog title
                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title);
                }

                // Set the Dialog message
                if (!TextUtils.isEmpty(message)) {
                    builder.setMessage(message);
                }

                if (drawableIcon != 0) {
                    builder.setIcon(drawableIcon);
                }

                // Add the button
                if (!TextUtils.isEmpty(buttonPositive)) {
                    // which arrives as DialogInterface.BUTTON_POSITIVE, so the listener gets -1
                    // here, -2 for negative and -3 for neutral.
                    builder.setPositiveButton(buttonPositive, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (mWeakReference.get() != null) {
                                // User clicked the Positive button
                                alertDialog.dismiss();

                                if (listener != null) {
                                    listener.onPerformClick(reQuestCode, buttonPositive, which, "", "");
                                }
                            }
                        }
                    });
                }

                if (!TextUtils.isEmpty(buttonNegative)) {
                    // Add the button
                    builder.setNegativeButton(buttonNegative, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // User clicked the Negative button
                            if (mWeakReference.get() != null) {
                                alertDialog.dismiss();

                                if (listener != null) {
                                    listener.onPerformClick(reQuestCode, buttonNegative, which, "", "");
                                }
                            }
                        }
                    });

                }

                if (!TextUtils.isEmpty(buttonNeutral)) {
                    // Add the button
                    builder.setNeutralButton(buttonNeutral, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // User clicked the Neutral button
                            if (mWeakReference.get() != null) {
                                alertDialog.dismiss();
                                if (listener != null) {
                                    listener.onPerformClick(reQuestCode, buttonNeutral, which, "", "");
                                }
                            }

                        }
                    });
                }

                // Get the AlertDialog from create()
                alertDialog = builder.create();
                // Returning false from the key listener below lets normal back handling run
                // afterwards. The listener has already dismissed the dialog, so back closes it
                // whatever this flag says.
                alertDialog.setCancelable(isCancelable);

                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        // Only the key code is tested, not the key action.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                            if (mWeakReference.get() != null) {
                                dialog.dismiss();
                                if (listener != null) {
                                    listener.onPerformClick(reQuestCode, BUTTON_DISMISS_TEXT, BUTTON_DISMISS, "", "");
                                }

                            }
                        }
                        return false;
                    }
                });
                alertDialog.show();

            }

        } catch (Exception e) {
            // Failures are only printed; the caller still receives the static alertDialog.
            e.printStackTrace();
        }
        return alertDialog;
    }

    // *****************************************************************************
    // CREATE DIALOGWITH ONE INPUT TO GET INFORMATION FROM USER
    // *****************************************************************************

    private AlertDialog createAlertWithInput() {

        // Builds the one-field dialog from its own layout, which holds the title, message and
        // field, so the builder supplies only the view, icon and buttons. Real click handling is
        // installed after show in onShow.
        if (mWeakReference.get() != null) {

            try {

                View apiDialogContainer;
                LayoutInflater dialogInflater;

                // Any type other than email lands in the password branch; show() routes only those
                // two types here.
                if (alertType == ALERT_TYPE_INPUT_EMAIL) {
                    dialogInflater = LayoutInflater.from(mWeakReference.get());
                    apiDialogContainer = dialogInflater.inflate(R.layout.dialog_input, null);
                    inputBox = apiDialogContainer.findViewById(R.id.inputBoxEmail);
                    inputLayout = apiDialogContainer.findViewById(R.id.inputLayoutEmail);
                    inputBox.setHint(emailPlaceHolder);
                    inputLayout.setHint(emailPlaceHolder);

                    if (!TextUtils.isEmpty(emailText)) {
                        inputBox.setText(emailText);
                    }
                } else {
                    dialogInflater = LayoutInflater.from(mWeakReference.get());
                    apiDialogContainer = dialogInflater.inflate(R.layout.dialog_input_secure, null);
                    inputBox = apiDialogContainer.findViewById(R.id.inputBoxPassword);
                    inputLayout = apiDialogContainer.findViewById(R.id.inputLayoutPassword);
                    inputBox.setHint(passwordPlaceHolder);
                    inputLayout.setHint(passwordPlaceHolder);
                    if (!TextUtils.isEmpty(passwordText)) {
                        inputBox.setText(passwordText);
                    }
                }

                // The title view is used without a null check, while the message view below is
                // checked, so a layout without a message view is tolerated.
                TextView dialogTitle = apiDialogContainer.findViewById(R.id.dialogTitle);
                if (TextUtils.isEmpty(title)) {
                    dialogTitle.setVisibility(View.GONE);
                } else {
                    dialogTitle.setVisibility(View.VISIBLE);
                    dialogTitle.setText(title);
                }

                TextView dialogMessage = apiDialogContainer.findViewById(R.id.dialogMessage);
                if (dialogMessage != null) {
                    if (TextUtils.isEmpty(message)) {
                        dialogMessage.setVisibility(View.GONE);
                    } else {
                        dialogMessage.setVisibility(View.VISIBLE);
                        dialogMessage.setText(message);
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mWeakReference.get(), 1);
                builder.setView(apiDialogContainer);

                if (drawableIcon != 0) {
                    builder.setIcon(drawableIcon);
                }

                // Add the button

                if (!TextUtils.isEmpty(buttonPositive)) {
                    // Registering the button here makes AlertDialog create it; its click behaviour
                    // is then replaced in onShow.
                    builder.setPositiveButton(buttonPositive, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Handled in the show listener so validation can keep the dialog open

                        }
                    });
                }

                if (!TextUtils.isEmpty(buttonNegative)) {
                    // Add the button
                    builder.setNegativeButton(buttonNegative, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // User clicked the Negative button

                            if (mWeakReference.get() != null) {

                                hideSoftKeyboard(mWeakReference.get(), inputBox);
                                alertDialog.dismiss();

                                if (listener != null) {
                                    listener.onPerformClick(reQuestCode, buttonNegative,
                                            AlertDialog.BUTTON_NEGATIVE,
                                            inputBox != null ? inputBox.getText().toString() : "", "");
                                }

                            }
                        }
                    });
                }

                if (!TextUtils.isEmpty(buttonNeutral)) {
                    // Add the button
                    builder.setNeutralButton(buttonNeutral, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // User clicked the Neutral button

                            hideSoftKeyboard(mWeakReference.get(), inputBox);
                        }
                    });
                }

                // Get the AlertDialog from create()
                alertDialog = builder.create();
                // The key listener hides the keyboard before dismissing so it does not stay on
                // screen over the activity.
                alertDialog.setCancelable(isCancelable);

                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                            if (mWeakReference.get() != null) {

                                hideSoftKeyboard(mWeakReference.get(), inputBox);

                                dialog.dismiss();

                                if (listener != null) {
                                    listener.onPerformClick(reQuestCode, BUTTON_DISMISS_TEXT, BUTTON_DISMISS, "", "");
                                }

                            }
                        }
                        return false;
                    }
                });

                // Dialog buttons exist only after show(), so the click listeners are replaced in
                // this callback. The replacements bypass AlertDialog's automatic dismiss, so each
                // one decides for itself when to close.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Neutral acts as a clear: it empties the field and error, leaves the
                        // dialog open, then reports the field text. Because the text was just
                        // cleared, the listener always receives "" here.
                        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (mWeakReference.get() != null) {

                                            hideSoftKeyboard(mWeakReference.get(), inputBox);

                                            // Clear input box and layout
                                            inputBox.setText("");
                                            inputLayout.setError(null);

                                            if (listener != null) {
                                                listener.onPerformClick(reQuestCode, buttonNeutral,
                                                        AlertDialog.BUTTON_NEUTRAL,
                                                        inputBox != null ? inputBox.getText().toString() : "", "");
                                            }
                                        }
                                    }
                                });

                        // Dismisses, clears the field, then reports. The clearing comes first, so
                        // the reported text is always "", whatever the user typed.
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (mWeakReference.get() != null) {

                                            hideSoftKeyboard(mWeakReference.get(), inputBox);

                                            dialog.dismiss();

                                            // Clear input box and layout
                                            inputBox.setText("");
                                            inputLayout.setError(null);


                                            if (listener != null) {
                                                listener.onPerformClick(reQuestCode, buttonNegative,
                                                        AlertDialog.BUTTON_NEGATIVE,
                                                        inputBox != null ? inputBox.getText().toString() : "", "");
                                            }
                                        }
                                    }
                                });

                        // Checks for a null field first; if it is null the dialog just closes and
                        // the listener is not called.
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (mWeakReference.get() != null) {

                                            if (inputBox != null) {

                                                hideSoftKeyboard(mWeakReference.get(), inputBox);

                                                // Without validation, any text, including empty, is
                                                // forwarded after the dialog closes.
                                                if (!isValidation) {
                                                    // Pass user input to calling class method
                                                    dialog.dismiss();
                                                    sendPositiveData(AlertDialog.BUTTON_POSITIVE);

                                                } else {
                                                    // Validate the inputBox
                                                    if (alertType == ALERT_TYPE_INPUT_PASSWORD) {

                                                        // Password only has to be non-empty; a single space
                                                        // passes because TextUtils.isEmpty checks length
                                                        // only.
                                                        if (TextUtils.isEmpty(inputBox.getText())) {
                                                            inputLayout.setError(emptyPasswordMessage);
                                                        } else {
                                                            dialog.dismiss();
                                                            sendPositiveData(AlertDialog.BUTTON_POSITIVE);
                                                        }
                                                    } else if (alertType == ALERT_TYPE_INPUT_EMAIL) {

                                                        if (TextUtils.isEmpty(inputBox.getText())) {
                                                            inputLayout.setError(emptyEmailMessage);
                                                        } else if (!Patterns.EMAIL_ADDRESS.matcher(
                                                                inputBox.getText().toString().trim()).matches()) {
                                                            inputLayout.setError(wrongEmailMessage);
                                                        } else {
                                                            dialog.dismiss();
                                                            sendPositiveData(AlertDialog.BUTTON_POSITIVE);
                                                        }
                                                    }
                                                }
                                            } else {
                                                dialog.dismiss();
                                            }
                                        }
                                    }
                                });
                    }
                });

                // show() triggers onShow above, which wires the buttons before the user can press
                // them.
                alertDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Same return rule as createDialog: after a caught exception this is the previous static
        // value.
        return alertDialog;

    }

    // ****************************************************************************
    // CREATE DIALOG WITH TWO INPUT - EMAIL, PASSWORD
    // ****************************************************************************

    private AlertDialog createAlertWithTwoInput() {

        // The four views are final locals captured by the handlers rather than fields, so several
        // two-input dialogs do not share state through inputBox.
        if (mWeakReference.get() != null) {

            try {

                final LayoutInflater dialogInflater = LayoutInflater.from(mWeakReference.get());
                View apiDialogContainer = dialogInflater.inflate(R.layout.dialog_two_input, null);

                final EditText inputBoxEmail = apiDialogContainer.findViewById(R.id.inputBoxEmail);
                final EditText inputBoxPassword = apiDialogContainer.findViewById(R.id.inputBoxPassword);
                final TextInputLayout emailLayout = apiDialogContainer.findViewById(R.id.inputLayoutEmail);
                final TextInputLayout passwordLayout = apiDialogContainer.findViewById(R.id.inputLayoutPassword);
                TextView dialogTitle = apiDialogContainer.findViewById(R.id.dialogTitle);
                // Hints go on both the EditText and its TextInputLayout, as in the single-field
                // dialog.
                inputBoxEmail.setHint(emailPlaceHolder);
                inputBoxPassword.setHint(passwordPlaceHolder);
                emailLayout.setHint(emailPlaceHolder);
                passwordLayout.setHint(passwordPlaceHolder);
                if (!TextUtils.isEmpty(emailText)) {
                    inputBoxEmail.setText(emailText);
                }
                if (!TextUtils.isEmpty(passwordText)) {
                    inputBoxPassword.setText(passwordText);
                }

                if (TextUtils.isEmpty(title)) {
                    dialogTitle.setVisibility(View.GONE);
                } else {
                    dialogTitle.setVisibility(View.VISIBLE);
                    dialogTitle.setText(title);
                }

                TextView dialogMessage = apiDialogContainer.findViewById(R.id.dialogMessage);
                if (dialogMessage != null) {
                    if (TextUtils.isEmpty(message)) {
                        dialogMessage.setVisibility(View.GONE);
                    } else {
                        dialogMessage.setVisibility(View.VISIBLE);
                        dialogMessage.setText(message);
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mWeakReference.get(), 1);
                builder.setView(apiDialogContainer);

                // Set the Dialog icon
                if (drawableIcon != 0) {
                    builder.setIcon(drawableIcon);
                }


                // Add the button
                if (!TextUtils.isEmpty(buttonPositive)) {
                    builder.setPositiveButton(buttonPositive, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // User clicked the Positive button
                            hideSoftKeyboard(mWeakReference.get(), inputBoxEmail);

                        }
                    });
                }

                if (!TextUtils.isEmpty(buttonNegative)) {
                    // Add the button
                    builder.setNegativeButton(buttonNegative, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // User clicked the Negative button

                            if (mWeakReference.get() != null) {
                                hideSoftKeyboard(mWeakReference.get(), inputBoxEmail);
                                if (listener != null) {
                                    listener.onPerformClick(reQuestCode, buttonNegative, which, "", "");
                                }
                                alertDialog.dismiss();
                            }

                        }
                    });
                }

                if (!TextUtils.isEmpty(buttonNeutral)) {
                    // Add the button
                    builder.setNeutralButton(buttonNeutral, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // User clicked the Neutral button
                            hideSoftKeyboard(mWeakReference.get(), inputBoxEmail);
                        }
                    });
                }

                // Get the AlertDialog from create()
                alertDialog = builder.create();
                alertDialog.setCancelable(isCancelable);

                // Here the listener is notified before dismiss, the reverse of the other
                // AlertDialog paths, so it runs while the dialog is still showing.
                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                            if (mWeakReference.get() != null) {
                                hideSoftKeyboard(mWeakReference.get(), inputBoxEmail);
                                if (listener != null) {
                                    listener.onPerformClick(reQuestCode, BUTTON_DISMISS_TEXT, BUTTON_DISMISS, "", "");
                                }
                                dialog.dismiss();
                            }

                        }
                        return false;
                    }
                });

                // As in the one-field dialog, the buttons are rewired once they exist so
                // validation can keep the dialog open.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Clears both fields and both errors and keeps the dialog open; the
                        // listener therefore receives two empty strings.
                        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (mWeakReference.get() != null) {
                                            hideSoftKeyboard(mWeakReference.get(), inputBoxEmail);

                                            // Clear input box and layout
                                            inputBoxEmail.setText("");
                                            inputBoxPassword.setText("");
                                            emailLayout.setError(null);
                                            passwordLayout.setError(null);

                                            if (listener != null) {
                                                listener.onPerformClick(reQuestCode, buttonNeutral,
                                                        AlertDialog.BUTTON_NEUTRAL,
                                                        inputBoxEmail != null ? inputBoxEmail.getText().toString() : "",
                                                        inputBoxPassword != null ? inputBoxPassword.getText().toString()
                                                                : "");
                                            }
                                        }
                                    }
                                });

                        // Unlike the one-field dialog, nothing is cleared, so the listener gets
                        // the current email and password text.
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (mWeakReference.get() != null) {
                                            dialog.dismiss();

                                            if (listener != null) {
                                                listener.onPerformClick(reQuestCode, buttonNegative,
                                                        AlertDialog.BUTTON_NEGATIVE,
                                                        inputBoxEmail != null ? inputBoxEmail.getText().toString() : "",
                                                        inputBoxPassword != null ? inputBoxPassword.getText().toString()
                                                                : "");
                                            }
                                        }
                                    }
                                });

                        // Keyboard hiding uses the email field's window token; both fields share
                        // the dialog window.
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (mWeakReference.get() != null) {
                                            hideSoftKeyboard(mWeakReference.get(), inputBoxEmail);

                                            // Without validation the listener runs first, with the
                                            // raw text of both fields, and the dialog closes
                                            // afterwards.
                                            if (!isValidation) {

                                                if (listener != null) {
                                                    listener.onPerformClick(reQuestCode, buttonPositive, AlertDialog.BUTTON_POSITIVE,
                                                            inputBoxEmail.getText().toString(),
                                                            inputBoxPassword.getText().toString());
                                                }
                                                dialog.dismiss();
                                            } else {
                                                // Validate the email and password inputs
                                                if (TextUtils.isEmpty(inputBoxEmail.getText())) {
                                                    emailLayout.setError(emptyEmailMessage);
                                                } else if (!Patterns.EMAIL_ADDRESS.matcher(
                                                        inputBoxEmail.getText().toString().trim()).matches()) {
                                                    emailLayout.setError(wrongEmailMessage);
                                                } else if (TextUtils.isEmpty(inputBoxPassword.getText())) {
                                                    passwordLayout.setError(emptyPasswordMessage);
                                                } else {
                                                    Log.e("Input-->", inputBoxEmail.getText().toString());
                                                    if (listener != null) {
                                                        listener.onPerformClick(reQuestCode, buttonPositive, AlertDialog.BUTTON_POSITIVE,
                                                                inputBoxEmail.getText().toString(),
                                                                inputBoxPassword.getText().toString());
                                                    }

                                                    dialog.dismiss();
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                });

                alertDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return alertDialog;

    }

    /**
     * Email text goes in the fourth argument and password text in the fifth, matching the
     * two-input callback's order. Other types produce no callback, and inputBox must already be
     * set by createAlertWithInput.
     */
    private void sendPositiveData(int whichButton) {
        if (listener != null) {
            if (alertType == ALERT_TYPE_INPUT_EMAIL) {
                listener.onPerformClick(reQuestCode, buttonPositive, whichButton, inputBox.getText().toString(), "");
            } else if (alertType == ALERT_TYPE_INPUT_PASSWORD) {
                listener.onPerformClick(reQuestCode, buttonPositive, whichButton, "", inputBox.getText().toString());
            }
        }
    }

    /**
     * Wraps the caller's view in a plain Dialog with no title and a transparent window background,
     * so only the view is drawn. Cancelable covers both back and outside touches. The key listener
     * reports BUTTON_DISMISS and then closes.
     */
    private Dialog showDialogWithView() {
        if (mWeakReference.get() != null) {
            try {
                dialog = new Dialog(mWeakReference.get());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(customView);
                dialog.setCancelable(isCancelable);
                dialog.setCanceledOnTouchOutside(isCancelable);
                // Gravity is written directly into the window attributes before the first show()
                // so the view opens centred.
                dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                dialog.show();

                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                        if (keyCode == KeyEvent.KEYCODE_BACK) {

                            if (mWeakReference.get() != null) {
                                if (listener != null) {
                                    listener.onPerformClick(reQuestCode, BUTTON_DISMISS_TEXT, BUTTON_DISMISS, "", "");
                                }
                                dialog.dismiss();
                            }

                        }
                        return false;
                    }
                });

                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Returns the static dialog. If that is null while the Context is still reachable, a new
        // unshown Dialog is returned instead; if the Context is gone, the field comes back as is,
        // possibly null.
        return (dialog == null && mWeakReference.get() != null) ? new Dialog(mWeakReference.get()) : dialog;
    }

    /**
     * Reaches TextInputLayout's private error view by reflection and writes TextView's private
     * current-colour field directly. If either field is absent or inaccessible, the exception is
     * printed and the colour stays unchanged.
     */
    private void setErrorTextColor(TextInputLayout textInputLayout, @ColorInt int color) {
        try {
            Field mErrorViewField;

            mErrorViewField = TextInputLayout.class.getDeclaredField("mErrorView");
            mErrorViewField.setAccessible(true);

            TextView mErrorView;

            mErrorView = (TextView) mErrorViewField.get(textInputLayout);

            // Set text color
            Field mCurTextColorField = TextView.class.getDeclaredField("mCurTextColor");
            mCurTextColorField.setAccessible(true);
            mCurTextColorField.set(mErrorView, color);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ********************************************************************************
    // Keyboard methods
    // ********************************************************************************

    // Hides the soft keyboard for the given view,
    // or for a throwaway EditText when no view is given
    public static void hideSoftKeyboard(Context context, View view) {

        // A null Context makes this a no-op.
        if (context != null) {
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);

                // Flag 0 asks to hide the keyboard however it was opened.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

            } else {
                EditText editText = new EditText(context);
                InputMethodManager inputMethodManager = (InputMethodManager) context
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);

                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    // This method will help in
    // showing the soft keypad
    public static void showSoftKeyboard(Context context, View view) {

        // Does nothing unless both the Context and the view are non-null. SHOW_IMPLICIT makes a
        // non-forced request, which the system may decline.
        if (context != null) {
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);

                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

}
