/*
 * Runs a ten-question quiz screen. Each question's text and its three options are read from string
 * arrays picked by the session "set", with "xxx" replaced by the session "friendname". Each option
 * tap adds that option's marks to totalMarks and moves on through nextQuestion. After the last
 * question, the total is stored as "marks" before the result screen opens. The methods share
 * questionNumber, totalMarks, rootView, context and progressBar, so onAttach, onCreateView and
 * onViewLoaded must run before showQuestion. The same screen also handles the rating prompt,
 * question sharing, reporting a translation and a back press that asks for confirmation first.
 */
package com.torvalin.lovetest;

import static app.common.UiConstants.ViewProperty.HIDDEN;
import static app.common.UiConstants.ViewProperty.VALUE;
import static app.common.UiConstants.ParamSource.RESPONSE;
import static app.common.UiConstants.ParamSource.SESSION;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.amplitude.api.Amplitude;
import com.teldavo.citapp.BaseFragment;
import com.teldavo.screennavigation.CITCoreActivity;

import app.greeting.QuestionRatingThanksTask;
import app.greeting.QuestionRatingThanksTaskAlt;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.melmenix.MelmeNixData;

/**
 * Fragment whose base-class callbacks deliver control taps, dialog answers, server responses and
 * lifecycle events to the quiz state below.
 */
public class Question extends BaseFragment {

    /**
     * One-based number of the current question; every array lookup uses questionNumber-1.
     * nextQuestion keeps it within 1..10, and onResume resets it to 1 when another quiz starts.
     */
    public int questionNumber = 1;
    /**
     * Running sum of the parsed marks for the chosen options; it is written to the session as
     * "marks" only after question 10 is answered.
     */
    public int totalMarks = 0;
    /**
     * Assigned in onViewLoaded; showQuestion calls setProgress on it, so it must be bound before
     * the first question is shown.
     */
    public ProgressBar progressBar;
    public View rootView;
    /**
     * Stored by either onAttach overload; getArrayId and showQuestion read resources through it.
     */
    public Context context;
    public LottieAnimationView animationView;
    /**
     * Recreated on every onResume with its volume set from the ringer mode; it is played only when
     * the session "ratingdummy" is "2".
     */
    public MediaPlayer clickSound;

    /**
     * Rebuilt by showQuestion for the question on screen and handed to the webview when
     * Translation is tapped.
     */
    public String translationUrl;
    
    public final String logTag = getClass().getName();
    
