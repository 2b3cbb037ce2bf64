/*
 * Turns an inflated screen layout into a set of named controls and drives screen subclasses
 * through overridable hooks. onViewCreated passes each new root view to loadScreen, which gives
 * the root an id from "MAIN_VIEW_<layout>", collects its controls, wires taps to onControlInit and
 * then runs onScreenLoad, refreshControl, onViewLoaded and onScreenLoaded in that order. Control
 * lookups try the controls map first and then screenControls, and value updates, visibility
 * changes and row lists all find their views through those lookups. The shared dataList holds
 * merged response values and is handed to the hooks. Navigation, dialogs, permissions and local
 * web service calls go through the host activity set in onAttach.
 */
package com.teldavo.screennavigation;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.teldavo.citapp.CITScreen;
import com.teldavo.navigation.CITNavigationConstants;
import com.teldavo.permission.PermissionUtils;
import com.torvalin.lovetest.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.common.AppHelper;
import app.common.UiConstants;
import app.controls.ControlCollector;
import app.controls.ResourceHelper;
import app.melmenix.ControlInterface;
import app.melmenix.ControlRegistry;
import app.melmenix.MelmeNixData;
import app.query.FlowInfo;
import app.query.LocalWsProcessor;
import app.screen.values.PageValueResolver;
import common.ListHelper;
import logging.Logger;
import screen.LocalWsCallback;
import screen.PageController;
import validation.ValidationException;

/**
 * The screen framework fragment: inflates the screen's layout, collects its controls by id name, runs the
 * screen hooks (onScreenLoad, refreshControl/onViewLoaded for the root view, onScreenLoaded, onControlInit on a
 * control tap, onScreen{Start,Resume,Pause,Stop}), and gives the screens session/response values, control
 * updates, dialogs, local web services and navigation through the host CITCoreActivity.
 */
public class CITCoreFragment extends CITGeneratorFragment implements PageController.Listener {

    /* the host activity, under the names the screens use (same object as the inherited activity) */
    public CITCoreActivity coreActivity;
    /**
     * Set in onAttach only when the host activity implements CITScreen; callLocalApi reads the
     * database from it, so without such a host the flow gets a null database.
     */
    public CITScreen screen;
    /* the screen's view as kept by the screens between view creations */
    public View cachedView, savedView;
    /* the merged response list of the last call, dialog or control event */
    public ArrayList<Object> dataList;
    /**
     * The non-null fields of the latest local web service answer; onLocalWsLoaded replaces it on
     * every answer, even when the fragment is no longer added.
     */
    public ArrayList<Object> responseData;
    public Object pendingRequest;
    /* the controls of the screen, by id name */
    public ControlRegistry screenControls;
    /**
     * Insertion-ordered, so getControlById walks controls in registration order and the first view
     * with a matching id wins; putting a name twice replaces the earlier control under that name.
     */
    public LinkedHashMap<String, MelmeNixData> controls = new LinkedHashMap<>();
    public LinkedHashMap<String, Object> controlMap = new LinkedHashMap<>();
    /* the control that started the last action */
    public MelmeNixData control;
    /* the name the screen was shown under, and the id name of its root view */
    public String screenName;
    /**
     * The controlName of the root control found or created in loadScreen; for a layout "home"
     * whose root the collector did not register, this is "MAIN_VIEW_home".
     */
    public String mainViewName;
    /* the view whose controls have been collected and hooks run */
    public View loadedView;

    public CITCoreFragment() {
    }

    public static Typeface getFontTypeface(String fontName) {
        return CITCoreActivity.getTypeface(fontName);
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields are set from the same context, so inherited code and the screens see one
        // host; with any other host they stay null, and the methods that check activity return
        // early.
        if (context instanceof CITCoreActivity) {
            coreActivity = (CITCoreActivity) context;
            activity = coreActivity;
        }
        if (context instanceof CITScreen) {
            screen = (CITScreen) context;
        }
    }

