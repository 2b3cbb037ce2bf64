/*
 * Routes the UI actions of one activity and its current fragment: redirecting to another screen
 * (the configured tab bar, the side panel's centre screen, or a plain fragment push), showing
 * alerts and action sheets, adding calendar events and closing custom dialogs. Alert and action
 * sheet results go back as a list whose element 0 is a LinkedHashMap of selection keys, sent to
 * the activity's onAlertButtonClick or the fragment's onActionSheetClicked. mActionSheet holds the
 * open sheet between show and dismiss. mapDialogLayout holds custom dialogs by layout name, and
 * each redirect closes any that are showing. A registered swipe refresh layout is stopped before
 * an alert appears.
 */
package com.renmetra.lib.config.actionhandler;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teldavo.dialog.ModelViewDetails;
import com.teldavo.navigation.CITActivity;
import com.teldavo.navigation.CITTabBarDetails;
import com.teldavo.navigation.TabSpecDetails;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.teldavo.utils.CalendarService;
import com.teldavo.utils.HiddenConditionUtils;
import com.teldavo.utils.alert.CITAlertListener;
import com.renmetra.fragments.ActionSheet;
import com.renmetra.lib.baseapp.BaseApplication;
import com.renmetra.lib.config.exception.LOGHB;
import com.renmetra.lib.config.parameterhandler.ParametersHandler;
import com.renmetra.lib.uicontrols.CITControl;
import com.renmetra.lib.uicontrols.DateTimePickerUtils;
import com.renmetra.lib.utils.common.CommonUtils;
import com.renmetra.lib.utils.common.ConfigTags;
import com.renmetra.lib.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the activity and fragment that actions act on; many methods dereference citCoreActivity or
 * citCoreFragment with no null check, so both are expected to be set by the constructor.
 */
public class ActionHelper {
    protected CITCoreActivity citCoreActivity;
    protected CITCoreFragment citCoreFragment;
    protected BaseApplication clsBaseApplication;

