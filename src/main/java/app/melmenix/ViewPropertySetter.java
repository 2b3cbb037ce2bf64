/*
 * Applies runtime property changes to one dynamically created control view. The constructor
 * captures the context, the view, its control type code and its details, and casts the view to
 * ControlInterface; every later call reads these fields. changeObjectProperty dispatches on the
 * ordinal of a ViewProperty to visibility, colour, typeface, input-filter, background,
 * button-type, enabled and alpha handling. applyTheme sets a themed text colour and state-list
 * background, then refreshes list or grid adapters. playAnimation runs an entry animation whose
 * completion is handed to a CoreFragmentOpener, and a hidden view made visible notifies its host
 * fragment through notifyFragment.
 */
package app.melmenix;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.AppHelper;
import app.common.EnumLookup;
import app.common.UiConstants;
import app.controls.ResourceHelper;

import com.teldavo.navigation.CITActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.renmetra.lib.uicontrols.CITListView;
import com.renmetra.lib.uicontrols.CITMultiDataSourcePicker;
import com.renmetra.lib.uicontrols.HBButton;
import com.renmetra.lib.uicontrols.HBTextView;
import com.renmetra.lib.uicontrols.HbAutoTextView;
import com.renmetra.lib.uicontrols.HbGridView;
import com.renmetra.lib.uicontrols.HbMaterialInputBox;
import com.renmetra.lib.uicontrols.HbPickerView;

import constraints.InputConstraintTypes;
import logging.Logger;
import mapping.FlowTypeMapper;
import textinput.TextInputView;
import textutil.StringSplitter;
import viewanimation.RotateEndListener;
import viewanimation.ScaleEndListener;
import viewanimation.ViewAnimator;
import viewutil.ViewHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Handles runtime property changes for dynamically created HB controls.
 */
public final class ViewPropertySetter {

    /** The host view that this setter is mutating. */
    public View view;

    /** Resolved {@link ControlInterface} of {@link #view}. */
    public ControlInterface control;

    /** Cached context — used by drawable / color helpers. */
    public Context context;

    /** Form control code of the view. */
    public int controlType;

    /** Details of the control. */
    public ControlDetails details;

    // ──────────────────────────────────────────────────────────────────────
    // CONSTRUCTOR
    // ──────────────────────────────────────────────────────────────────────