    @Override
    public String getLayoutName() {
        // Resolution order is the layout_name argument, then screenName, then a name derived from
        // the class; the derived name is used only when it resolves to a layout id, otherwise the
        // earlier (possibly empty) name is returned.
        String name = super.getLayoutName();
        if (TextUtils.isEmpty(name)) {
            name = screenName;
        }
        Context context = getContext();
        // Skipped while detached (no context); otherwise the class-based fallback is tried when
        // the name is empty or names no layout.
        if (context != null && (TextUtils.isEmpty(name) || ResourceHelper.getLayoutId(context, name) == 0)) {
            // a screen shown under another name (e.g. "welcome") has the layout named after its class
            String byClass = getClass().getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.US);
            if (ResourceHelper.getLayoutId(context, byClass) != 0) {
                name = byClass;
            }
        }
        return name;
    }

    /**
     * Order: the screenName field, then the "screen_name" argument, then getLayoutName, so a name
     * set by navigateToScreenNoBundle wins over the arguments.
     */
    public String getScreenName() {
        if (!TextUtils.isEmpty(screenName)) {
            return screenName;
        }
        Bundle args = getArguments();
        if (args != null && !TextUtils.isEmpty(args.getString("screen_name"))) {
            return args.getString("screen_name");
        }
        return getLayoutName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // the screens inflate their own layout after this; a bare framework fragment inflates the layout of its screen
        boolean bareFragment = getClass() == CITCoreFragment.class || getClass() == com.teldavo.citapp.BaseFragment.class;
        // A view kept from an earlier creation is reused instead of being inflated again.
        if (bareFragment && cachedView == null && savedView == null) {
            String layout = getLayoutName();
            int layoutRes = TextUtils.isEmpty(layout) ? 0 : ResourceHelper.getLayoutId(inflater.getContext(), layout);
            if (layoutRes != 0) {
                // Inflated with attachToRoot false because the fragment manager adds the returned
                // view to the container itself.
                setV(inflater.inflate(layoutRes, container, false));
            }
        }
        // cachedView takes precedence over savedView; when both are null the fragment gets no view
        // and onViewCreated is not called.
        View view = cachedView != null ? cachedView : savedView;
        // A kept view may still sit in the container of an earlier view creation; adding a view
        // that already has a parent throws IllegalStateException, so it is detached first.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When a kept view comes back after a return from the back stack it equals loadedView, so
        // controls are collected and load hooks run once per distinct view.
        if (view != loadedView) {
            loadedView = view;
            loadScreen(view);
        }
    }

    /**
     * Collects the controls of the view and runs the load hooks of the screen.
     */
    public void loadScreen(View view) {
        String layout = getLayoutName();
        // The root gets an id only when the layout gave it none; for layout "home" the id resource
        // "MAIN_VIEW_home" is looked up in the app package, and a missing resource (0) leaves the
        // view without an id.
        if (view.getId() == View.NO_ID && !TextUtils.isEmpty(layout)) {
            int rootId = getResources().getIdentifier("MAIN_VIEW_" + layout, "id", requireContext().getPackageName());
            if (rootId != 0) {
                view.setId(rootId);
            }
        }
        // Only a ViewGroup has children to collect; a collector failure is logged and loading
        // continues with whatever controls exist.
        if (view instanceof ViewGroup) {
            try {
                getViewBuilder().collectControls(null, (ViewGroup) view, true, getScreenName());
            } catch (Exception e) {
                Logger.error("CITCoreFragment#collectControls", "" + e.getMessage());
            }
        }
        // When nothing registered the root's id, a control named "MAIN_VIEW_<layout>" is created
        // for it so the hooks always get a root name.
        MelmeNixData root = getControlById(view.getId());
        if (root == null) {
            root = new MelmeNixData(0, view.getId(), "MAIN_VIEW_" + layout, null, view, "", getScreenName());
            putControl(root.controlName, root);
        }
        mainViewName = root.controlName;
        // Runs after the root is registered, so the root is in the map and is skipped there by the
        // view == root check.
        attachControlEvents(view);

        // Hook order: onScreenLoad, then refreshControl and onViewLoaded for the root, which
        // receive the same list object, then onScreenLoaded.
        onScreenLoad();
        refreshControl(mainViewName, view.getId(), getDataList());
        onViewLoaded(mainViewName, view.getId(), getDataList());
        onScreenLoaded();
    }

    /**
     * A tap on a clickable control of the screen comes back as onControlInit(id, view, dataList).
     */
    public void attachControlEvents(View root) {
        for (MelmeNixData data : new ArrayList<>(controls.values())) {
            if (!(data.data instanceof View)) {
                continue;
            }
            final View view = (View) data.data;
            // Skips the root, framework controls, adapter views, edit texts, views that are not
            // clickable, and views that already have a click listener, so an existing listener is
            // never replaced.
            if (view == root || view instanceof ControlInterface || view instanceof AdapterView
                    || view instanceof EditText || !view.isClickable() || view.hasOnClickListeners()) {
                continue;
            }
            final MelmeNixData tapped = data;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped control is stored before the hook runs, so onControlInit can read
                    // it from the control field.
                    control = tapped;
                    onControlInit(v.getId(), v, getDataList());
                }
            });
        }
    }

    @Override
    public void onStart() {
        // Each lifecycle hook runs after the platform callback, so the screen sees the fragment
        // already started, resumed, paused or stopped.
        super.onStart();
        onScreenStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        onScreenResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onScreenPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        onScreenStop();
    }

    // ---------------------------------------------------------------- hooks for the screens

    public void onScreenLoad() {
    }

    public void onScreenLoaded() {
    }

    public void onScreenStart() {
    }

    public void onScreenResume() {
    }

    public void onScreenPause() {
    }

    public void onScreenStop() {
    }

    /**
     * Called for the root from loadScreen, from refreshControlValues and refreshControlById with
     * the screen's list, and from showRows once per row with a one-element list holding that row.
     */
    public void refreshControl(String controlName, int controlId, ArrayList<Object> dataList) {
    }

    public void onViewLoaded(String controlName, int controlId, ArrayList<Object> dataList) {
    }

    /**
     * Called by the tap listeners that attachControlEvents sets, with the control field already
     * pointing at the tapped control.
     */
    public void onControlInit(int controlId, View view, ArrayList<Object> dataList) {
    }

    public void onControlClicked(MelmeNixData control) {
    }

    /**
     * Dialog buttons call this with a one-element list holding a map of selectedButtonIndex and
     * selectedButtonTitle.
     */
    public void onScreenAction(String controlName, ArrayList<Object> dataList) {
    }

    /**
     * Called from onLocalWsLoaded only while the fragment is added, before showRows fills any list
     * bound to the key.
     */
    public void onResponseReceived(MelmeNixData control, String key, ArrayList<Object> dataList) {
    }

    public void validateInput(MelmeNixData control, ArrayList<Object> dataList) throws ValidationException {
    }

    /* true when the screen handles the device back key for the named control */
    public boolean shouldInterceptBack(String controlName) {
        return false;
    }

    /**
     * The device back key: false lets the activity go back (pop the stack or close).
     */
    public boolean canGoBack() {
        return false;
    }

    /* set up external SDKs for the screen's next action; screens may override */
    public void initExternalSdk() {
    }

    public void handleBarcodeResult(int resultCode, Intent data) {
    }

    public void handlePushNotificationResult(int resultCode, String buttonText, String code, String id, boolean launched, Intent intent, String message) {
    }

    /**
     * A control that becomes visible again is refreshed with the given values (or the screen's list).
     */
    public void refreshControlValues(String controlName, int controlId, ArrayList<Object> values) {
        refreshControl(controlName, controlId, values != null ? values : getDataList());
    }

    // ---------------------------------------------------------------- views and controls

    public void setV(View view) {
        // setV and setCachedView both set cachedView, which onCreateView returns in preference to
        // savedView.
        cachedView = view;
    }

    public void setCachedView(View view) {
        cachedView = view;
    }

    public void setSavedView(View view) {
        savedView = view;
    }

    public ControlCollector getViewBuilder() {
        // A new collector is made on every call, bound to the host activity and this fragment.
        return new ControlCollector(activity, this);
    }

    public void putControl(String name, MelmeNixData data) {
        // Empty names and null data are ignored, so every stored entry has a name and a value.
        if (TextUtils.isEmpty(name) || data == null) {
            return;
        }
        controls.put(name, data);
    }

    public void addControls(Map<String, MelmeNixData> map) {
        if (map != null) {
            for (Map.Entry<String, MelmeNixData> entry : map.entrySet()) {
                putControl(entry.getKey(), entry.getValue());
            }
        }
    }

    public MelmeNixData getControlByName(String name) {
        if (name == null) {
            return null;
        }
        MelmeNixData data = controls.get(name);
        // Falls back to the registry's named controls when the local map has no entry.
        if (data == null && screenControls != null && screenControls.namedControls != null) {
            data = screenControls.namedControls.get(name);
        }
        return data;
    }

    public MelmeNixData findControl(String name) {
        return getControlByName(name);
    }

    public MelmeNixData getControlById(int id) {
        // A linear walk over the collected views; when none matches, the registry's id map is
        // consulted.
        for (MelmeNixData data : controls.values()) {
            if (data.data instanceof View && ((View) data.data).getId() == id) {
                return data;
            }
        }
        if (screenControls != null && screenControls.controlsById != null) {
            return screenControls.controlsById.get(id);
        }
        return null;
    }

    public View findControlView(String name) {
        MelmeNixData data = getControlByName(name);
        return data != null && data.data instanceof View ? (View) data.data : null;
    }

    /* the id name of a view id, or "" */
    public String getControlName(int id) {
        // Order: the collected control's name, then the resource entry name of the id, then ""
        // when the id is not a resource, for example NO_ID, where the lookup throws.
        MelmeNixData data = getControlById(id);
        if (data != null) {
            return data.controlName;
        }
        try {
            return getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    /* the view of a control id: the collected control, else (a stub since inflated, a view added later) the
       view of the screen with that id */
    public View getControlView(int id) {
        // The root to search is the loaded view, else the cached view, else the saved view.
        View root = loadedView != null ? loadedView : (cachedView != null ? cachedView : savedView);
        MelmeNixData data = getControlById(id);
        View collected = data != null && data.data instanceof View ? (View) data.data : null;
        // A collected view counts only when it is not a stub and is the root or still has a
        // parent; otherwise the root is searched by id, and when that finds nothing the collected
        // view is returned anyway.
        if (collected != null && !(collected instanceof ViewStub) && (collected == root || collected.getParent() != null)) {
            return collected;
        }
        View found = root != null ? root.findViewById(id) : null;
        return found != null ? found : collected;
    }

    /**
     * The current value of a control: the text of a text control, the control data of a framework control.
     */
    public Object getControlData(String name, boolean actualValue) {
        // An unknown name yields "", never null.
        MelmeNixData data = getControlByName(name);
        if (data == null) {
            return "";
        }
        if (data.data instanceof ControlInterface) {
            return ((ControlInterface) data.data).getData();
        }
        // CompoundButton is checked before TextView because it extends TextView, so a check box or
        // switch gives "1" or "0" rather than its label.
        if (data.data instanceof android.widget.CompoundButton) {
            return ((android.widget.CompoundButton) data.data).isChecked() ? "1" : "0";
        }
        if (data.data instanceof TextView) {
            return String.valueOf(((TextView) data.data).getText());
        }
        return "";
    }

    /**
     * Sets a property of a control: a framework control takes it itself; for a plain view its value (text,
     * image, web content), visibility ("0" shows, anything else hides, as ViewPropertySetter does), click,
     * colours, enabled and selected state.
     */
    public void updateControlValue(int id, UiConstants.ViewProperty property, String value) {
        View view = getControlView(id);
        if (view == null || property == null) {
            return;
        }
        try {
            // Framework controls receive the raw value, which may be null; plain views see null as
            // "".
            if (view instanceof ControlInterface) {
                ((ControlInterface) view).setControlProperty(property, value);
                return;
            }
            if (value == null) {
                value = "";
            }
            switch (property) {
                case VALUE:
                case HBDATA:
                    setViewValue(view, property, value);
                    break;
                case HIDDEN:
                    // An empty value leaves visibility unchanged.
                    if (!TextUtils.isEmpty(value)) {
                        setVisibilityFromString(view, value);
                    }
                    break;
                case TOGGLE_VISIBILITY:
                    // A shown view gets "1" and is hidden, any other view gets "0" and is shown;
                    // isShown is false when an ancestor is hidden too, so such a view is set
                    // visible.
                    setVisibilityFromString(view, view.isShown() ? "1" : "0");
                    break;
                case PERFORM_CLICK:
                    view.performClick();
                    break;
                case TEXT_COLOR:
                    if (view instanceof TextView && !TextUtils.isEmpty(value)) {
                        ((TextView) view).setTextColor(ResourceHelper.getColorFromName(view.getContext(), value));
                    }
                    break;
                case BG_COLOR:
                    if (!TextUtils.isEmpty(value)) {
                        view.setBackgroundColor(ResourceHelper.getColorFromName(view.getContext(), value));
                    }
                    break;
                case DISABLED:
                    // "1" or "true" in any case disables; any other value, including "" and "0",
                    // enables.
                    view.setEnabled(!"1".equals(value) && !"true".equalsIgnoreCase(value));
                    break;
                case SELECTED:
                    // Same reading as DISABLED: "1" or "true" in any case selects, anything else
                    // clears the selection.
                    view.setSelected("1".equals(value) || "true".equalsIgnoreCase(value));
                    break;
                default:
                    Logger.debug("CITCoreFragment#updateControlValue", property + " is not a property of " + getControlName(id));
                    break;
            }
        } catch (Exception e) {
            // Failures such as an unresolvable colour are logged and not rethrown to the screen.
            Logger.error("CITCoreFragment#updateControlValue", "" + e.getMessage());
        }
    }

    /* "0" shows the view (and refreshes it when it was hidden), anything else hides it */
    public void setVisibilityFromString(View view, String value) {
        // Read before the change, so the refresh happens only on a hidden-to-shown transition, and
        // only for a known control after the screen has loaded.
        boolean wasVisible = view.getVisibility() == View.VISIBLE;
        if ("0".equalsIgnoreCase(value)) {
            view.setVisibility(View.VISIBLE);
            MelmeNixData data = getControlById(view.getId());
            if (!wasVisible && data != null && loadedView != null) {
                refreshControlValues(data.controlName, view.getId(), null);
            }
        } else {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space.
            view.setVisibility(View.GONE);
        }
    }

    public void updateControlValue(int id, UiConstants.ViewProperty property, int value) {
        // The number is passed on as its decimal text, so 0 becomes "0", which shows the view when
        // used with HIDDEN.
        updateControlValue(id, property, String.valueOf(value));
    }

    public void setViewValue(View view, UiConstants.ViewProperty property, String value) {
        if (value == null) {
            value = "";
        }
        if (view instanceof WebView) {
            // HBDATA, or a value beginning with "http" or "file:", is loaded as a URL; any other
            // value is rendered as HTML markup in UTF-8.
            if (property == UiConstants.ViewProperty.HBDATA || value.startsWith("http") || value.startsWith("file:")) {
                ((WebView) view).loadUrl(value);
            } else {
                ((WebView) view).loadDataWithBaseURL(null, value, "text/html", "utf-8", null);
            }
        } else if (view instanceof ImageView) {
            // The value is taken as a drawable name; an unknown name (id 0) leaves the current
            // image. Views that are neither web, image nor text views are left unchanged.
            int drawableId = ResourceHelper.getDrawableId(view.getContext(), value);
            if (drawableId != 0) {
                ((ImageView) view).setImageResource(drawableId);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
    }

    /* runs the screen's refresh of one control with the screen's list */
    public void refreshControlById(int id) {
        refreshControl(getControlName(id), id, getDataList());
    }

    public void hideSoftKeyboard(View view) {
        try {
            // Fallback order for the window token: the given view, the activity's focused view,
            // then the loaded root.
            if (view == null && activity != null) {
                view = activity.getCurrentFocus();
            }
            if (view == null) {
                view = loadedView;
            }
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            Logger.error("CITCoreFragment#hideSoftKeyboard", "" + e.getMessage());
        }
    }

    public void hideSoftKeyboard() {
        hideSoftKeyboard(null);
    }

    // ---------------------------------------------------------------- values

    public PageValueResolver getPageValueResolver() {
        // Created lazily and stored in the inherited screenHelper, so later calls reuse one
        // resolver; stays null while no activity is attached.
        PageValueResolver resolver = getScreenHelper();
        if (resolver == null && activity != null) {
            screenHelper = resolver = new PageValueResolver(activity, this);
        }
        return resolver;
    }

    public ArrayList<Object> getDataList() {
        // Created once and then the same object is returned, so every hook that receives it shares
        // and mutates one list.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    /**
     * Merges a response list into the screen's list: map entries override the earlier values of their keys.
     */
    @SuppressWarnings("unchecked")
    public void mergeDataList(ArrayList list) {
        ArrayList<Object> merged = getDataList();
        // Merging the list into itself is skipped, since adding to a list while iterating it
        // throws ConcurrentModificationException.
        if (list == null || list == merged) {
            return;
        }
        for (Object item : list) {
            // All map items are copied into one LinkedHashMap kept at index 0; other items are
            // appended unless an equal item is already present. Merging [{a:1}, "x"] into [] gives
            // [{a:1}, "x"]; then merging [{a:2, b:3}] gives [{a:2, b:3}, "x"].
            if (item instanceof Map) {
                LinkedHashMap<String, Object> values = null;
                if (!merged.isEmpty() && merged.get(0) instanceof LinkedHashMap) {
                    values = (LinkedHashMap<String, Object>) merged.get(0);
                } else {
                    values = new LinkedHashMap<>();
                    merged.add(0, values);
                }
                // Entries are copied, so the caller's maps are never inserted or changed.
                values.putAll((Map<String, Object>) item);
            } else if (item != null && !merged.contains(item)) {
                merged.add(item);
            }
        }
    }

    /**
     * A value of the given source (SESSION, RESPONSE, DEVICE, STATIC ...) as it is stored.
     */
    public Object getRawValue(UiConstants.ParamSource source, String key) {
        // A null source or key yields "" without consulting the resolver.
        if (source == null || key == null) {
            return "";
        }
        PageValueResolver resolver = getPageValueResolver();
        if (resolver == null) {
            return source == UiConstants.ParamSource.SESSION && activity != null
                    ? CITCoreActivity.getCachedConfigValue(activity, key) : "";
        }
        // The resolver receives the source as an attribute map, for example source_type "SESSION"
        // and source_value set to the key.
        LinkedHashMap<String, Object> attrs = new LinkedHashMap<>();
        attrs.put("source_type", source.name());
        attrs.put("source_value", key);
        Object value = resolver.getValueFromSourceType(source, key, attrs, getDataList());
        // Null from the resolver is returned as "", so callers always get an object.
        return value == null ? "" : value;
    }

    public String getStringValue(UiConstants.ParamSource source, String key) {
        Object value = getRawValue(source, key);
        // Any stored object is turned into text, so an Integer 5 becomes "5".
        return value == null ? "" : String.valueOf(value);
    }

    /* removes a session key from the temporary and the permanent store */
    public void removeSession(String key) {
        CITCoreActivity.setConfigValue(activity, key, "", true);
        CITCoreActivity.setConfigValue(activity, key, "", false);
    }

    public void putMapValue(LinkedHashMap<String, Object> map, String key, Object value) {
        if (map != null && key != null) {
            // A null value is stored as "", so keys written here never map to null.
            map.put(key, value == null ? "" : value);
        }
    }

    public void addMediaDataEntry(LinkedHashMap<String, Object> map, String key, Object value) {
        putMapValue(map, key, value);
    }

    // ---------------------------------------------------------------- dialogs and outside apps

    /**
     * A message dialog with the comma separated buttons; the pressed button comes back as
     * onScreenAction(controlName, [{selectedButtonIndex, selectedButtonTitle}]).
     */
    public void showMessageDialog(int id, String title, String message, String buttons) {
        // Without an activity no dialog is shown and no onScreenAction follows.
        if (activity == null) {
            return;
        }
        // The name is resolved when the dialog is shown, and the answer is reported under it.
        final String controlName = getControlName(id);
        // An empty button list gives one platform OK button; "No,Yes" gives a negative "No" with
        // index 0 and a positive "Yes" with index 1. Titles are trimmed, and beyond three only the
        // first three are used.
        final String[] titles = TextUtils.isEmpty(buttons) ? new String[]{getString(android.R.string.ok)} : buttons.split(",");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // Not cancelable, so the back key cannot dismiss the dialog without a button answer
        // reaching onScreenAction.
        builder.setCancelable(false);
        if (titles.length == 1) {
            builder.setPositiveButton(titles[0].trim(), dialogButton(controlName, 0, titles[0].trim()));
        } else if (titles.length == 2) {
            builder.setNegativeButton(titles[0].trim(), dialogButton(controlName, 0, titles[0].trim()));
            builder.setPositiveButton(titles[1].trim(), dialogButton(controlName, 1, titles[1].trim()));
        } else {
            builder.setNegativeButton(titles[0].trim(), dialogButton(controlName, 0, titles[0].trim()));
            builder.setNeutralButton(titles[1].trim(), dialogButton(controlName, 1, titles[1].trim()));
            builder.setPositiveButton(titles[2].trim(), dialogButton(controlName, 2, titles[2].trim()));
        }
        builder.show();
    }

    public void showMessageDialog(int id, String title, int messageRes, int buttonsRes) {
        showMessageDialog(id, title, getString(messageRes), getString(buttonsRes));
    }

    /**
     * The index is the title's position in the comma list, not the platform's which code, so
     * callers compare against 0, 1 or 2.
     */
    public DialogInterface.OnClickListener dialogButton(final String controlName, final int index, final String title) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ArrayList<Object> result = new ArrayList<>();
                LinkedHashMap<String, Object> values = new LinkedHashMap<>();
                values.put("selectedButtonIndex", String.valueOf(index));
                values.put("selectedButtonTitle", title);
                result.add(values);
                onScreenAction(controlName, result);
            }
        };
    }

    /**
     * Shares the text and link through the system chooser.
     */
    public void showDialog(int id, String text, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // Text and URL are joined with no separator, so any space between them must be part of the
        // text.
        send.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text) + (url == null ? "" : url));
        try {
            // The chooser has no title; when no app can take the share, the failure is logged.
            startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            Logger.error("CITCoreFragment#showDialog", "" + e.getMessage());
        }
    }

    public void showDialog(int id, int textRes, String url) {
        showDialog(id, getString(textRes), url);
    }

    public void openBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // When no app handles the URI, the failure is logged instead of crashing the screen.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Logger.error("CITCoreFragment#openBrowser", "" + e.getMessage());
        }
    }

    public void requestPermission(int id, String permissions, PermissionUtils.PermissionCallback callback) {
        // Each request replaces the activity's previous PermissionUtils; the request is tagged
        // with the control id as text, and the permission string is converted by getPermission.
        activity.permissionUtils = new PermissionUtils.Builder(activity, String.valueOf(id))
                .requestPermission(PermissionUtils.getPermission(permissions)).setCallback(callback).build();
        activity.permissionUtils.execute();
    }

    // ---------------------------------------------------------------- navigation

    /**
     * Shows the fragment as the content screen; "cit_side_panel" shows home with the side panel menu.
     */
    public void navigateToScreenNoBundle(String name, CITCoreFragment fragment, String transition, boolean addToBackStack, boolean popIfLoaded) {
        if (activity == null) {
            return;
        }
        // With no fragment given, the activity creates one for the name.
        if (fragment == null) {
            fragment = activity.createFragment(name);
        }
        // A name already set on the fragment is kept; getScreenName returns this field before the
        // arguments.
        if (TextUtils.isEmpty(fragment.screenName)) {
            fragment.screenName = name;
        }
        activity.showFragment(name, fragment, null, name, addToBackStack, popIfLoaded, transition);
    }

    public void navigateToScreenNoBundle(String name) {
        // An empty name means going back rather than showing a screen.
        if (TextUtils.isEmpty(name)) {
            navigateBack(name);
        } else {
            // A push that adds a back stack entry and leaves an already loaded copy in place
            // (popIfLoaded false).
            navigateToScreenNoBundle(name, activity.createFragment(name), CITNavigationConstants.PUSH, true, false);
        }
    }

    public void navNextFragment(String name, int screenId, String transition, boolean addToBackStack, boolean popIfLoaded) {
        navigateToScreenNoBundle(name, activity.createFragment(name), transition, addToBackStack, popIfLoaded);
    }

    /**
     * Goes back: to the named screen, else to the previous one; with nothing to go back to, asks to exit.
     */
    public void navigateBack(String name) {
        if (activity == null) {
            return;
        }
        // A named screen is shown without a back stack entry and with popIfLoaded true; with no
        // name the activity pops, and when popFragment returns false the exit question is asked.
        if (!TextUtils.isEmpty(name)) {
            navigateToScreenNoBundle(name, activity.createFragment(name), CITNavigationConstants.PUSH, false, true);
        } else if (!activity.popFragment()) {
            showExitDialog();
        }
    }

    /**
     * navigateToScreen, goBack and openScreen all behave like navigateBack: a name shows that
     * screen without a back stack entry, and an empty name goes back.
     */
    public void navigateToScreen(String name) {
        navigateBack(name);
    }

    public void goBack(String name) {
        navigateBack(name);
    }

    public void openScreen(String name) {
        navigateBack(name);
    }

    /* the exit question; the answer comes back to the screen's root control (index 1 = exit) */
    public void showExitDialog() {
        // An empty title sets no title; before the screen has loaded the answer is reported under
        // the name of NO_ID.
        showMessageDialog(loadedView != null ? loadedView.getId() : View.NO_ID, "",
                getString(R.string.cit_exit_message), getString(R.string.cit_exit_buttons));
    }

    /**
     * 1: shows the screen as the content and closes the menu; 2/3: opens the right/left menu.
     */
    public void handleSlidingMenuAction(int action, String name) {
        if (activity == null) {
            return;
        }
        // The sliding menu may be null, and every branch checks it before use.
        SlidingMenu menu = activity.getSlidingMenu();
        switch (action) {
            case 1:
                // Navigates only when the current content is not a framework screen of the same
                // name, compared ignoring case ("Home" matches "home"), so choosing the current
                // screen just closes the menu; name must not be null here.
                if (!(activity.contentFragment instanceof CITCoreFragment)
                        || !name.equalsIgnoreCase(((CITCoreFragment) activity.contentFragment).getScreenName())) {
                    navigateToScreenNoBundle(name, activity.createFragment(name), CITNavigationConstants.PUSH, true, true);
                }
                if (menu != null) {
                    menu.showContent();
                }
                break;
            case 2:
                if (menu != null) {
                    menu.showSecondaryMenu();
                }
                break;
            // Any action other than 1 or 2, not only 3, opens the main menu.
            default:
                if (menu != null) {
                    menu.showMenu();
                }
                break;
        }
    }

    // ---------------------------------------------------------------- local web services

    /**
     * Runs the named local web service of the app database; the answer comes back as
     * onResponseReceived(control, key, list) and as the RESPONSE values.
     */
    public void callLocalApi(int controlId, String key, String wsName, LinkedHashMap params, ArrayList dataList, UiConstants.UiEvent event) {
        // An unregistered id gets a temporary control named through getControlName, with its view
        // from getControlView.
        MelmeNixData source = getControlById(controlId);
        if (source == null) {
            source = new MelmeNixData(0, controlId, getControlName(controlId), null, getControlView(controlId), "", getScreenName());
        }
        try {
            FlowInfo flow = new FlowInfo();
            flow.sourceName = wsName;
            // Missing params become an empty map, so the processor always receives a map.
            flow.params = params != null ? params : new LinkedHashMap<String, Object>();
            flow.database = screen != null ? screen.database : null;
            flow.baseUrl = "";
            // The key is stored as the flow's tag, and the control that started the call travels
            // with the flow.
            flow.tag = key;
            flow.control = source;
            // The callback wraps a PageController for this fragment, which implements its
            // Listener, so the answer arrives through onLocalWsLoaded.
            LocalWsCallback callback = new LocalWsCallback(new PageController(this), null, dataList);
            new LocalWsProcessor(activity).start(callback, flow);
        } catch (Exception e) {
            Logger.error("CITCoreFragment#callLocalApi", "" + e.getMessage());
        }
    }

    /**
     * The answer of a local web service (called by the page controller of the call).
     */
    @Override
    public void onLocalWsLoaded(MelmeNixData control, String key, ArrayList fields, ListHelper.Options options, ArrayList items) {
        MelmeNixData source = control;
        if (source == null) {
            // Without a control, a placeholder named after the key stands in, so the hook always
            // receives a control.
            source = new MelmeNixData(0, View.NO_ID, key, null, null, "", getScreenName());
        }
        ArrayList<Object> result = new ArrayList<>();
        if (fields != null) {
            for (Object field : fields) {
                // Null fields are dropped, so the screen never receives null entries.
                if (field != null) {
                    result.add(field);
                }
            }
        }
        responseData = result;
        // Hooks run only while the fragment is added, so an answer arriving after removal only
        // updates responseData.
        if (isAdded()) {
            onResponseReceived(source, key, result);
            showRows(key, result);
        }
    }

    /**
     * The rows of a local web service fill the list bound to its key: the ViewGroup tagged with the key gets one
     * view of the layout "<key>_row" (lower case) per row, its views tagged with a field show that field, and
     * the screen refreshes each row (refreshControl) with the row's values.
     */
    public void showRows(String key, ArrayList<Object> result) {
        // The target list is the view under the loaded root whose tag equals the key.
        View list = loadedView != null && key != null ? loadedView.findViewWithTag(key) : null;
        // The row layout name is the lower-cased key plus "_row", so key "Orders" uses the layout
        // "orders_row".
        int rowLayout = list instanceof ViewGroup ? ResourceHelper.getLayoutId(requireContext(), key.toLowerCase(Locale.US) + "_row") : 0;
        // Rows come from the "data" value of the first result element; with no row layout or an
        // empty result there are none.
        Object rows = rowLayout != 0 && !result.isEmpty() ? AppHelper.getValueByKey(result.get(0), "data") : null;
        // Anything other than a List leaves the list view untouched, including its earlier rows.
        if (!(rows instanceof java.util.List)) {
            return;
        }
        ViewGroup group = (ViewGroup) list;
        // Old rows are removed, so a repeated answer replaces the list instead of appending to it.
        group.removeAllViews();
        for (Object row : (java.util.List<?>) rows) {
            View rowView = LayoutInflater.from(requireContext()).inflate(rowLayout, group, false);
            group.addView(rowView);
            if (row instanceof Map) {
                // Each map entry fills the row's view tagged with the entry key: {"title": "Tea",
                // "price": 3} shows "Tea" in the view tagged "title" and "3" in the one tagged
                // "price". Rows that are not maps get no field values.
                for (Map.Entry<?, ?> field : ((Map<?, ?>) row).entrySet()) {
                    View fieldView = rowView.findViewWithTag(String.valueOf(field.getKey()));
                    if (fieldView instanceof TextView) {
                        ((TextView) fieldView).setText(String.valueOf(field.getValue()));
                    }
                }
            }
            if (rowView instanceof ViewGroup) {
                // Controls of each row are collected too, so lookups by name or id can reach them.
                getViewBuilder().collectControls(null, (ViewGroup) rowView, false, getScreenName());
            }
            ArrayList<Object> values = new ArrayList<>();
            values.add(row);
            // The screen refreshes the row through the refreshControl hook with a list holding
            // only that row.
            refreshControl(getControlName(rowView.getId()), rowView.getId(), values);
        }
    }
}
