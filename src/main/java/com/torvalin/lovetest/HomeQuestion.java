/*
 * A fragment screen that collects the user's name and a friend's name, then starts a quiz,
 * compatibility or friendship flow depending on the session's "quiz_type". onAttach stores
 * hostContext and onCreateView sets rootView; the handlers that run later read string resources
 * through hostContext and look up fields through rootView. onScreenLoad sets the title, image and
 * button text, and wires touch listeners on the name fields and on several image controls.
 * Pressing BUTTON5 stores both names, shows an error on each empty field and posts a delayed
 * navigation task. onScreenAction handles the button index returned by the exit, feedback and
 * rating prompts.
 */
package com.torvalin.lovetest;

import app.common.UiConstants;
import app.common.UiConstants.ParamSource;
import app.common.UiConstants.ViewProperty;
import app.greeting.QuestionNavigationTask;
import app.greeting.QuizResultTask;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amplitude.api.Amplitude;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.screennavigation.CITCoreActivity;
import com.google.android.material.textfield.TextInputLayout;

import com.teldavo.gesture.CITGesture;

import java.util.ArrayList;

/**
 * Screen controls are addressed by resource id through the BaseFragment helpers, or by name
 * through getControlByName, whose data field holds the View.
 */
public class HomeQuestion extends BaseFragment{
    /**
     * Set in both onAttach overloads and used to resolve string resources for errors and labels.
     */
    public Context hostContext;

    /**
     * The inflated layout, reused from cachedView when one already exists.
     */
    public View rootView;

    /**
     * Set to 1 on the first touch of the name field; nothing in this class resets it to 0.
     */
    public int yourNameTouched =0;
    public int friendNameTouched =0;