    @Override
    public final void onControlInit(int controlId, View view, ArrayList dynamicData) {
    	// Runs before any branch, so the session values read below see the merged data.
    	mergeDataList(dynamicData);
    	hideSoftKeyboard(view);
    	
    	switch (controlId) {
            
            case R.id.OPTIONS: {
            	// Option 1's marks come from "option1_marks_set<set>" at index questionNumber-1.
            	// An empty entry adds nothing, and a non-numeric one makes parseInt throw
            	// NumberFormatException. Example: set "2", question 3, entry "10" reads
            	// option1_marks_set2[2] and adds 10.
            	if(!TextUtils.isEmpty(getResources().getStringArray(getArrayId("option1_marks_set"))[questionNumber-1]))   {
                    totalMarks = totalMarks + Integer.parseInt(getResources().getStringArray(getArrayId("option1_marks_set"))[questionNumber-1]);
                    Log.d("Marks", String.valueOf(totalMarks));
                }



            	// The marks are added before the quiz advances, so the total stored after question
            	// 10 includes this answer. For the five listed categories (compared ignoring
            	// case), the tapped option is activated and the advance waits 750 ms in
            	// showAnswerFeedback; any other category advances at once.
            	if(getStringValue(SESSION,"category").equalsIgnoreCase("stupid") || getStringValue(SESSION,"category").equalsIgnoreCase("emoji") || getStringValue(SESSION,"category").equalsIgnoreCase("animalname") || getStringValue(SESSION,"category").equalsIgnoreCase("makeup") || getStringValue(SESSION,"category").equalsIgnoreCase("color"))
				{
                    rootView.findViewById(R.id.OPTIONS).setActivated(true);
                    showAnswerFeedback();
				}
				else
			    {
                    nextQuestion();
			    }

            	
            	
            	// The sound starts only after the advance has run or been scheduled.
            	if(getStringValue(SESSION,"ratingdummy").equalsIgnoreCase("2"))
            	{
            		clickSound.start();
            	}

            }
            break;
            
            // Same flow as OPTIONS, but reads the option2 marks array and activates OPTIONS2.
            case R.id.OPTIONS2: {

                if(!TextUtils.isEmpty(getResources().getStringArray(getArrayId("option2_marks_set"))[questionNumber-1]))   {
                    totalMarks = totalMarks + Integer.parseInt(getResources().getStringArray(getArrayId("option2_marks_set"))[questionNumber-1]);
                }


                if(getStringValue(SESSION,"category").equalsIgnoreCase("stupid") || getStringValue(SESSION,"category").equalsIgnoreCase("emoji") || getStringValue(SESSION,"category").equalsIgnoreCase("animalname") || getStringValue(SESSION,"category").equalsIgnoreCase("makeup") || getStringValue(SESSION,"category").equalsIgnoreCase("color"))
                {
                    rootView.findViewById(R.id.OPTIONS2).setActivated(true);
                    showAnswerFeedback();
                }
                else
                {
                    nextQuestion();
                }


                if(getStringValue(SESSION,"ratingdummy").equalsIgnoreCase("2"))
                {
                    clickSound.start();
                }

            }
            break;
            
            // Same flow as OPTIONS, but reads the option3 marks array and activates OPTIONS3.
            case R.id.OPTIONS3: {
                if(!TextUtils.isEmpty(getResources().getStringArray(getArrayId("option3_marks_set"))[questionNumber-1]))   {
                    totalMarks = totalMarks + Integer.parseInt(getResources().getStringArray(getArrayId("option3_marks_set"))[questionNumber-1]);
                }
                if(getStringValue(SESSION,"category").equalsIgnoreCase("stupid") || getStringValue(SESSION,"category").equalsIgnoreCase("emoji") || getStringValue(SESSION,"category").equalsIgnoreCase("animalname") || getStringValue(SESSION,"category").equalsIgnoreCase("makeup") || getStringValue(SESSION,"category").equalsIgnoreCase("color"))
                {
                    rootView.findViewById(R.id.OPTIONS3).setActivated(true);
                    showAnswerFeedback();
                }
                else
                {
                    nextQuestion();
                }
                if(getStringValue(SESSION,"ratingdummy").equalsIgnoreCase("2"))
                {
                    clickSound.start();
                }
            }
            break;
            
            case R.id.share_question: {
                JSONObject eventProperties = new JSONObject();

                try {

                    // The Question property is "<language>-<set>-<number>", e.g. "EN-1-4". If put
                    // throws, the exception is only printed and the event is still logged with
                    // whatever properties were set.
                    eventProperties.put("Language", getStringValue(SESSION,"language")).put("Case", getStringValue(SESSION,"ratingdummy")).put("Question", getStringValue(SESSION,"language")+"-"+getStringValue(SESSION,"set")+"-"+String.valueOf(questionNumber));
                } catch (JSONException exception) {

                    System.err.println("Invalid JSON");

                    exception.printStackTrace();

                }

                Amplitude.getInstance().logEvent("Question - Share Question", eventProperties);
                shareQuestion();
                
            }
            break;
            
            case R.id.Translation: {
                JSONObject eventProperties = new JSONObject();

                try {
                    eventProperties.put("Language", getStringValue(SESSION,"language"));
                } catch (JSONException exception) {

                    System.err.println("Invalid JSON");

                    exception.printStackTrace();

                }
                Amplitude.getInstance().logEvent("Question - Report Translation", eventProperties);
                // These three config values are set before the push, so the webview screen opens
                // with the translationUrl built for the question on screen.
                CITCoreActivity.setConfigValue(coreActivity, "webview", "translation", true);
                CITCoreActivity.setConfigValue(coreActivity, "language1", "0", true);
                CITCoreActivity.setConfigValue(coreActivity, "translation", translationUrl, true);
                navNextFragment("webview", coreActivity.getScreenId("webview"), "push", true, false);
                
            }
            break;
            
            // Clears the session "apprating", stores it as "1" with false as the last argument,
            // hides Feedback_2 and IMAGE_VIEW64, then opens a dialog keyed BUTTON3_2. The dialog's
            // answer comes back through onScreenAction under "BUTTON3_2".
            case R.id.BUTTON3_2: {
                removeSession("apprating");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", false);
                updateControlValue(R.id.Feedback_2, HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, HIDDEN, "1");
    			showMessageDialog(R.id.BUTTON3_2,"",context.getResources().getString(R.string.feedback),context.getResources().getString(R.string.Not_Now_Go));
                       
            }
            break;
            
            case R.id.BUTTON_2: {
                
                removeSession("apprating");
                // Unlike BUTTON3_2, this stores "apprating" with true, and it shows IMAGE_VIEW64
                // and RATING instead of hiding them.
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", true);
                updateControlValue(R.id.Feedback_2, HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, HIDDEN, "0");
                updateControlValue(R.id.RATING, HIDDEN, "0");
                getDataList();

				refreshControlById(R.id.BUTTON_2);
                
		          
		                // The no-argument Handler posts to the current thread's Looper, so
		                // QuestionRatingThanksTaskAlt runs there 750 ms later.
		                Handler handler = new Handler(); 
		                handler.postDelayed(new QuestionRatingThanksTaskAlt(this), 750); 	
		                
			
            }
            break;
            
            case R.id.Later: {
                
                // Hides the rating prompt and stores "apprating" as "1" without clearing the
                // session value first, unlike the other rating buttons.
                updateControlValue(R.id.RATING, HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, HIDDEN, "1");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", true);
                
            }
            break;
            
            // Clears and stores "apprating", hides the rating controls, then opens the app's store
            // listing in a browser.
            case R.id.GoToPlayStore: {
                removeSession("apprating");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", false);
                updateControlValue(R.id.RATING, HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, HIDDEN, "1");
                
                openBrowser("https://play.google.com/store/apps/details?id=com.torvalin.lovetest");
                
            }
            break;
            
            // Mirrors BUTTON3_2 for the Feedback control; its dialog answer is handled under
            // "BUTTON3" in onScreenAction.
            case R.id.BUTTON3: {
                removeSession("apprating");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", false);
                updateControlValue(R.id.Feedback, HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, HIDDEN, "1");
    			showMessageDialog(R.id.BUTTON3,"",context.getResources().getString(R.string.feedback),context.getResources().getString(R.string.Not_Now_Go));
            }
            break;
            
            // Mirrors BUTTON_2 for the Feedback control, but posts QuestionRatingThanksTask
            // instead of the Alt variant.
            case R.id.BUTTON: {
                removeSession("apprating");
                CITCoreActivity.setConfigValue(coreActivity, "apprating", "1", true);
                updateControlValue(R.id.Feedback, HIDDEN, "1");
                updateControlValue(R.id.IMAGE_VIEW64, HIDDEN, "0");
                updateControlValue(R.id.RATING, HIDDEN, "0");
                getDataList();

				refreshControlById(R.id.BUTTON);
                
		              
		                Handler handler = new Handler(); 
		                handler.postDelayed(new QuestionRatingThanksTask(this), 750); 	
		                
			
            }
            break;
            
            // BUTTON14 and BUTTON29 both just hide Sticker; onResume sets their labels.
            case R.id.BUTTON14: {
                updateControlValue(R.id.Sticker, HIDDEN, "1");
                
            }
            break;
            
            case R.id.BUTTON29: {
                updateControlValue(R.id.Sticker, HIDDEN, "1");
                
            }
            break;
            
            case R.id.share_question2: {
                JSONObject eventProperties = new JSONObject();

                try {

                    // Logs the same event name as share_question, with an extra Type property so
                    // the two share buttons can be told apart.
                    eventProperties.put("Language", getStringValue(SESSION,"language")).put("Case", getStringValue(SESSION,"ratingdummy")).put("Type","Whatsapp").put("Question", getStringValue(SESSION,"language")+"-"+getStringValue(SESSION,"set")+"-"+String.valueOf(questionNumber));
                } catch (JSONException exception) {

                    System.err.println("Invalid JSON");

                    exception.printStackTrace();

                }

                Amplitude.getInstance().logEvent("Question - Share Question", eventProperties);
                shareQuestion();

            }
            break;
            
            default:
                break;
        }
        
        
    }
    
