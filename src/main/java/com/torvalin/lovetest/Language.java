/*
 * Shows a grid of app languages and handles the buttons that confirm the choice or open the
 * privacy and terms pages. onScreenLoad builds three parallel lists (native name, English name and
 * code) and moves the device language to second place when it is a listed language other than
 * English. It then hands the two name lists to a LanguageListAdapter, and item clicks go to a
 * LanguageItemClickListener that receives this fragment. selectedLanguageCode starts as EN and is
 * saved and applied when BUTTON1 is pressed while no session language is set. refreshControl
 * reacts to framework refreshes of the language list and of VIEW2.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;
import app.common.UiConstants.ParamSource;
import app.greeting.LanguageItemClickListener;
import app.greeting.LanguageListAdapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class Language extends BaseFragment{
    /**
     * Set by both onAttach overloads and read later for the notification permission check and the
     * device locale, so it is only valid once the fragment is attached.
     */
    public Context hostContext;
    public GridView gridView;

    public LanguageListAdapter adapter;
    /**
     * Pre-filled from the device locale in onScreenLoad. The code stays EN when the locale is
     * English or is not among the listed codes.
     */
    public String selectedLanguageName;
    public String selectedEnglishName;
    public String selectedLanguageCode = "EN";
    /**
     * Parallel lists: the same index in Phrase, lang and l_code describes one language, so any
     * reorder or removal must be applied to all three.
     */
    public ArrayList<String> Phrase;
    public ArrayList<String> lang;
    public ArrayList<String> l_code;

    public View rootView;
    /**
     * Reports back presses as intercepted only for the two named controls, compared
     * case-insensitively.
     */
    @Override
    public final boolean shouldInterceptBack(String formControlResourceName) {
        if("MAIN_VIEW_language".equalsIgnoreCase(formControlResourceName))
            return true;
        if("VIEW2".equalsIgnoreCase(formControlResourceName))
            return true;
        return false;
    }


    @Override
    public final void onControlInit(int id, View v, ArrayList responseData) {
        // Merges the response into the screen data before any branch reads values through
        // getStringValue.
        mergeDataList(responseData);
        hideSoftKeyboard(v);
        switch (id) {
            case R.id.BUTTON1:
                // First-run path: it runs only when the session has no language yet, so the
                // default or device-derived code is stored once.
                if (TextUtils.isEmpty(getStringValue(ParamSource.SESSION, "language"))) {

                    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU),
                    // so older versions skip the request. 101 is the request code passed along
                    // with it.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

                        if (ContextCompat.checkSelfPermission(hostContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

                            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
                        }
                    }
                    removeSession("language");
                    // Saves the chosen code to config and then switches the activity to it, so the
                    // rest of the app starts in that language.
                    CITCoreActivity.setConfigValue(activity,"language",selectedLanguageCode,false);
                    activity.changeLanguage(selectedLanguageCode);
                    JSONObject eventProperties = new JSONObject();
                    try {
                        eventProperties.put("Language", selectedLanguageCode)
                                .put("Mode", "Default Given");
                    } catch (JSONException exception) {
                        System.err.println("Invalid JSON");
                        exception.printStackTrace();
                    }
                }
                getDataList();
                initExternalSdk();


               // Reports the session language to Amplitude as the user property AppLanguage before
               // the side panel screen is pushed.
               Identify identify = new Identify().set("AppLanguage", getStringValue(ParamSource.SESSION, "language"));
                Amplitude.getInstance().identify(identify);
                navigateToScreenNoBundle("cit_side_panel", new CITCoreFragment(), "push", true, true);

                break;
            case R.id.BUTTON2:
                getDataList();
                initExternalSdk();
                // Records privacy under the webview key and Language as the previous screen before
                // pushing the webview fragment. BUTTON4 follows the same steps with terms.
                CITCoreActivity.setConfigValue(activity,"webview","privacy",true);
                CITCoreActivity.setConfigValue(activity,"previousscreen","Language",true);
                navigateToScreenNoBundle("webview",activity.createFragment("webview"), "push", true, false);
                break;

            case R.id.BUTTON4:
                getDataList();
                initExternalSdk();
                CITCoreActivity.setConfigValue(activity,"webview","terms",true);
                CITCoreActivity.setConfigValue(activity,"previousscreen","Language",true);
                navigateToScreenNoBundle("webview",activity.createFragment("webview"), "push", true, false);

                break;
        }
    }

    @Override
    public final void refreshControl(String controlName,int id, ArrayList<Object> responseData){
        super.refreshControl(controlName,id, responseData);
        // Ignores refreshes for controls whose view is not currently visible.
        if (((View) getControlByName(controlName).data).getVisibility() == View.VISIBLE) {
            mergeDataList(responseData);
            switch (id) {

                case R.id.MAIN_VIEW_language:
                    getDataList();
                    initExternalSdk();

                    // Requests the language data through the local LANGUAGE call with no
                    // parameters and the LOAD event.
                    callLocalApi(R.id.MAIN_VIEW_language, "LANGUAGE", "language", new LinkedHashMap<String, Object>(), getDataList(), UiConstants.UiEvent.LOAD);

                    break;
                case R.id.VIEW2:

                    UiConstants.ViewProperty viewProperty = UiConstants.ViewProperty.HIDDEN;

                    // The row's l_code is compared with the session language, ignoring case. On a
                    // match IMAGE_VIEW1 gets 0 and IMAGE_VIEW83 gets 1, and otherwise the values
                    // are swapped. The two conditions are complementary, so exactly one pair of
                    // updates runs.
                    if(getStringValue(ParamSource.RESPONSE,"l_code").equalsIgnoreCase(getStringValue(ParamSource.SESSION,"language"))){

                        updateControlValue(R.id.IMAGE_VIEW1, viewProperty,"0");

                        updateControlValue(R.id.IMAGE_VIEW83, viewProperty,"1");
                     }
                    if(!getStringValue(ParamSource.RESPONSE,"l_code").equalsIgnoreCase(getStringValue(ParamSource.SESSION,"language"))){

                       updateControlValue(R.id.IMAGE_VIEW1, viewProperty,"1");
                         updateControlValue(R.id.IMAGE_VIEW83, viewProperty,"0");}
                    break;

            }
        }
        }
    @Override
    public final void onScreenLoad() {
        super.onScreenLoad();

        // Default order of 14 languages with English first.
        lang = new ArrayList<>();
        lang.add("English");
        lang.add("Português");
        lang.add("Español");
        lang.add("Français");
        lang.add("Deutsche");
        lang.add("Italiano");
        lang.add("русский");
        lang.add("bahasa Indonesia");
        lang.add("Türk");
        lang.add("日本語");
        lang.add("한국어");
        lang.add("Bahasa Melayu");
        lang.add("Tiếng Việt");
        lang.add("Polski");
        Phrase = new ArrayList<>();
        Phrase.add("English");

        Phrase.add("Portugese");
        Phrase.add("Spanish");
        Phrase.add("French");
        Phrase.add("German");
        Phrase.add("Italian");
        Phrase.add("Russian");
        Phrase.add("Indonesian");
        Phrase.add("Turkish");
        Phrase.add("Japanese");
        Phrase.add("Korean");
        Phrase.add("Malay");
        Phrase.add("Vietnamese");
        Phrase.add("Polish");

        l_code = new ArrayList<>();
        l_code.add("EN");

        l_code.add("PT");
        l_code.add("ES");
        l_code.add("FR");
        l_code.add("DE");
        l_code.add("IT");
        l_code.add("RU");
        l_code.add("ID");
        l_code.add("TR");
        l_code.add("JA");
        l_code.add("KO");
        l_code.add("MS");
        l_code.add("VI");
        l_code.add("PL");

        // Takes the first two characters of the locale's string form and uppercases them, so pt_BR
        // becomes PT.
        String locale = String.valueOf(hostContext.getResources().getConfiguration().locale).substring(0, 2).toUpperCase();
        if(locale.equalsIgnoreCase("fi")){
            locale = "TL";
        }
        // Java reports Indonesian with the legacy code in, so it is mapped to ID to match l_code.
        if(locale.equalsIgnoreCase("in")){
            locale = "ID";
        }
        // indexOf gives -1 when the code is not listed, and 0 for English. Both fail the listPos>0
        // test and keep the default order.
        int listPos = l_code.indexOf(locale);
        Log.d("Language", String.valueOf(l_code.indexOf(locale)));
        // The device language is inserted right after English. The lists are then rebuilt rather
        // than reordered in place, because the same 14 entries are re-added after it.
        if(listPos>0) {
            selectedLanguageName = lang.get(listPos);
            selectedEnglishName = Phrase.get(listPos);
            selectedLanguageCode = l_code.get(listPos);

            lang.clear();
            Phrase.clear();
            l_code.clear();

            lang.add("English");

            lang.add(selectedLanguageName);
            lang.add("Português");
            lang.add("Español");
            lang.add("Français");
            lang.add("Deutsche");
            lang.add("Italiano");
            lang.add("русский");
            lang.add("bahasa Indonesia");
            lang.add("Türk");
            lang.add("日本語");
            lang.add("한국어");
            lang.add("Bahasa Melayu");
            lang.add("Tiếng Việt");
            lang.add("Polski");
            Phrase.add("English");

            Phrase.add(selectedEnglishName);
            Phrase.add("Portugese");
            Phrase.add("Spanish");
            Phrase.add("French");
            Phrase.add("German");
            Phrase.add("Italian");
            Phrase.add("Russian");
            Phrase.add("Indonesian");
            Phrase.add("Turkish");
            Phrase.add("Japanese");
            Phrase.add("Korean");
            Phrase.add("Malay");
            Phrase.add("Vietnamese");
            Phrase.add("Polish");
            l_code.add("EN");

            l_code.add(selectedLanguageCode);
            l_code.add("PT");
            l_code.add("ES");
            l_code.add("FR");
            l_code.add("DE");
            l_code.add("IT");
            l_code.add("RU");
            l_code.add("ID");
            l_code.add("TR");
            l_code.add("JA");
            l_code.add("KO");
            l_code.add("MS");
            l_code.add("VI");
            l_code.add("PL");

            // drop the duplicate entry of the device language, keeping the order
            LinkedHashSet<String> hashSet = new LinkedHashSet<>(lang);
            lang = new ArrayList<>(hashSet);
            LinkedHashSet<String> hashSet2 = new LinkedHashSet<>(Phrase);
            Phrase = new ArrayList<>(hashSet2);
            LinkedHashSet<String> hashSet3 = new LinkedHashSet<>(l_code);
            l_code = new ArrayList<>(hashSet3);
        }



         // Only the native and English names go to the adapter. l_code stays on this public field.
         adapter = new LanguageListAdapter(getActivity(), lang, Phrase);
        gridView = rootView.findViewById(R.id.gridView);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new LanguageItemClickListener(this));


    }

    @Override
    public final void onConnectionRestored() {

    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Reuses the view cached by the base fragment, so the layout is inflated only once per
        // fragment instance.
        rootView = cachedView;

        if (rootView == null) {

            // this is the first time the view will access the ui, so load the
            // ui components into the main layout


            rootView = inflater.inflate(R.layout.language, container, false);
            setV(rootView);
        } else {
            // A reused view may still belong to its old container, and Android refuses to add a
            // view that already has a parent, so it is detached first.
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null)
                vg.removeView(rootView);

        }

        return rootView;


    }
    @Override
    @SuppressWarnings("deprecation")
    @SuppressLint({"NewApi"})
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads store the host so hostContext is set whichever one the platform
        // calls.
        hostContext = context;
    }
    @Override
    @SuppressLint({"NewApi"})
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hostContext = activity;
    }

    @Override
    @SuppressWarnings("deprecation")

    public final void onDestroyView() {
        // Uses the cached view and empties its parent container when the fragment's view is torn
        // down.
        rootView = cachedView;
        super.onDestroyView();
        // this is to destroy the view
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }

    }
    @Override
    public final void refreshLayoutState() {
        super.refreshLayoutState();

    }
    /**
     * No action is needed when location updates stop.
     */
    @Override
    public final void onLocationStopped() {

    }

    }