    /**
     * The sheet last shown by onShowActionSheet; replaced on each show and set back to null when
     * the listener's onDismiss runs.
     */
    protected ActionSheet mActionSheet;
    private static final String LOG = "ActionHelper";
    public final static String CONTACT_OPERATION = "CONTACT_OPERATION";
    public final static String EDIT_CONTACT = "EDIT_COTNACT";
    /**
     * Spinner registered through setSwipeRefreshLayout; dismissSwipeRefreshing stops it once and
     * forgets it, so later alerts leave it alone until it is set again.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Turns an action sheet choice into a result list for the fragment: element 0 of alResultParam
     * ends up as a LinkedHashMap with the selected title and index, created here when the sheet
     * passed none.
     */
    protected ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, CITControl control, int index, String title, ArrayList<Object> alResultParam) {
            LinkedHashMap<String, Object> mapActionSheetParams = null;
            if (alResultParam != null && !alResultParam.isEmpty()) {
                // Element 0 must be a LinkedHashMap or null; any other type throws
                // ClassCastException at this cast, and nothing here catches it.
                mapActionSheetParams = (LinkedHashMap) alResultParam.get(0);
            } else {
                // With no incoming params a fresh one-slot list is built so that set(0, ...) below
                // has a slot to overwrite.
                alResultParam = new ArrayList<>();
                alResultParam.add(new LinkedHashMap<>());
            }
            // Covers a list whose first element is null.
            if (mapActionSheetParams == null) {
                mapActionSheetParams = new LinkedHashMap<>();
            }
            // Both title keys get the same text; e.g. tapping a button titled Delete stores Delete
            // under selectedTitle and selectedButtonTitle, plus the index the sheet passed.
            mapActionSheetParams.put("selectedTitle", title);
            mapActionSheetParams.put("selectedButtonTitle", title);
            mapActionSheetParams.put("selectedButtonIndex", index);
            alResultParam.set(0, mapActionSheetParams);

            // The fragment is told only when a control is attached to the sheet; otherwise the
            // choice just closes the sheet.
            actionSheet.dismiss();
            if (control != null) {
                citCoreFragment.onActionSheetClicked(control, title, alResultParam);
            }
        }

        // Runs when the sheet closes; clears mActionSheet first so getActionSheet reports no open
        // sheet, then builds the same result map as a button click.
        @Override
        public void onDismiss(ActionSheet actionSheet, CITControl control, boolean isCancelled, String title, ArrayList<Object> alResultParam) {
            mActionSheet = null;

            LinkedHashMap<String, Object> mapActionSheetParams = null;
            if (alResultParam != null && !alResultParam.isEmpty()) {
                mapActionSheetParams = (LinkedHashMap) alResultParam.get(0);
            } else {
                alResultParam = new ArrayList<>();
                alResultParam.add(new LinkedHashMap<>());
            }

            if (mapActionSheetParams == null) {
                mapActionSheetParams = new LinkedHashMap<>();
            }

            // A cancel writes -1; otherwise selectedButtonIndex keeps whatever the incoming map
            // already held, and is absent from a freshly made map.
            if (isCancelled) {
                mapActionSheetParams.put("selectedButtonIndex", -1);
            }
            mapActionSheetParams.put("selectedButtonTitle", title);
            mapActionSheetParams.put("selectedTitle", title);
            alResultParam.set(0, mapActionSheetParams);
            actionSheet.dismiss();
            // Uses the same fragment hook as a button click, so only the map's contents tell a
            // cancel (-1) from a choice.
            if (control != null) {
                citCoreFragment.onActionSheetClicked(control, title, alResultParam);
            }
        }
    };
    /**
     * Custom dialogs keyed by layout name. This class never adds entries itself;
     * getMapDialogLayout exposes this same map object.
     */
    private LinkedHashMap<String, ModelViewDetails> mapDialogLayout = new LinkedHashMap<>();

    /**
     * If activity is null, getApp() throws after citCoreActivity is already assigned; the
     * exception is logged and swallowed, leaving citCoreFragment and clsBaseApplication unset.
     */
    public ActionHelper(CITCoreActivity activity, CITCoreFragment coreFragment) {
        try {
            citCoreActivity = activity;
            this.citCoreFragment = coreFragment;
            this.clsBaseApplication = activity.getApp();
        } catch (Exception e) {
            LOGHB.e("ActionHelper ActionHelper_C", e.getMessage());
        }
    }

    public BaseApplication getApp() {
        return clsBaseApplication;
    }

    /**
     * Opens layoutName on one of three paths: the configured tab bar for cit_tabBar, a recursive
     * call with the centre panel layout for cit_side_panel, or a fragment push for any other name.
     * Open sliding menus and custom dialogs are closed first. Any exception is logged and
     * swallowed, so a failed redirect leaves the current screen in place.
     */
    public void onRedirect(CITControl control, String layoutName, boolean shouldClearStack, String strParentTabLayoutId, Bundle args, Map<String, Object> mapPrevPageData, boolean isPopLoadToSameView, boolean isAnimationRequired, boolean calledByTab, ArrayList<Object> alResultParam) {
        // Layout of the screen being left; the push methods receive it as the parent layout.
        String strParentLayoutId = "";
        try {
            if (CITActivity.isEmpty(layoutName)) {
                LOGHB.e("onRedirect", "Screen Name is not specified");
                return;
            }

            // A showing primary menu is closed with toggle and a showing secondary menu with
            // showContent before the new screen is pushed.
            if (getBaseActivity().getSlidingMenu() != null) {
                if (getBaseActivity().getSlidingMenu().isMenuShowing()) {
                    getBaseActivity().getSlidingMenu().toggle();
                }
                if (getBaseActivity().getSlidingMenu().isSecondaryMenuShowing()) {
                    getBaseActivity().getSlidingMenu().showContent();
                }
            }

            dismissCustomDialogOnRedirect();
            // Leaving a splash screen never animates, whatever the caller asked for.
            if (citCoreFragment != null && citCoreFragment.isSplashScreen()) {
                isAnimationRequired = false;
            }
            strParentLayoutId = citCoreFragment != null ? citCoreFragment.getFragmentLayoutName() : "";
            // When the current fragment is left or right slide content, the parent becomes the
            // activity's main core fragment instead of the slide panel.
            if (citCoreFragment != null && ("left-slide-content".equalsIgnoreCase(citCoreFragment.getFragmentScreenType()) || "right-slide-content".equalsIgnoreCase(citCoreFragment.getFragmentScreenType())) && getBaseActivity().getCoreFragment() != null) {
                strParentLayoutId = getBaseActivity().getCoreFragment().getFragmentLayoutName();
            }

            if ("cit_tabBar".equalsIgnoreCase(layoutName)) {
                CITTabBarDetails citTabBarDetails = citCoreActivity.launchTabHostFromConfig();
                if (citTabBarDetails != null) {
                    ArrayList<TabSpecDetails> listTabSpecDetails = citTabBarDetails.getListTabSpecDetails();
                    // An empty tab list shows a configuration error; the redirect stops only if
                    // showConfigurationErrorDialog returns true, otherwise the tab bar is still
                    // pushed.
                    if (listTabSpecDetails == null || listTabSpecDetails.isEmpty()) {
                        if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity, "Improper Configuration", "Please check Tab Settings configuration in panel.Missing configuration for Tab Images,Screen Name or Tab is not enable.")) {
                            return;
                        }
                    }
                } else {
                    // No tab bar details means there is nothing to push.
                    return;
                }

                // isPopLoadToSameView picks pushTabBarButPopIfLoaded, the only tab bar call that
                // also gets shouldClearStack and strParentTabLayoutId.
                if (!isPopLoadToSameView) {
                    getBaseActivity().pushTabBar(citTabBarDetails, strParentLayoutId, isAnimationRequired);
                } else {
                    getBaseActivity().pushTabBarButPopIfLoaded(citTabBarDetails, strParentLayoutId, isAnimationRequired, shouldClearStack, strParentTabLayoutId);
                }
            } else if ("cit_side_panel".equalsIgnoreCase(layoutName)) {
                // Side panel properties are set up before the centre panel layout name is read.
                citCoreActivity.initializeSidePanelProperties();
                // Checks for a centre panel named cit_side_panel, which would lead straight back
                // into this branch; the redirect stops when the error dialog call returns true.
                if ("cit_side_panel".equalsIgnoreCase(clsBaseApplication.getCenterPanelLayoutName())) {
                    if (HiddenConditionUtils.showConfigurationErrorDialog(citCoreActivity, "Improper Configuration", "Please check Side Panel configuration.Center screen related configuration missing.")) {
                        return;
                    }
                }
                // Recurses with the same arguments; e.g. a centre panel named home ends in the
                // fragment push branch for home.
                onRedirect(control, clsBaseApplication.getCenterPanelLayoutName(), shouldClearStack, strParentTabLayoutId, args, mapPrevPageData, isPopLoadToSameView, isAnimationRequired, calledByTab, alResultParam);
            } else {
                CITCoreFragment fragment = citCoreActivity.getFragmentFromLayout(layoutName);
                // The previous page data travels on the new fragment itself and is set before any
                // push.
                fragment.setMapPreviousPageData(mapPrevPageData);

                // Four push variants: inside the tab or not, each with or without pop-if-loaded.
                // Tab content pushes inside its tab unless calledByTab is true.
                if (isPopLoadToSameView) {
                    if ("cit-tab-content".equalsIgnoreCase(citCoreFragment.getFragmentScreenType()) && !calledByTab) {
                        getBaseActivity().pushInsideTabButPopIfLoaded(layoutName, fragment, args, strParentLayoutId, isPopLoadToSameView, isAnimationRequired, shouldClearStack, strParentTabLayoutId);
                    } else {
                        // Tab content reaching this branch never clears the stack; this call also
                        // passes the current fragment's layout as parent and an empty tab id.
                        if ("cit-tab-content".equalsIgnoreCase(citCoreFragment.getFragmentScreenType())) {
                            shouldClearStack = false;
                        }
                        getBaseActivity().pushButPopIfLoaded(layoutName, fragment, args, getCitCoreFragment() != null ? getCitCoreFragment().getFragmentLayoutName() : "", isPopLoadToSameView, isAnimationRequired, shouldClearStack, "");
                    }
                } else {
                    if ("cit-tab-content".equalsIgnoreCase(citCoreFragment.getFragmentScreenType()) && !calledByTab) {
                        getBaseActivity().pushInsideTab(layoutName, fragment, args, strParentLayoutId, isAnimationRequired, shouldClearStack, strParentTabLayoutId);
                    } else {
                        getBaseActivity().push(layoutName, fragment, args, strParentLayoutId, isAnimationRequired, shouldClearStack, strParentTabLayoutId);
                    }
                }
            }
        } catch (Exception e) {
            LOGHB.e("ActionHelper", e.getMessage());
        }
    }

    /**
     * Dismisses only the dialog stored under strLayoutName, and only if it is showing; the entry
     * stays in the map.
     */
    public void dismissCustomDialog(String strLayoutName) {
        if (mapDialogLayout != null && mapDialogLayout.containsKey(strLayoutName)) {
            ModelViewDetails modelViewDetails = mapDialogLayout.get(strLayoutName);
            Dialog dialog = modelViewDetails.getDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns the map object itself, so callers' changes decide which dialogs
     * dismissCustomDialogOnRedirect closes.
     */
    public LinkedHashMap<String, ModelViewDetails> getMapDialogLayout() {
        return mapDialogLayout;
    }

    /**
     * Dismisses every showing dialog in the map without removing entries; exceptions are logged so
     * the redirect that called this carries on.
     */
    public void dismissCustomDialogOnRedirect() {
        try {
            if (mapDialogLayout != null && !mapDialogLayout.isEmpty()) {
                for (String key : mapDialogLayout.keySet()) {
                    ModelViewDetails modelViewDetails = mapDialogLayout.get(key);
                    if (modelViewDetails != null && modelViewDetails.getDialog() != null && modelViewDetails.getDialog().isShowing()) {
                        modelViewDetails.getDialog().dismiss();
                    }
                }
            }
        } catch (Exception e) {
            LOGHB.e("ActionHelper#dismissCustomDialogOnRedirect", e.getMessage());
        }
    }

    /**
     * Shows an alert through the activity. Blank negative, neutral and cancel labels become empty
     * strings and the rest are trimmed; positiveLabel is passed unchanged. Without a supplied
     * listener, a default one reports presses to the activity's onAlertButtonClick with a merged
     * result list.
     */
    public void showAlert(final CITControl control, String title, String message, String positiveLabel, String negativeLabel, String neutralLabel, String cancelLabel, final int alertType, String atext1, String atext2, String atext3, String atext4, String atext5, String atext6, CITAlertListener clsAlertListener, boolean isCancelableOnTouchOutside, final ArrayList<Object> alInputParams) {
        dismissSwipeRefreshing();
        neutralLabel = CITActivity.isEmpty(neutralLabel) ? "" : neutralLabel.trim();
        negativeLabel = CITActivity.isEmpty(negativeLabel) ? "" : negativeLabel.trim();
        cancelLabel = CITActivity.isEmpty(cancelLabel) ? "" : cancelLabel.trim();

        // e.g. a null title with a control whose id text is btnSave gives the title btnSave; with
        // no control the title stays null.
        title = CITActivity.isEmpty(title) && control != null ? control.getStrIdText() : title;
        if (clsAlertListener == null) {
            clsAlertListener = new CITAlertListener() {

                @Override
                public void onPerformClick(String title, String buttonText, int buttonIndex, String extraText1, String extraText2) {
                    citCoreFragment.hideSoftKeyboard();
                    // Presses with an empty title go no further than hiding the keyboard; the
                    // activity is not notified.
                    if (!CITActivity.isEmpty(title)) {
                        LinkedHashMap<String, Object> mapResults = new LinkedHashMap<>();

                        // Maps DialogInterface button constants to string indexes: positive 1,
                        // negative 0, neutral 2, and 0 to -1; other values add no button keys.
                        // Each index is written under both selectedButtonIndex and
                        // seletedButtonIndex.
                        switch (buttonIndex) {
                            case DialogInterface.BUTTON_POSITIVE:
                                mapResults.put("selectedButtonIndex", "1");
                                mapResults.put("seletedButtonIndex", "1");
                                mapResults.put("selectedButtonTitle", !CITActivity.isEmpty(buttonText) ? buttonText.trim() : buttonText);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                mapResults.put("selectedButtonIndex", "0");
                                mapResults.put("seletedButtonIndex", "0");
                                mapResults.put("selectedButtonTitle", !CITActivity.isEmpty(buttonText) ? buttonText.trim() : buttonText);
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                mapResults.put("selectedButtonIndex", "2");
                                mapResults.put("seletedButtonIndex", "2");
                                mapResults.put("selectedButtonTitle", !CITActivity.isEmpty(buttonText) ? buttonText.trim() : buttonText);
                                break;
                            case 0:
                                mapResults.put("selectedButtonIndex", "-1");
                                mapResults.put("seletedButtonIndex", "-1");
                                mapResults.put("selectedButtonTitle", !CITActivity.isEmpty(buttonText) ? buttonText.trim() : buttonText);
                                break;
                            default:
                                break;
                        }
                        // alertType picks which extra texts are returned: 1 stores extraText2 as
                        // alert_text_1, 2 stores extraText1, 3 stores both; other types add
                        // neither.
                        switch (alertType) {
                            case 1:
                                mapResults.put("alert_text_1", extraText2);
                                break;
                            case 2:
                                mapResults.put("alert_text_1", extraText1);
                                break;
                            case 3:
                                mapResults.put("alert_text_1", extraText1);
                                mapResults.put("alert_text_2", extraText2);
                                break;
                            default:
                                break;
                        }

                        // mergeData joins the caller's input params with these results. The raw
                        // button constant goes on as text, so a positive press sends -1 here while
                        // the map holds 1.
                        ArrayList<Object> alResultParams = CommonUtils.mergeData(alInputParams, mapResults);
                        citCoreActivity.onAlertButtonClick(control, title, buttonText, buttonIndex + "", alResultParams);
                    }
                }

                @Override
                public void onCancel(String title) {
                    // A cancel skips the result map and reports only the control and title.
                    citCoreFragment.hideSoftKeyboard();
                    citCoreActivity.onAlertButtonCancelled(control, title);
                }


            };
        }

        // A listener from the caller replaces the default one entirely, so the activity callbacks
        // above are not triggered.
        citCoreActivity.showAlertDialogView(title, message, positiveLabel, negativeLabel, neutralLabel, cancelLabel, alertType, atext1, atext2, atext3, atext4, atext5, atext6, clsAlertListener, isCancelableOnTouchOutside);
    }

    public ActionSheet getActionSheet() {
        return mActionSheet;
    }

    /**
     * Builds an Android-style action sheet from a comma-separated title list. A valid one-based
     * strSelectedIndex puts that button's title on the cancel button; e.g. titles A,B,C with index
     * 2 gives the cancel title B. If the index is not a number or is out of range, the platform
     * cancel string stays; with no index, no cancel title is set on the builder.
     */
    public void onShowActionSheet(CITControl control, String strHeaderTitle, String strOtherButtonTitles, String strDestructiveButtonTitle, String strSelectedIndex, ArrayList<Object> alInputParams) {
        String[] arrButtons = StringUtils.split(",", strOtherButtonTitles);
        String strCancelButton = citCoreActivity.getString(android.R.string.cancel);//default cancel button title

        try {
            if (!TextUtils.isEmpty(strSelectedIndex)) {
                // The check needs an index of at least 1 that fits arrButtons; e.g. index 4 with
                // three titles keeps the platform cancel string, and a non-numeric index is caught
                // below.
                if (arrButtons != null && Integer.parseInt(strSelectedIndex) >= 1 && arrButtons.length > (Integer.parseInt(strSelectedIndex) - 1)) {
                    strCancelButton = arrButtons[Integer.parseInt(strSelectedIndex) - 1];
                }
            }
        } catch (NumberFormatException e) {
        }

        if (!TextUtils.isEmpty(strSelectedIndex)) {
            // The shown sheet is kept in mActionSheet, and every result goes through
            // actionSheetListener.
            mActionSheet = ActionSheet.createBuilder(citCoreActivity, getBaseActivity().getSupportFragmentManager()).setActionSheetStyle(ActionSheet.Builder.ActionSheetStyle.Android)
                    .setCancelButtonTitle(strCancelButton).setOtherButtonTitles(arrButtons)
                    .setControlwidget(control).setCancelableOnTouchOutside(true)
                    .setInputParams(alInputParams)
                    .setListener(actionSheetListener).show();
        } else {
            mActionSheet = ActionSheet.createBuilder(citCoreActivity, getBaseActivity().getSupportFragmentManager()).setActionSheetStyle(ActionSheet.Builder.ActionSheetStyle.Android)
                    .setOtherButtonTitles(arrButtons).setCancelableOnTouchOutside(true)
                    .setInputParams(alInputParams).setControlwidget(control)
                    .setListener(actionSheetListener).show();
        }
    }

    /**
     * Creates a calendar event from the map stored under the parameter key of mapParams. Each
     * field is resolved through the fragment's ParametersHandler against alInputParams and turned
     * into text with String.valueOf, so a value that resolves to null becomes the text null.
     */
    public void onAddCalendarEvent(CITControl control, LinkedHashMap<String, Object> mapParams, ArrayList<Object> alInputParams, ConfigTags.CONTROL_EVENTS clsControlEvent) {

        LinkedHashMap<String, Object> param = null;
        String strStartDate = null;
        String strEndDate = null;
        String dateFormat = null;
        String location = null;
        String url = null;
        String notes = null;
        String eventTitle = null;
        // A null mapParams, a missing key or a null value ends the method without creating an
        // event.
        if (mapParams != null && mapParams.containsKey("parameter")) {
            param = (LinkedHashMap) mapParams.get("parameter");
            if (param == null) {
                return;
            }
        } else {
            return;
        }

        strStartDate = param != null && param.containsKey("start_date") ? String.valueOf(getParametersHandler().getValueFromSourceType((LinkedHashMap) param.get("start_date"), alInputParams)) : null;
        strEndDate = param != null && param.containsKey("end_date") ? String.valueOf(getParametersHandler().getValueFromSourceType((LinkedHashMap) param.get("end_date"), alInputParams)) : null;
        eventTitle = param != null && param.containsKey("title") ? String.valueOf(getParametersHandler().getValueFromSourceType((LinkedHashMap) param.get("title"), alInputParams)) : null;
        // Dates are parsed with date_format when it is given, else with yyyy-MM-dd HH:mm:ss.
        dateFormat = param != null && param.containsKey("date_format") ? String.valueOf(getParametersHandler().getValueFromSourceType((LinkedHashMap) param.get("date_format"), alInputParams)) : "yyyy-MM-dd HH:mm:ss";
        location = param != null && param.containsKey("location") ? String.valueOf(getParametersHandler().getValueFromSourceType((LinkedHashMap) param.get("location"), alInputParams)) : null;
        url = param != null && param.containsKey("url") ? String.valueOf(getParametersHandler().getValueFromSourceType((LinkedHashMap) param.get("url"), alInputParams)) : null;
        notes = param != null && param.containsKey("notes") ? String.valueOf(getParametersHandler().getValueFromSourceType((LinkedHashMap) param.get("notes"), alInputParams)) : null;
        // the url is appended to the notes text
        notes = !TextUtils.isEmpty(url) ? (notes != null ? notes + url : url) : notes;
        // Both dates must parse, since getTime is called on each one below.
        Date startDate = DateTimePickerUtils.getDateFromString(strStartDate, dateFormat);
        Date endDate = DateTimePickerUtils.getDateFromString(strEndDate, dateFormat);
        if (TextUtils.isEmpty(dateFormat))
        {}

        CalendarService service = new CalendarService(citCoreActivity);

        // Start and end go to CalendarService as epoch milliseconds from Date.getTime.
        service.createEvent(startDate.getTime(), endDate.getTime(), false, eventTitle, notes, location, null, true, null);
    }

    /**
     * True only for the listed load, appear, response, refresh, paging, click, search-cancel and
     * text-cleared events and only when the control's type id is in the fixed list; any other
     * event returns false without reading the control.
     */
    private boolean isAllowToSetResponseData(CITControl info, ConfigTags.CONTROL_EVENTS clsControlEvent) {
        if ((clsControlEvent == ConfigTags.CONTROL_EVENTS.LOAD || clsControlEvent == ConfigTags.CONTROL_EVENTS.VIEW_WILL_APPEAR || clsControlEvent == ConfigTags.CONTROL_EVENTS.DATA_SOURCE_RESPONSE || clsControlEvent == ConfigTags.CONTROL_EVENTS.TABLE_PULL_REFRESH || clsControlEvent == ConfigTags.CONTROL_EVENTS.TABLE_LOAD_NEXT_PAGE || clsControlEvent == ConfigTags.CONTROL_EVENTS.CLICK) || (clsControlEvent == ConfigTags.CONTROL_EVENTS.SEARCH_CANCELLED || clsControlEvent == ConfigTags.CONTROL_EVENTS.TEXT_CLEARED)) {
            return (info.getIntControlTypeId() == 1 || info.getIntControlTypeId() == 4 || info.getIntControlTypeId() == 3 || info.getIntControlTypeId() == 107
                    || info.getIntControlTypeId() == 113 || info.getIntControlTypeId() == 109 || info.getIntControlTypeId() == 203
                    || info.getIntControlTypeId() == 110 || info.getIntControlTypeId() == 206 || info.getIntControlTypeId() == 205
                    || info.getIntControlTypeId() == 126 || info.getIntControlTypeId() == 210 || info.getIntControlTypeId() == 122
                    || info.getIntControlTypeId() == 124 || info.getIntControlTypeId() == 1199);
        } else {
            return false;
        }
    }

    public CITCoreActivity getBaseActivity() {
        return citCoreActivity;
    }

    public CITCoreFragment getCitCoreFragment() {
        return citCoreFragment;
    }

    /**
     * Delegates to the fragment, so citCoreFragment has to be non-null here.
     */
    public ParametersHandler getParametersHandler() {
        return citCoreFragment.getParametersHandler();
    }


    public void setSwipeRefreshLayout(SwipeRefreshLayout mSwipeRefreshLayout) {
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    }

    /**
     * Stops the spinner and drops the reference, so one registration is stopped at most once;
     * showAlert calls this first.
     */
    public void dismissSwipeRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout = null;
        }
    }
}