    /**
     * Handles back in two steps keyed on the session "bankselectionexit". When it is "1", the flag
     * is reset to "0" and the screen leaves, to "home" for the five listed categories or to ""
     * otherwise. Otherwise an exit dialog is shown and the flag is set to "1", so a second back
     * press with the dialog unanswered leaves. Always returns true.
     */
    @Override
    public final boolean canGoBack()
    {
    	if(getStringValue(SESSION,"bankselectionexit").equalsIgnoreCase("1"))
    	{
    		
    		CITCoreActivity.setConfigValue(coreActivity, "bankselectionexit", "0", true);
    		
    		if(getStringValue(SESSION,"category").equalsIgnoreCase("stupid") || getStringValue(SESSION,"category").equalsIgnoreCase("emoji") || getStringValue(SESSION,"category").equalsIgnoreCase("animalname") || getStringValue(SESSION,"category").equalsIgnoreCase("makeup") || getStringValue(SESSION,"category").equalsIgnoreCase("color"))
		    	{
		    		navigateToScreenNoBundle("home");
                        
		    	}
		    	else
		    	{
		    		navigateToScreenNoBundle("");
		    	}
    	}
    	else
    	{
    				
    					// English has its own message and button strings (the _3 variants); every
    					// other language uses the default pair.
    					if(getStringValue(SESSION,"language").equalsIgnoreCase("EN"))
    					{
    						showMessageDialog(R.id.MAIN_VIEW_question,"",getResources().getString(R.string.exit_quiz_message_3),getResources().getString(R.string.yes_no3));
    					}
    					else

    						showMessageDialog(R.id.MAIN_VIEW_question,"",getResources().getString(R.string.exit_quiz_message) ,getResources().getString(R.string.yes_no));


    			
    			
    			// Set after the dialog is shown, so the next back press takes the leaving branch
    			// unless onScreenAction resets the flag first.
    			CITCoreActivity.setConfigValue(coreActivity, "bankselectionexit", "1", true);
    		
    		
    	}
		return true;
    }

