/*
 * Chooses the screen after the splash from the session "language" value. With a language stored,
 * it records the user in Amplitude as returning, logs a "Splash - Screen Loaded" event, pushes
 * "cit_side_panel" and sets "newuser" and "bankselectionad2" to "0". With none, it pushes
 * "welcome" and sets "newuser" to "1". Any exception escaping a branch is printed by the outer
 * catch, and the rest of that branch is skipped.
 */
package app.greeting;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.torvalin.lovetest.Splash1;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.UiConstants;

public final class SplashNavigator implements Runnable
{
  public final Splash1 splash;
  
  public SplashNavigator(Splash1 splash)
  {
    this.splash = splash;
  }
  
  @Override
  public final void run()
  {
    UiConstants.ParamSource source = UiConstants.ParamSource.SESSION;
    try
    {
      // A stored language means a returning user
      if (!TextUtils.isEmpty(splash.getStringValue(source, "language"))) {
        try
        {
          // A null context makes requireNonNull throw, which is not a NameNotFoundException, so it
          // reaches the outer catch and the navigation below is skipped.
          String version = String.valueOf(Objects.requireNonNull(splash.getContext()).getPackageManager().getPackageInfo(splash.getContext().getPackageName(), 0).versionCode);
          
          // add increments the SessionNumber user property by 1, while setOnce stores Case only if
          // the user has no value for it yet.
          Identify identify = new Identify().set("UserType", "Returning").add("SessionNumber", 1).set("AppLanguage", splash.getStringValue(source, "language")).setOnce("Case", splash.getStringValue(source, "ratingdummy"));
          
          Amplitude.getInstance().identify(identify);
          
          JSONObject properties = new JSONObject();
          try
          {
            properties.put("Type", "Returning").put("ForceDarkMode", splash.darkMode).put("Version", version).put("Amplitude", splash.getStringValue(source, "amplitude"));
          }
          catch (JSONException e)
          {
            System.err.println("Invalid JSON");
            e.printStackTrace();
          }
          Amplitude.getInstance().logEvent("Splash - Screen Loaded", properties);
        }
        catch (PackageManager.NameNotFoundException e)
        {
          e.printStackTrace();
        }
        // Reached even when the version lookup fails, because that exception is caught just above.
        splash.navigateToScreenNoBundle("cit_side_panel", new CITCoreFragment(), "push", false, false);
        
        CITCoreActivity.setConfigValue(splash.activity, "newuser", "0", true);
        CITCoreActivity.setConfigValue(splash.activity, "bankselectionad2", "0", true);
      }
      if (TextUtils.isEmpty(splash.getStringValue(source, "language"))) {
        try
        {
          String version = String.valueOf(Objects.requireNonNull(splash.getContext()).getPackageManager().getPackageInfo(splash.getContext().getPackageName(), 0).versionCode);
        }
        catch (PackageManager.NameNotFoundException e)
        {
          e.printStackTrace();
        }
        // New users get the welcome screen instead of the side panel.
        splash.navigateToScreenNoBundle("welcome", splash.activity.createFragment("welcome"), "push", false, false);
        
        CITCoreActivity.setConfigValue(splash.activity, "newuser", "1", true);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