    public ViewPropertySetter(Context context, View view, int controlType, ControlDetails details) {
        // Any exception is printed and swallowed, such as a ClassCastException when the view does
        // not implement ControlInterface. Fields assigned before the failing step keep their
        // values, and later ones stay null, so control ends up null in that case.
        try {
            this.context     = context;
            this.view        = view;
            this.controlType = controlType;
            this.details     = details;
            // The view itself must implement ControlInterface; control is the same object seen
            // through that interface, and applyTheme and the background-colour property rely on
            // it.
            this.control     = (ControlInterface) view;
            Drawable background = view.getBackground();
            if (background != null) {
                GradientDrawable.class.isInstance(background);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // ANIMATION
    // ──────────────────────────────────────────────────────────────────────

    /**
     * Plays the entry animation on the view; its type and duration are fixed.
     */
    public void playAnimation() {
        View targetView = view;

        // The type is fixed to "height", so the empty check below never returns early; the name is
        // upper-cased and mapped through EnumLookup and FlowTypeMapper to choose a switch case.
        String animationTypeRaw = "height";
        if (TextUtils.isEmpty(animationTypeRaw)) {
            return;
        }

        // 500 ms is the fallback. Parsing "0.4" with a US-locale NumberFormat gives 0.4 × 1000 =
        // 400 ms, which replaces it unless the parse throws.
        long durationMs = 500L;
        try {
            durationMs = (long) (NumberFormat.getInstance(Locale.US)
                    .parse("0.4").floatValue() * 1000.0f);
        } catch (Exception ignored) {
        }

        // Upper-casing with Locale.US keeps the lookup key the same whatever the device locale,
        // for example on a Turkish locale where "i" would otherwise upper-case to a dotted
        // capital.
        int animationType = EnumLookup.getViewAnimationType(
                animationTypeRaw.toUpperCase(Locale.US));

        // An ordinal with no matching case falls out of the switch, and the view is left without
        // any animation or completion callback.
        switch (FlowTypeMapper.ordinal(animationType)) {
            case 0: { // slide
                // Each branch passes a CoreFragmentOpener built from this setter as the callback
                // that runs when its animation ends.
                CoreFragmentOpener afterAnim = new CoreFragmentOpener(this, this);
                // Only the first two comma-separated numbers of each position string are read, as
                // x and y. A string that fails to parse leaves its coordinates at zero, and with
                // all four at zero the equal-x branch is taken.
                int startX = 0, startY = 0, endX = 0, endY = 0;
                try {
                    String startPos = "40,420,240,300";
                    if (!TextUtils.isEmpty(startPos)) {
                        String[] parts = startPos.split(",");
                        startX = Integer.parseInt(parts[0]);
                        startY = Integer.parseInt(parts[1]);
                    }
                    String endPos = "40,60,240,300";
                    if (!TextUtils.isEmpty(endPos)) {
                        String[] parts = endPos.split(",");
                        endX = Integer.parseInt(parts[0]);
                        endY = Integer.parseInt(parts[1]);
                    }
                } catch (Exception ignored) {
                    // coordinates that could not be parsed stay at zero
                }

                // Equal x values choose a vertical slide, otherwise a horizontal one. With start
                // 40,420 and end 40,60, x matches and startY 420 is not below endY 60, so the call
                // passing 1.0 as the fourth argument is made.
                try {
                    if (startX == endX) {
                        if (startY < endY) {
                            ViewAnimator.translate(targetView, 0.0f, 0.0f, -1.0f, 0.0f, durationMs, false, afterAnim);
                        } else {
                            ViewAnimator.translate(targetView, 0.0f, 0.0f, 1.0f, 0.0f, durationMs, false, afterAnim);
                        }
                    } else if (startX < endX) {
                        ViewAnimator.translate(targetView, -1.0f, 0.0f, 0.0f, 0.0f, durationMs, false, afterAnim);
                    } else {
                        ViewAnimator.translate(targetView, 1.0f, 0.0f, 0.0f, 0.0f, durationMs, false, afterAnim);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            case 1: { // zoom
                CoreFragmentOpener afterAnim = new CoreFragmentOpener(this, this);
                // The view grows from zero to full size on both axes around its own centre,
                // because the pivots are 0.5 relative to itself.
                ScaleAnimation scaleAnim = new ScaleAnimation(
                        0.0f, 1.0f, 0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnim.setDuration(durationMs);
                scaleAnim.setAnimationListener(new ScaleEndListener(afterAnim, targetView));
                // The view is made visible before the animation starts, so a hidden view still
                // shows the zoom.
                targetView.setVisibility(View.VISIBLE);
                targetView.startAnimation(scaleAnim);
                return;
            }

            // Ordinals 2 to 9 delegate to ViewAnimator.animate, each with its own integer style
            // code, the same duration and a new completion callback.
            case 2:
                ViewAnimator.animate(view, durationMs, 13, new CoreFragmentOpener(this, this));
                return;
            case 3:
                ViewAnimator.animate(view, durationMs, 7, new CoreFragmentOpener(this, this));
                return;
            case 4:
                ViewAnimator.animate(view, durationMs, 1, new CoreFragmentOpener(this, this));
                return;
            case 5:
                ViewAnimator.animate(view, durationMs, 2, new CoreFragmentOpener(this, this));
                return;
            case 6:
                ViewAnimator.animate(view, durationMs, 15, new CoreFragmentOpener(this, this));
                return;
            case 7:
                ViewAnimator.animate(view, durationMs, 12, new CoreFragmentOpener(this, this));
                return;
            case 8:
                ViewAnimator.animate(view, durationMs, 5, new CoreFragmentOpener(this, this));
                return;
            case 9:
                ViewAnimator.animate(view, durationMs, 6, new CoreFragmentOpener(this, this));
                return;

            // Ordinals 10 to 12 share one full 0 to 360 degree rotation about the view's centre,
            // again made visible first so it can be seen.
            case 10: // rotate
            case 11:
            case 12: {
                CoreFragmentOpener afterAnim = new CoreFragmentOpener(this, this);
                RotateAnimation rotate = new RotateAnimation(
                        0.0f, 360.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(durationMs);
                rotate.setAnimationListener(new RotateEndListener(targetView, afterAnim));
                targetView.setVisibility(View.VISIBLE);
                targetView.startAnimation(rotate);
                return;
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // THEME / STATE LIST APPLICATION
    // ──────────────────────────────────────────────────────────────────────

    /**
     * Apply a theme colour palette + state-list background to the underlying view.
     *
     * @param colorStateList per-state text colour (used for multi-select)
     * @param stateDrawable  state-list background drawable
     */
    public void applyTheme(ColorStateList colorStateList, StateListDrawable stateDrawable) {
        try {
            // All five conditions must hold; a control of type 104 keeps its own text colour even
            // when text theming is enabled.
            if (colorStateList != null
                    && control.isTextColorThemeEnable()
                    && control.getCommonMelmeNixDetails().controlType != 104
                    && view != null
                    && TextView.class.isInstance(view)) {
                ((TextView) view).setTextColor(colorStateList);
            }

            // The state background is applied when background theming is on, or, failing that,
            // when border theming is on and a theme background colour is configured. Otherwise the
            // existing background stays.
            if (stateDrawable != null) {
                if (control.isBackgroundColorThemeEnable()) {
                    AppHelper.setBackgroundCompat(view, stateDrawable);
                } else if (control.isBorderColorThemeEnable()
                        && !CITActivity.isNullOrEmpty(control.getCommonMelmeNixDetails().themeBackgroundColor)) {
                    AppHelper.setBackgroundCompat(view, stateDrawable);
                }
            }

            // List and grid controls draw their items through adapters, so their item styles are
            // refreshed and notifyDataSetChanged redraws the rows. A control with no adapter yet
            // gets no refresh.
            switch (control.getCommonMelmeNixDetails().controlType) {
                case 107: { // CITListView
                    CITListView listView = (CITListView) control.getControlObject();
                    if (listView.getListAdapter() != null) {
                        listView.getListAdapter().refreshStyles();
                        listView.getListAdapter().notifyDataSetChanged();
                    }
                    return;
                }
                case 113: { // HbGridView
                    HbGridView gridView = (HbGridView) control.getControlObject();
                    if (gridView.getGridAdapter() != null) {
                        gridView.getGridAdapter().refreshItemStyles();
                        gridView.getGridAdapter().notifyDataSetChanged();
                    }
                    return;
                }
                default:
                    return;
            }
        } catch (Exception ex) {
            // Only the message is logged, so a partly applied theme can remain, for example a text
            // colour set before a failing background step.
            Logger.log("x6.u" + "#applyTheme", ex.getMessage());
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // PROPERTY DISPATCH
    // ──────────────────────────────────────────────────────────────────────

    /**
     * Apply a single property value to the underlying view.
     *
     * @param viewProperty the property being set
     * @param value        the raw value string (semantics depend on the property)
     */
    public void changeObjectProperty(UiConstants.ViewProperty viewProperty, String value) {
        // Null or empty values are ignored for every property, including ordinals 5, 10 and 12,
        // which never read the value.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // dispatch on the property's position in ViewProperty
        switch (viewProperty.ordinal()) {
            // Simulates a tap, running the view's click handling as if the user had pressed it.
            case 5: {
                if (view != null) {
                    view.performClick();
                }
                return;
            }
            case 6: {
                if (view.isShown()) {
                    setVisibilityFromString("1");
                } else {
                    setVisibilityFromString("0");
                }
                return;
            }
            case 7: {
                setVisibilityFromString(value);
                return;
            }
            // Both ordinals resolve the value as a colour name through ResourceHelper. The colour
            // is applied only when the view is a TextView, so other views ignore the change.
            case 8:
            case 14: {
                if (!TextUtils.isEmpty(value)) {
                    int colour = ResourceHelper.getColorFromName(context, value);
                    if (view != null && TextView.class.isInstance(view)) {
                        ((TextView) view).setTextColor(colour);
                    }
                }
                return;
            }
            case 10: {
                if (view != null) {
                    view.setFocusable(true);
                }
                return;
            }
            case 12: {
                Objects.requireNonNull(details);
                setBackgroundDrawable(null);
                return;
            }
            // Both ordinals treat the value as a drawable resource name and replace the background
            // with it.
            case 43:
            case 45: {
                setBackgroundFromName(value);
                return;
            }
            // The value is a base font name that loadTypeface expands with .otf, then .ttf. The
            // cast used depends on controlType, so a view whose class does not match its code
            // throws ClassCastException, which is caught and logged as "Not Found".
            case 23: {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Typeface typeface = loadTypeface(value);
                        if (typeface != null) {
                            switch (controlType) {
                                case 100: {
                                    ((HBButton) view).setTypeface(typeface);
                                    return;
                                }
                                case 104: {
                                    ((HBTextView) view).setTypeface(typeface);
                                    return;
                                }
                                // Types 105 and 129 may be either input wrapper, so the class is
                                // checked rather than cast directly; a view of any other class
                                // keeps its font.
                                case 105:
                                case 129: {
                                    if (view instanceof HbTextInputLayout) {
                                        ((HbTextInputLayout) view).setTypeface(typeface);
                                    } else if (view instanceof TextInputView) {
                                        ((TextInputView) view).setTypeface(typeface);
                                    }
                                    return;
                                }
                                case 118: {
                                    ((RadioButtonControl) view).setTypeface(typeface);
                                    return;
                                }
                                case 114: {
                                    ((LabelControl) view).setTypeface(typeface);
                                    return;
                                }
                                case 121: {
                                    ((ToggleControl) view).setTypeface(typeface);
                                    return;
                                }
                                // For autocomplete and search bar controls the typeface goes to
                                // the inner text field, and a missing inner field is skipped.
                                case 124: {
                                    HbAutoTextView autoTextView = (HbAutoTextView) view;
                                    if (autoTextView != null
                                            && autoTextView.getMultiAutoCompletionTextView() != null) {
                                        autoTextView.getMultiAutoCompletionTextView().setTypeface(typeface);
                                    }
                                    return;
                                }
                                case 202: {
                                    ((TextInputControl) view).setTypeface(typeface);
                                    return;
                                }
                                case 203: {
                                    SearchBar searchBar = (SearchBar) view;
                                    if (searchBar != null && searchBar.getSearchEditText() != null) {
                                        searchBar.getSearchEditText().setTypeface(typeface);
                                    }
                                    return;
                                }
                                case 205: {
                                    ((HbMaterialInputBox) view).setTypeface(typeface);
                                    return;
                                }
                                case 206: {
                                    ((HbPickerView) view).setTypeface(typeface);
                                    return;
                                }
                                case 207: {
                                    ((DatePickerButton) view).setTypeface(typeface);
                                    return;
                                }
                                case 210: {
                                    ((CITMultiDataSourcePicker) view).setTypeface(typeface);
                                    return;
                                }
                                // Control types without a case keep their current typeface.
                                default: {
                                    return;
                                }
                            }
                        }
                        return;
                    } catch (Exception ex) {
                        Logger.log("x6.u" + details.controlName + " ",
                                value + " Not Found " + ex.getMessage());
                        return;
                    }
                }
                return;
            }
            // Tokens are split on commas if the value has any, otherwise on "|||", otherwise the
            // whole value is one token. "a,b|||c" therefore splits on commas only, giving "a" and
            // "b|||c".
            case 17: {
                String[] tokens = null;
                if (!TextUtils.isEmpty(value)) {
                    if (value.contains(",")) {
                        tokens = StringSplitter.split(",", value);
                    } else if (value.contains("|||")) {
                        tokens = StringSplitter.split("|||", value);
                    } else {
                        tokens = new String[]{value};
                    }

                    if (tokens != null && tokens.length != 0) {
                        ArrayList<InputFilter> filters = new ArrayList<>();
                        for (String token : tokens) {
                            InputFilter filter = null;
                            try {
                                if (!TextUtils.isEmpty(token)) {
                                    // A MAX_LENGTH token is matched in any case and anywhere in
                                    // the token. For " max_length(12) ", trimming and cutting at
                                    // the last ")" leaves "max_length(12", and the text after "("
                                    // is "12", so LengthFilter(12) is added.
                                    if (token.toUpperCase(Locale.US).contains("MAX_LENGTH")) {
                                        String lengthValue = "0";
                                        if (!TextUtils.isEmpty(token)) {
                                            String stripped = token.trim();
                                            if (stripped.endsWith(")")) {
                                                stripped = stripped.substring(0,
                                                        stripped.lastIndexOf(")"));
                                            }
                                            if (stripped.contains("(")) {
                                                lengthValue = stripped.substring(
                                                        stripped.indexOf("(") + 1,
                                                        stripped.length());
                                            }
                                        }
                                        // A bare "MAX_LENGTH" keeps the default "0" and yields
                                        // LengthFilter(0), which accepts no characters.
                                        // "MAX_LENGTH(x)" yields no filter, and a number too large
                                        // for int makes parseInt throw, so the catch below drops
                                        // the token.
                                        if (!TextUtils.isEmpty(lengthValue)
                                                && TextUtils.isDigitsOnly(lengthValue)) {
                                            filter = new InputFilter.LengthFilter(
                                                    Integer.parseInt(lengthValue));
                                        }
                                    } else {
                                        // Other tokens are looked up by upper-cased name in
                                        // InputConstraintTypes; a name that throws
                                        // IllegalArgumentException is treated as 0 and adds no
                                        // filter.
                                        int constraint;
                                        try {
                                            constraint = InputConstraintTypes.fromName(token.toUpperCase(Locale.US));
                                        } catch (IllegalArgumentException ignored) {
                                            constraint = 0;
                                        }
                                        if (constraint != 0) {
                                            // Mapped ordinals 0 and 5 give a digits-only filter, 1
                                            // letters-only and 2 alphanumeric; any other ordinal
                                            // adds nothing for that token.
                                            switch (FlowTypeMapper.ordinal(constraint)) {
                                                case 0:
                                                case 5:
                                                    filter = new DigitsOnlyInputFilter();
                                                    break;
                                                case 1:
                                                    filter = new LettersOnlyInputFilter();
                                                    break;
                                                case 2:
                                                    filter = new AlphanumericInputFilter();
                                                    break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            // A token that fails or matches nothing is dropped alone, so filters
                            // from the other tokens are still applied.
                            if (filter != null) {
                                filters.add(filter);
                            }
                        }

                        // When no filter was built, the view's existing filters are left
                        // untouched. Otherwise the new array is passed to setFilters, and on a
                        // TextView it replaces earlier filters, such as a previous length limit,
                        // rather than adding to them.
                        if (filters.size() > 0) {
                            InputFilter[] array = new InputFilter[filters.size()];
                            if (TextView.class.isInstance(view)) {
                                ((TextView) view).setFilters(filters.toArray(array));
                            } else if (HbTextInputLayout.class.isInstance(view)) {
                                ((HbTextInputLayout) view).setFilters(filters.toArray(array));
                            } else if (TextInputView.class.isInstance(view)) {
                                ((TextInputView) view).setFilters(filters.toArray(array));
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // For control types other than 103, an existing control background drawable is
            // recoloured in place when it is a shape, gradient or colour drawable. Other drawable
            // kinds are left unchanged, and with no drawable the plain background colour is set.
            case 20: {
                try {
                    ControlDetails controlDetails = control.getCommonMelmeNixDetails();
                    if (controlDetails.controlType != 103) {
                        if (control.getBgDrawable() != null) {
                            try {
                                Drawable bgDrawable = control.getBgDrawable();
                                int colour = ResourceHelper.getColorFromName(context, value);
                                if (bgDrawable instanceof ShapeDrawable) {
                                    ((ShapeDrawable) bgDrawable).getPaint().setColor(colour);
                                } else if (bgDrawable instanceof GradientDrawable) {
                                    ((GradientDrawable) bgDrawable).setColor(colour);
                                } else if (bgDrawable instanceof ColorDrawable) {
                                    ((ColorDrawable) bgDrawable).setColor(colour);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            return;
                        }
                        view.setBackgroundColor(ResourceHelper.getColorFromName(context, value));
                        return;
                    }
                    // A type 103 control with a border gets a new state-list background built from
                    // the colour and the border colour, corner radius, border width and dash
                    // settings in its details.
                    if (control.getCommonMelmeNixDetails().hasBorder && !CITActivity.isNullOrEmpty(value)) {
                        StateListDrawable stateList = ResourceHelper.createStateListFromColor(
                                ResourceHelper.getColorFromName(context, value),
                                controlDetails.borderColor,
                                controlDetails.cornerRadius,
                                controlDetails.borderWidth,
                                controlDetails.dashWidth,
                                controlDetails.spaceWidth);
                        AppHelper.setBackgroundCompat(view, stateList);
                        return;
                    }
                    // Otherwise a type 103 drawable is tinted with SRC_IN, which keeps the
                    // drawable's shape and alpha but replaces its colour. mutate() keeps the tint
                    // from spreading to other drawables that share the same state.
                    if (control.getBgDrawable() != null) {
                        try {
                            int colour = ResourceHelper.getColorFromName(context, value);
                            control.getBgDrawable().mutate().setColorFilter(
                                    new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return;
                    }
                    view.setBackgroundColor(ResourceHelper.getColorFromName(context, value));
                } catch (Exception ex) {
                    Logger.log("x6.u" + " setHbBackgroundColor ", ex.getMessage());
                }
                return;
            }
            case 46: {
                setButtonType(value);
                return;
            }
            case 21: {
                view.setEnabled(value.equalsIgnoreCase("0"));
                return;
            }
            // "0.5" parses to half opacity; a non-numeric value is logged as a number format
            // error, and the alpha stays as it was.
            case 69: {
                try {
                    Float alpha = Float.valueOf(value);
                    try {
                        ViewHelper.setAlpha(view, alpha);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    Logger.log("changeObjectProperty#setAlpha",
                            "Number Format Error( " + value + " ) " + ex.getMessage());
                }
                return;
            }
            default:
                return;
        }
    }

    // ──────────────────────────────────────────────────────────────────────
    // HELPER METHODS
    // ──────────────────────────────────────────────────────────────────────

    /**
     * Loads a typeface by trying the {@code .otf} extension first, then {@code .ttf}.
     *
     * @param name base typeface name (without extension)
     * @return the loaded typeface, or null if not found / name empty
     */
    public Typeface loadTypeface(String name) {
        // A null result for the .otf name triggers the .ttf lookup, so a font present in both
        // forms resolves to the .otf file. An empty name returns null without any lookup.
        Typeface typeface;
        if (!TextUtils.isEmpty(name)) {
            typeface = CITCoreFragment.getFontTypeface(name + ".otf");
            if (typeface == null) {
                typeface = CITCoreFragment.getFontTypeface(name + ".ttf");
            }
        } else {
            typeface = null;
        }
        return typeface;
    }

    /**
     * Re-shows the view and dispatches a value refresh notification to the host fragment.
     *
     * @param inputControl the control whose fragment is notified
     * @param values       the new value list, or null to refresh without values
     */
    public void notifyFragment(ControlInterface inputControl, ArrayList<Object> values) {
        // The view is shown before the fragment is told. A control with no core fragment only gets
        // the visibility change, and otherwise the fragment receives the control's name, the view
        // id and the values.
        view.setVisibility(View.VISIBLE);
        CITCoreFragment coreFragment = inputControl.getCoreFragment();
        if (coreFragment != null) {
            String controlName = inputControl.getCommonMelmeNixDetails().controlName;
            coreFragment.refreshControlValues(controlName, view.getId(), values);
        }
    }

    /**
     * Resolves the named drawable resource and assigns it as the view's background.
     *
     * @param name name of the drawable resource
     */
    @TargetApi(16)
    public void setBackgroundFromName(String name) {
        try {
            if (view == null || TextUtils.isEmpty(name)) {
                return;
            }
            // The name is reduced by AppHelper.getBaseName before the drawable id lookup. Any
            // failure is logged, and because setBackground is the last step, the old background
            // then stays in place.
            String baseName = AppHelper.getBaseName(name);
            Drawable drawable = context.getResources().getDrawable(
                    ResourceHelper.getDrawableId(context, baseName));
            view.setBackground(drawable);
        } catch (Exception ex) {
            Logger.log("x6.u" + " setBackgroundDrawableStr ", ex.getMessage());
        }
    }

    /**
     * Sets the background icon matching the requested button type.
     *
     * @param value button type name
     */
    public void setButtonType(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // An unknown name makes valueOf throw, which the catch below logs.
            UiConstants.ButtonType buttonType =
                    UiConstants.ButtonType.valueOf(value.toUpperCase(Locale.US));
            if (buttonType == null) {
                return;
            }
            String drawableName = "";
            // Only ordinals 2, 4 and 5 choose a drawable name; every other button type leaves
            // drawableName empty and changes nothing.
            switch (buttonType.ordinal()) {
                case 2:
                    drawableName = "detail_disclosure";
                    break;
                case 4:
                    drawableName = "ic_menu_info_details";
                    break;
                case 5:
                    drawableName = "create_contact";
                    break;
            }
            if (!TextUtils.isEmpty(drawableName)) {
                setBackgroundFromName(drawableName);
            }
        } catch (Exception ex) {
            Logger.log("x6.u" + " #setButtonType", ex.getMessage());
        }
    }

    /**
     * Assigns a drawable to the view using the appropriate API by control type.
     *
     * @param drawable the drawable to assign (null is a no-op)
     */
    public void setBackgroundDrawable(Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }
        // Type 103 is treated as an ImageView, so the drawable becomes its image content and its
        // background is left alone.
        if (controlType != 103) {
            view.setBackground(drawable);
        } else {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }

    /**
     * Parses the value as a boolean-like flag; non-"0" hides the view, "0" shows it.
     *
     * @param value numeric flag string
     */
    public void setVisibilityFromString(String value) {
        // Visibility is read before the change so the fragment is notified only when a hidden
        // view, INVISIBLE or GONE, becomes visible. A view that was already visible and receives
        // "0" is not refreshed again.
        boolean wasVisible = (view.getVisibility() == View.VISIBLE);
        if (value.equalsIgnoreCase("0")) {
            view.setVisibility(View.VISIBLE);
            if (!wasVisible && control != null) {
                notifyFragment(control, null);
            }
        } else {
            // Any value other than "0", such as "1" or "true", hides the view with GONE, which
            // also frees its space in the layout.
            view.setVisibility(View.GONE);
        }
        // A CITListView copies its own resulting visibility to its inner list view so that both
        // stay in step.
        if (CITListView.class.isInstance(view)) {
            CITListView listView = (CITListView) view;
            listView.getListView().setVisibility(listView.getVisibility());
        }
    }
}