    @Override
    public final void onViewLoaded(String controlKey, int viewId, ArrayList<Object> masterDataList) {
        super.onViewLoaded(controlKey, viewId, masterDataList);
        // Does nothing unless the loaded control is visible. For MAIN_VIEW_question it binds
        // progressBar, shows the translation controls only for FR, defaults "set" to "1", stores
        // "question_no" as "1" and shows the question at the current questionNumber.
        if (((View) findControl(controlKey).view).getVisibility() == View.VISIBLE) {
            mergeDataList(masterDataList);
            if (viewId == R.id.MAIN_VIEW_question) {
                progressBar = rootView.findViewById(R.id.progressBar2);
                // Only FR reveals IMAGE_VIEW18 and the Translation button, although showQuestion
                // builds translationUrl for every language.
                if (getStringValue(SESSION, "language").equalsIgnoreCase("FR")) {
                    updateControlValue(R.id.IMAGE_VIEW18, HIDDEN, "0");
                    updateControlValue(R.id.Translation, HIDDEN, "0");
                }
                // default to the first question set when none was chosen
                if (TextUtils.isEmpty(getStringValue(SESSION, "set"))) {
                    // Must run before showQuestion, because getArrayId appends this set value to
                    // every array name.
                    CITCoreActivity.setConfigValue(coreActivity, "set", "1", true);
                }
                CITCoreActivity.setConfigValue(coreActivity, "question_no", "1", true);
                showQuestion();
            }
        }
    }

    @Override
    public final void onScreenLoaded() {
        super.onScreenLoaded();
        // Logs the screen-load event with the "ratingdummy" Case. It then attaches
        // QuestionTapListener to QUESTIONVIEW, built with the hosting activity.
        JSONObject eventProperties = new JSONObject();

        try {
            eventProperties.put("Case", getStringValue(SESSION, "ratingdummy"));
        } catch (JSONException exception) {

            System.err.println("Invalid JSON");

            exception.printStackTrace();

        }
        Amplitude.getInstance().logEvent("Question - Screen Loaded", eventProperties);
        ((View) findControl("QUESTIONVIEW").view).setOnTouchListener(new QuestionTapListener(coreActivity));
    }
    
    /**
     * Connection and location events need no handling on this screen.
     */
    @Override
	public final void onConnectionRestored() {
	}

	@Override
	public final void onLocationStopped() {
	}