    @Override
    public final boolean shouldInterceptBack(String formControlResourceName) {
        // The match ignores case, so only the home view's resource name is intercepted and every
        // other name returns false.
        if("MAIN_VIEW_home".equalsIgnoreCase(formControlResourceName))
            return true;
        return false;
    }
    @Override
    public final boolean canGoBack(){
        // Always handled here: it navigates back with an empty argument and reports the back press
        // as consumed.
        navigateBack("");
        return true;
    }
    @Override
    public final void onControlInit(int id, View v, ArrayList responseData) {
        // Response data is merged before any getStringValue call, so the reads below see the
        // latest values.
        mergeDataList(responseData);
        hideSoftKeyboard(v);
        switch (id) {

            case R.id.BUTTON5:
                TextInputLayout YourName = rootView.findViewById(R.id.outlinedTextField);
                Editable youredit = YourName.getEditText().getText();
                // The old session entry is cleared before the current field text is written, so an
                // emptied field does not keep a previous name.
                removeSession("yourname");
                CITCoreActivity.setConfigValue(activity,"yourname",youredit.toString(),false);

                TextInputLayout FriendName = rootView.findViewById(R.id.outlinedTextField1);
                Editable friendedit = FriendName.getEditText().getText();
                removeSession("friendname");
                CITCoreActivity.setConfigValue(activity,"friendname",friendedit.toString(),false);


                // Both names are read back through the session source right after being stored.
                // Each empty name shows an error on its own field, and both checks run, so both
                // errors can appear at once.
                if (TextUtils.isEmpty(getStringValue(ParamSource.SESSION,"yourname"))) {

                    YourName.setError(hostContext.getResources().getString(R.string.enter_your_name));
                }
                if (TextUtils.isEmpty(getStringValue(ParamSource.SESSION,"friendname"))) {

                    FriendName.setError(hostContext.getResources().getString(R.string.enter_friend_name));
                }

                // If both names are present, the result task runs after 250 ms. Otherwise the
                // question flow starts only when the user's name is set and the category is one of
                // nine listed values. For example, yourname "Ana", an empty friendname and
                // category "emoji" show the friend-name error and still post
                // QuestionNavigationTask.
                if(!TextUtils.isEmpty(getStringValue(ParamSource.SESSION,"yourname"))&&!TextUtils.isEmpty(getStringValue(ParamSource.SESSION,"friendname"))){

                    new Handler().postDelayed(new QuizResultTask(this), 250);

                } else if(!TextUtils.isEmpty(getStringValue(ParamSource.SESSION,"yourname")) &&(getStringValue(ParamSource.SESSION,"category").equalsIgnoreCase("stupid")||getStringValue(ParamSource.SESSION,"category").equalsIgnoreCase("weird")||getStringValue(ParamSource.SESSION,"category").equalsIgnoreCase("student")||getStringValue(ParamSource.SESSION,"category").equalsIgnoreCase("annoying")||getStringValue(ParamSource.SESSION,"category").equalsIgnoreCase("emojiphrase")||getStringValue(ParamSource.SESSION,"category").equalsIgnoreCase("bored")||getStringValue(ParamSource.SESSION,"category").equalsIgnoreCase("gross")||getStringValue(ParamSource.SESSION,"category").equalsIgnoreCase("chocolate")||getStringValue(ParamSource.SESSION,"category").equalsIgnoreCase("emoji"))){

                    new Handler().postDelayed(new QuestionNavigationTask(this), 250);
                }



            break;

        }
    }
   @Override
    public final void refreshControl(String controlName,int id, ArrayList<Object> responseData){
        super.refreshControl(controlName,id, responseData);
        // Refreshes are skipped while the named control's view is not visible.
        if (((View) getControlByName(controlName).data).getVisibility() == View.VISIBLE) {
            mergeDataList(responseData);
            switch (id) {
                case R.id.MAIN_VIEW_home:
                    // Only non-empty session names are copied into the fields, so an empty value
                    // leaves any typed text in place.
                    if(!TextUtils.isEmpty(getStringValue(ParamSource.SESSION,"yourname"))){


                        ((EditText)rootView.findViewById(R.id.YourName)).setText(getStringValue(ParamSource.SESSION,"yourname"), TextView.BufferType.EDITABLE);
                    }
                    if(!TextUtils.isEmpty(getStringValue(ParamSource.SESSION,"friendname"))){


                        ((EditText)rootView.findViewById(R.id.FriendName)).setText(getStringValue(ParamSource.SESSION,"friendname"), TextView.BufferType.EDITABLE);
                    }

                    break;

            }
        }
    }
    @Override
    public final void onScreenLoad() {

        super.onScreenLoad();
        Log.d("Locale", String.valueOf(getResources().getConfiguration().locale));
        // The locale string's first two characters are compared with the session language,
        // ignoring case. For example, "en_US" gives "en", and a session language of "fr" sets
        // language_changed to "Yes".
        if(!getStringValue(ParamSource.SESSION,"language").equalsIgnoreCase(String.valueOf(getResources().getConfiguration().locale).substring(0, 2))){

            CITCoreActivity.setConfigValue(activity, "language_changed", "Yes", true);


        }

        // The three checks are independent and ignore case. A quiz_type matching none of them
        // leaves the layout's default title, image and button text.
        if(getStringValue(ParamSource.SESSION,"quiz_type").equalsIgnoreCase("Quiz")){
            updateControlValue(R.id.LABEL23, UiConstants.ViewProperty.VALUE,hostContext.getResources().getString(R.string.love_quiz));
            updateControlValue(R.id.IMAGE_VIEW37, UiConstants.ViewProperty.VALUE,"quiz");
            updateControlValue(R.id.BUTTON5, UiConstants.ViewProperty.VALUE,hostContext.getResources().getString(R.string.start_love_quiz));


        }
        if(getStringValue(ParamSource.SESSION,"quiz_type").equalsIgnoreCase("Compatibility")){
            updateControlValue(R.id.LABEL23, UiConstants.ViewProperty.VALUE,hostContext.getResources().getString(R.string.compatibility_meter));
            updateControlValue(R.id.IMAGE_VIEW37, UiConstants.ViewProperty.VALUE,"compatibilty_btn");
            updateControlValue(R.id.BUTTON5, UiConstants.ViewProperty.VALUE,hostContext.getResources().getString(R.string.get_score));
        }
        if(getStringValue(ParamSource.SESSION,"quiz_type").equalsIgnoreCase("Friendship")){
            updateControlValue(R.id.LABEL23, UiConstants.ViewProperty.VALUE,hostContext.getResources().getString(R.string.friendship_test));
            updateControlValue(R.id.IMAGE_VIEW37, UiConstants.ViewProperty.VALUE,"friendship_btn");
            updateControlValue(R.id.BUTTON5, UiConstants.ViewProperty.VALUE,hostContext.getResources().getString(R.string.get_score));
        }
        // The listener returns false, so the EditText still handles the touch as usual, placing
        // the cursor and opening the keyboard, after focus is requested.
        rootView.findViewById(R.id.YourName).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionevent) {
               HomeQuestion.this.rootView.findViewById(R.id.YourName).requestFocus();
               TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());