	@Override
	public final void onScreenAction(String sKey,
			ArrayList masterDataList) {
		// Dialog answers arrive here keyed by the id given to showMessageDialog. The pressed
		// button comes back as the string "selectedButtonIndex" in RESPONSE.
		mergeDataList(masterDataList);
    	switch (sKey) {
	
		case "MAIN_VIEW_question":
 
	    	// Button "0" of the exit dialog leaves for "home". Button "1" resets
	    	// "bankselectionexit" to "0", so the next back press asks again. Any other value
	    	// changes nothing.
	    	if(getStringValue(RESPONSE,"selectedButtonIndex").equalsIgnoreCase("0"))
			{
	    		String logTag="Question";
	    	
	    		if(getStringValue(SESSION,"newuser").equalsIgnoreCase("0") && getStringValue(SESSION,"ratingdummy").equalsIgnoreCase("5") && getStringValue(SESSION,"quiz_quit").equalsIgnoreCase("1") && getStringValue(SESSION,"quiz_quit_triggered").equalsIgnoreCase("3"))
	    		{
	    		}
	    		
	    		// Writes the three session values to the log before leaving.
	    		Log.d(logTag,getStringValue(SESSION,"newuser")+" "+getStringValue(SESSION,"quiz_quit")+" "+getStringValue(SESSION,"quiz_quit_triggered"));
	    		navigateToScreenNoBundle("home");

			}
			
			if(getStringValue(RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1"))
			{

				CITCoreActivity.setConfigValue(coreActivity, "bankselectionexit", "0", true);

			}
			
			break;
            
            case "BUTTON3_2":
                
                // Answer "1" opens the webview with "webview" set to "feedback"; any other answer
                // just hides IMAGE_VIEW64.
                if(getStringValue(RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1"))
                {
                    CITCoreActivity.setConfigValue(coreActivity, "webview", "feedback", true);
                    navNextFragment("webview", coreActivity.getScreenId("webview"), "push", true, false);
                    
                }
            	else
                {
                   updateControlValue(R.id.IMAGE_VIEW64, HIDDEN, "1");
                
                }
                    
                break;
            
            case "BUTTON3":
                
                // Only answer "1" acts; any other answer leaves the screen as it is.
                if(getStringValue(RESPONSE,"selectedButtonIndex").equalsIgnoreCase("1"))
                {
                    CITCoreActivity.setConfigValue(coreActivity, "webview", "feedback", true);
                    navNextFragment("webview", coreActivity.getScreenId("webview"), "push", true, false);
                    
                }
            	
                
                break;
		}
    	}

	
	public final void nextQuestion() {
    	// The limit of 10 matches the "/10" in showQuestion's label. Below it, the number goes up
    	// and the next question is shown. At 10, the total is stored as "marks", e.g. "70", and
    	// the result screen opens with a flip.
    	int maxQuestions = 10;
    	if(questionNumber < maxQuestions) {
    		questionNumber = questionNumber + 1;
				 showQuestion();
				 // Checked after the increment, so "quiz_quit" is first set when moving from
				 // question 4 to question 5.
				 if (questionNumber > 4) {
				     CITCoreActivity.setConfigValue(coreActivity, "quiz_quit", "1", true);
				 }
			
    		} else {
    			CITCoreActivity.setConfigValue(coreActivity, "marks", String.valueOf(totalMarks), true);
    			// When "ratingdummy" is "5", the marks are stored but nothing navigates from here.
    			if(!getStringValue(SESSION,"ratingdummy").equalsIgnoreCase("5"))
    				navNextFragment("result", coreActivity.getScreenId("result"), "flip", true, true);
    		}
    }
	
	public final void showAnswerFeedback() {
	    // All three options are disabled so no second answer can be tapped during the 750 ms
	    // pause.
	    rootView.findViewById(R.id.OPTIONS).setEnabled(false);
        rootView.findViewById(R.id.OPTIONS2).setEnabled(false);
        rootView.findViewById(R.id.OPTIONS3).setEnabled(false);
        // highlight the option worth 10 marks
        try {
            // Any option whose marks entry is exactly 10 is selected. All three checks share one
            // try, so if option 1's entry fails to parse (e.g. it is empty), options 2 and 3 are
            // not checked for this question.
            if (Integer.parseInt(getResources().getStringArray(getArrayId("option1_marks_set"))[questionNumber - 1]) == 10) {
                rootView.findViewById(R.id.OPTIONS).setSelected(true);
            }
            if (Integer.parseInt(getResources().getStringArray(getArrayId("option2_marks_set"))[questionNumber - 1]) == 10) {
                rootView.findViewById(R.id.OPTIONS2).setSelected(true);
            }
            if (Integer.parseInt(getResources().getStringArray(getArrayId("option3_marks_set"))[questionNumber - 1]) == 10) {
                rootView.findViewById(R.id.OPTIONS3).setSelected(true);
            }

        }
        catch (Exception e) {
	        e.printStackTrace();
        }

        Handler handler = new Handler();
        // After 750 ms, clears the selected and activated states, re-enables the options and
        // advances. The reset has to come first because nextQuestion reuses the same three views.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rootView.findViewById(R.id.OPTIONS).setSelected(false);
                rootView.findViewById(R.id.OPTIONS2).setSelected(false);
                rootView.findViewById(R.id.OPTIONS3).setSelected(false);
                rootView.findViewById(R.id.OPTIONS).setActivated(false);
                rootView.findViewById(R.id.OPTIONS2).setActivated(false);
                rootView.findViewById(R.id.OPTIONS3).setActivated(false);
                rootView.findViewById(R.id.OPTIONS).setEnabled(true);
                rootView.findViewById(R.id.OPTIONS2).setEnabled(true);
                rootView.findViewById(R.id.OPTIONS3).setEnabled(true);
                nextQuestion();

                }

        },750);




    }
    
    public final void showQuestion() {
        // Each text comes from "<name><set>" at index questionNumber-1, with "xxx" replaced by
        // "friendname". Example: set "2", question 3 reads question_set2[2].
        updateControlValue(R.id.QUESTIONTITLE, VALUE, context.getResources().getStringArray(getArrayId("question_set"))[questionNumber-1].replace("xxx",getStringValue(SESSION,"friendname")));
        updateControlValue(R.id.OPTIONS, VALUE, context.getResources().getStringArray(getArrayId("option1_set"))[questionNumber-1].replace("xxx",getStringValue(SESSION,"friendname")));
        updateControlValue(R.id.OPTIONS2, VALUE, context.getResources().getStringArray(getArrayId("option2_set"))[questionNumber-1].replace("xxx",getStringValue(SESSION,"friendname")));
        updateControlValue(R.id.OPTIONS3, VALUE, context.getResources().getStringArray(getArrayId("option3_set"))[questionNumber-1].replace("xxx",getStringValue(SESSION,"friendname")));
        updateControlValue(R.id.QUESTIONVIEW, HIDDEN, "0");
        // Only color, makeup and animalname show an image; its value is
        // "<category>_set<set>_<number>", e.g. "color_set1_4". Every other category hides
        // IMAGE_VIEW2.
        if(getStringValue(SESSION,"category").equalsIgnoreCase("color") || getStringValue(SESSION,"category").equalsIgnoreCase("makeup") || getStringValue(SESSION,"category").equalsIgnoreCase("animalname"))
        {
        	updateControlValue(R.id.IMAGE_VIEW2, VALUE, getStringValue(SESSION,"category")+"_set" + getStringValue(SESSION,"set") + "_" + questionNumber);
            updateControlValue(R.id.IMAGE_VIEW2, HIDDEN, "0");
        }
        else
        	updateControlValue(R.id.IMAGE_VIEW2, HIDDEN, "1");
        // The label reads "<question string> n/10", and the bar's progress equals the question
        // number.
        updateControlValue(R.id.LABEL, VALUE, context.getResources().getString(R.string.question)+" "+ String.valueOf(questionNumber)+"/"+"10");
        progressBar.setProgress(questionNumber);
        
        
        
        // The replace covers only the bracketed part: the question and its option1..option3
        // parameters get the friend's name. The id (e.g. "FR-1-3") and the q, o1, o2 and o3 copies
        // appended after the bracket keep the raw "xxx".
        String appended = (context.getResources().getStringArray(getArrayId("question_set"))[questionNumber-1]+"&option1="+context.getResources().getStringArray(getArrayId("option1_set"))[questionNumber-1]+"&option2="+context.getResources().getStringArray(getArrayId("option2_set"))[questionNumber-1]+"&option3="+context.getResources().getStringArray(getArrayId("option3_set"))[questionNumber-1]).replace("xxx",getStringValue(SESSION,"friendname")) + "&id="+getStringValue(SESSION,"language")+"-"+getStringValue(SESSION,"set")+"-"+String.valueOf(questionNumber)+"&q="+context.getResources().getStringArray(getArrayId("question_set"))[questionNumber-1]+"&o1="+context.getResources().getStringArray(getArrayId("option1_set"))[questionNumber-1]+"&o2="+context.getResources().getStringArray(getArrayId("option2_set"))[questionNumber-1]+"&o3="+context.getResources().getStringArray(getArrayId("option3_set"))[questionNumber-1];
        Log.e(logTag,"Append-"+appended);
        // The language code picks the matching per-language translation page; any code not listed
        // uses the general page.
        if(getStringValue(SESSION,"language").equalsIgnoreCase("FR") )
        {
            
            translationUrl = "https://translations.example/bff-translation-french/?question="+appended;
        }
        else if(getStringValue(SESSION,"language").equalsIgnoreCase("PL") )
    {
        translationUrl = "https://translations.example/bff-translation-polish/?question="+appended;
    }
        else if(getStringValue(SESSION,"language").equalsIgnoreCase("RU") )
        {
            translationUrl = "https://translations.example/bff-translation-russian/?question="+appended;
        }
        else if(getStringValue(SESSION,"language").equalsIgnoreCase("ES") )
    {
        translationUrl = "https://translations.example/bff-translation-spanish/?question="+appended;
    }
        else if(getStringValue(SESSION,"language").equalsIgnoreCase("PT") )
    {
        translationUrl = "https://translations.example/bff-translation-portuguese/?question="+appended;
    }
        else if(getStringValue(SESSION, "language").equalsIgnoreCase("ID") )
    {
        translationUrl = "https://translations.example/bff-translation-indonesian/?question="+appended;
    }
        else if(getStringValue(SESSION, "language").equalsIgnoreCase("RO") )
    {
        translationUrl = "https://translations.example/bff-translation-romanian/?question="+appended;
    }
        else if(getStringValue(SESSION, "language").equalsIgnoreCase("IT") )
    {
        translationUrl = "https://translations.example/bff-translation-italian/?question="+appended;
    }
        else if(getStringValue(SESSION,"language").equalsIgnoreCase("MS") )
    {
        translationUrl = "https://translations.example/bff-translation-malay/?question="+appended;
    }
        else if(getStringValue(SESSION, "language").equalsIgnoreCase("TL") )
    {
        translationUrl = "https://translations.example/bff-translation-filipino/?question="+appended;
    }
        else if(getStringValue(SESSION, "language").equalsIgnoreCase("TR") )
    {
        translationUrl = "https://translations.example/bff-translation-turkish/?question="+appended;
    }
        else if(getStringValue(SESSION, "language").equalsIgnoreCase("EL") )
    {
        translationUrl = "https://translations.example/bff-translation-greek/?question="+appended;
    }



        else if(getStringValue(SESSION, "language").equalsIgnoreCase("VI") )
        {
            translationUrl = "https://translations.example/bff-translation-vietnamese/?question="+appended;
        }

        else if(getStringValue(SESSION, "language").equalsIgnoreCase("HU") )
        {
            translationUrl = "https://translations.example/bff-translation-hungarian/?question="+appended;
        }
        else if(getStringValue(SESSION, "language").equalsIgnoreCase("SR") )
        {
            translationUrl = "https://translations.example/bff-translation-serbian/?question="+appended;
        }
        else if(getStringValue(SESSION, "language").equalsIgnoreCase("BG") )
        {
            translationUrl = "https://translations.example/bff-translation-bulgarian/?question="+appended;
        }
        else if(getStringValue(SESSION, "language").equalsIgnoreCase("DE") )
        {
            translationUrl = "https://translations.example/bff-translation-german/?question="+appended;
        }
        else
        {
            
            translationUrl = "https://translations.example/bff-translation/?question="+appended;
        }
        
        
    }

    // resolves the array resource "<name><current set>"
    public final int getArrayId(String name) {
        // For example, "option2_set" with set "3" looks up the array option2_set3. getIdentifier
        // returns 0 when no such array exists, and getStringArray(0) then throws
        // Resources.NotFoundException.
        return context.getResources().getIdentifier(name + getStringValue(SESSION, "set"), "array", context.getPackageName());
    }

    public final void shareQuestion() {
    	// Builds the shared text: the intro string, the question, the numbered options 1) to 3)
    	// with "xxx" replaced, and the closing string.
    	String nametoShare = getResources().getString(R.string.share_question_text)+"\n\n"
        		+getResources().getStringArray(getArrayId("question_set"))[questionNumber-1].replace("xxx",getStringValue(SESSION,"friendname"))+"\ud83e\udd14"
        				+"\n\n"
        				+ "1) "+getResources().getStringArray(getArrayId("option1_set"))[questionNumber-1].replace("xxx",getStringValue(SESSION,"friendname"))+"\n" +
        				"2) "+getResources().getStringArray(getArrayId("option2_set"))[questionNumber-1].replace("xxx",getStringValue(SESSION,"friendname"))+"\n" +
                		"3) "+getResources().getStringArray(getArrayId("option3_set"))[questionNumber-1].replace("xxx",getStringValue(SESSION,"friendname"))
                		+"\n\n"
                		+getResources().getString(R.string.share_question_text_2)
                		
                		+"\n\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47\ud83d\udc47" +
                		"\n\n";

    	Intent sendIntent = new Intent();
    	sendIntent.setAction(Intent.ACTION_SEND);
    	// The shared text ends with the store link, which carries the session language as hl and a
    	// referrer parameter.
    	sendIntent.putExtra(Intent.EXTRA_TEXT, nametoShare+"https://play.google.com/store/apps/details?id=com.torvalin.lovetest&hl="+getStringValue(SESSION,"language")+"&referrer=utm_source%3DQ");
    	sendIntent.setType("text/plain");
    	// Request code 0 and the same receiver Intent are used on every share. From API level S a
    	// mutability flag is required, so FLAG_IMMUTABLE is used there and FLAG_UPDATE_CURRENT
    	// below it.
    	int requestCode = 0;
    	PendingIntent pendingIntent;

    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getBroadcast(context, requestCode,new Intent(context, MyBroadcastReceiverQuestion.class), PendingIntent.FLAG_IMMUTABLE );
		} else {
			pendingIntent = PendingIntent.getBroadcast(context, requestCode,new Intent(context, MyBroadcastReceiverQuestion.class), PendingIntent.FLAG_UPDATE_CURRENT);
		}


    	// the chosen share target is reported to MyBroadcastReceiverQuestion
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1){
        // The IntentSender form of createChooser exists from LOLLIPOP_MR1; older devices get a
        // chooser that reports nothing.
        startActivity(Intent.createChooser(sendIntent, null,pendingIntent.getIntentSender()));
    	}
    	else
        startActivity(Intent.createChooser(sendIntent, null));
    }


        @Override
    	public final void onAttach(Context context) {
    		// onAttach() is called when the fragment is attached to its activity
    		super.onAttach(context);
    		// Either overload stores the context, so getArrayId works once the fragment is
    		// attached.
    		this.context = context;
    		}
    	
        @Override
        public final void onAttach(Activity activity) {
    		// onAttach() is called when the fragment is attached to its activity
    		super.onAttach(activity);
    		// The Activity overload keeps the same context setup when only the older callback is
    		// invoked.
    		this.context = activity;
    		}
        
    	@Override
    	public final boolean shouldInterceptBack(String currentfragmentId){
    		// decides if the overridden onBackPressed() lets this fragment control the back button or not
    		if ("MAIN_VIEW_question".equalsIgnoreCase(currentfragmentId)) 
    				return true;	
    		else 
    			return false;
    		}
    	
    	
    	@Override
    	public final android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    		super.onCreateView(inflater, container, savedInstanceState);
    		// Reuses cachedView when one exists. The view is first removed from its old parent,
    		// because Android throws IllegalStateException when a view that still has a parent is
    		// added again. Otherwise the layout is inflated and passed to setV.
    		rootView = cachedView;
    		if (rootView != null) {
    		// we are viewing the same screen as before
    		ViewGroup parent = (ViewGroup) rootView.getParent();
    		
    		if (parent != null)
    			parent.removeView(rootView);
    		} else {
    			rootView = inflater.inflate(R.layout.question, container, false);
    			setV(rootView);
    		}
    		return rootView;
    	}
    	
    	@Override
    	public final void onResume() {
    		super.onResume();

			// The previous player is released before a new one is created, so each resume holds
			// only one.
			if (clickSound != null) {
				clickSound.release();
			}
			clickSound = MediaPlayer.create(context, R.raw.button_click);
			AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

			// Normal ringer mode plays at full volume; silent and vibrate modes mute the click
			// sound.
			switch( audio.getRingerMode() ){
				case AudioManager.RINGER_MODE_NORMAL:
					clickSound.setVolume(1, 1);
					break;
				case AudioManager.RINGER_MODE_SILENT:
					clickSound.setVolume(0, 0);
					break;
				case AudioManager.RINGER_MODE_VIBRATE:
					clickSound.setVolume(0, 0);
					break;
			}

			// The Sticker buttons get their labels here on every resume.
			updateControlValue(R.id.BUTTON14,VALUE,getResources().getString(R.string.boring));
			updateControlValue(R.id.BUTTON29,VALUE,getResources().getString(R.string.fun));


    		// When "another_quiz" is "1", the flag is cleared and the question number and marks
    		// are reset. Question 1 is then shown, so a repeat quiz starts from 1 with 0 marks.
    		if((getStringValue(SESSION,"another_quiz")).equalsIgnoreCase("1"))
			{
				CITCoreActivity.setConfigValue(coreActivity, "another_quiz","0",true);
				
				CITCoreActivity.setConfigValue(coreActivity, "question_no", "1", true);
				questionNumber = 1;
				totalMarks = 0;
				 showQuestion();
			}
    	}
    	
    	@Override
    	public final void refreshLayoutState() {
    		super.refreshLayoutState();

            
        }

    	@Override
    	public final void onDestroyView() {
    		// Reads cachedView before calling super. If that view still has a parent, every child
    		// of that parent is removed.
    		rootView = cachedView;
            
    				
    		super.onDestroyView();
    		
    		if (rootView != null) {
    			ViewGroup parent = (ViewGroup) rootView.getParent();
    			
    			if (parent != null)
    				parent.removeAllViews();
    		}
    	}
    	
    	@Override
    	public final void onResponseReceived(MelmeNixData controlData, String response, ArrayList masterDataList) {
        // keyName holds the response name only while the switch runs and is set back to null
        // afterwards. A "QUESTION" response takes no action here.
        pendingRequest = null;
    		mergeDataList(masterDataList);
    		controlData.keyName = response;
    		switch (response) {
    	

    		case "QUESTION": 
    				
    			break;
    		}
    		
    		controlData.keyName = null;

    	}
}