                if (yourNameTouched == 0) {
                   yourNameTouched = 1;
               }
               return false;
            }
        });
        rootView.findViewById(R.id.FriendName).setOnTouchListener(new View.OnTouchListener() {
           @Override
           public boolean onTouch(View v, MotionEvent event) {
               HomeQuestion.this.rootView.findViewById(R.id.FriendName).requestFocus();
               TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());

               if (friendNameTouched == 0) {
                   friendNameTouched = 1;
               }
               return false;
           }
        });

        ((View) getControlByName("IMAGE_VIEW2").data).setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View v) {
                navigateBack("");
            }
        });
        ((View) getControlByName("IMAGE_VIEW98").data).setOnTouchListener(new HomeQuestionEmptyTapListener(activity));
        ((View) getControlByName("IMAGE_VIEW62").data).setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View v) {

                // The store link's hl parameter is the session language, so the shared page opens
                // in the app's current language. The share is also logged as an analytics event.
                showDialog(R.id.IMAGE_VIEW62, getResources().getString(R.string.share_app_2)+"\n\n", "https://play.google.com/store/apps/details?id=com.torvalin.lovetest&referrer=utm_source%3Dhome&hl=" + getStringValue(ParamSource.SESSION, "language"));
                Amplitude.getInstance().logEvent("Home - Share App");


            }
        });
        ((View) getControlByName("IMAGE_VIEW97").data).setOnTouchListener(new CITGesture(activity) {
            @Override
            public void singleFingerTap(View v) {
                // Tapping IMAGE_VIEW97 hides six controls, the ad container among them, and resets
                // bankselectionexit to "0".
                updateControlValue(R.id.IMAGE_VIEW97, ViewProperty.HIDDEN,"1");
                updateControlValue(R.id.IMAGE_VIEW100, ViewProperty.HIDDEN,"1");
                updateControlValue(R.id.LABEL61, ViewProperty.HIDDEN,"1");
                updateControlValue(R.id.native_ad_container, ViewProperty.HIDDEN,"1");
                updateControlValue(R.id.BUTTON23, ViewProperty.HIDDEN,"1");
                updateControlValue(R.id.IMAGE_VIEW98, ViewProperty.HIDDEN,"1");
                CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);

                }
        });




    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Used on platform versions that call the Context overload; the Activity overload below
        // sets the same field.
        hostContext = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Reusing the cached view keeps entered text and control state when the fragment's view is
        // recreated.
        rootView = cachedView;

        if (rootView == null) {

            // this is the first time the view will access the ui, so load the
            // ui components into the main layout


            rootView = inflater.inflate(R.layout.home_question, container, false);
            // setV is called only for a newly inflated view, never for a reused one.
            setV(rootView);
        } else {
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned, or adding it again would throw
            // IllegalStateException.
            ViewGroup vg = (ViewGroup) rootView.getParent();
            if (vg != null)
                vg.removeView(rootView);

        }

        return rootView;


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
        // The view is taken from the cache again, because rootView may not match it at this point.
        rootView = cachedView;
        super.onDestroyView();
        // this is to destroy the view
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                // Every child of the cached view's parent is removed, not only this view.
                parentViewGroup.removeAllViews();
            }
        }
    }
    @Override
    public final void onScreenAction(String resourceName,
                                  ArrayList responseData) {
        String Response;
        mergeDataList(responseData);
        switch (resourceName) {
            // On the home prompt, index "1" resets bankselectionexit and calls finishAffinity,
            // which closes this activity and the activities below it with the same affinity. Index
            // "0" only resets the flag. Any other index does nothing.
            case "MAIN_VIEW_home":
                Response = getStringValue(ParamSource.RESPONSE, "selectedButtonIndex");

                if(Response.equalsIgnoreCase("1")){
                    CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);

                    getActivity().finishAffinity();
                }
                if(Response.equalsIgnoreCase("0")){
                    CITCoreActivity.setConfigValue(activity, "bankselectionexit", "0", true);
                }

                break;

            case "BUTTON3":
                Response = getStringValue(ParamSource.RESPONSE, "selectedButtonIndex");
                if(Response.equalsIgnoreCase("1")){
                    // The webview config is set to "feedback" before the webview screen is pushed,
                    // so that screen can read which page to show.
                    CITCoreActivity.setConfigValue(activity,"webview","feedback",true);
                    navigateToScreenNoBundle("webview",activity.createFragment("webview"), "push", true, false);
                }
                break;
            case "BUTTON3_2":
                Response = getStringValue(ParamSource.RESPONSE, "selectedButtonIndex");
                if(Response.equalsIgnoreCase("1")){

                    CITCoreActivity.setConfigValue(activity,"webview","feedback",true);
                    navigateToScreenNoBundle("webview",activity.createFragment("webview"), "push", true, false);

                }else{
                    // Any index other than "1" hides IMAGE_VIEW64, closing the prompt.
                    updateControlValue(R.id.IMAGE_VIEW64, ViewProperty.HIDDEN,"1");
                }
                break;

        }
    }
    /**
     * No work is done when the connection comes back.
     */
    @Override
    public final void onConnectionRestored() {

    }
    @Override
    public final void refreshLayoutState() {
        // Only delegates to BaseFragment; this screen adds no layout-state handling.
        super.refreshLayoutState();

    }
    /**
     * No work is done when location updates stop.
     */
    @Override
    public final void onLocationStopped() {

    }

}
