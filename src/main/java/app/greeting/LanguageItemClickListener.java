/*
 * Handles a tap on a language row: it may ask for notification permission, stores the language
 * code at the tapped position, applies it to the activity and then pushes the "cit_side_panel"
 * screen.
 */
package app.greeting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.teldavo.screennavigation.CITCoreActivity;
import com.teldavo.screennavigation.CITCoreFragment;
import com.torvalin.lovetest.Language;


import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public final class LanguageItemClickListener implements AdapterView.OnItemClickListener
{
  public final Language language;
  
  public LanguageItemClickListener(Language language)
  {
    this.language = language;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && (ContextCompat.checkSelfPermission(language.hostContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)) {
      // The request is only started, not awaited, so the language change below goes ahead whether
      // or not it is granted. Request code 101 identifies it in the permission result callback.
      language.requestPermissions(new String[] { Manifest.permission.POST_NOTIFICATIONS }, 101);
    }
    // The session "language" entry is cleared before the new code is saved to config.
    language.removeSession("language");
    // l_code and Phrase are read by row position, so both lists must follow the same order as the
    // list's rows.
    CITCoreActivity.setConfigValue(language.activity, "language", language.l_code.get(position), false);
    
    language.activity.changeLanguage(language.l_code.get(position));
    
    JSONObject properties = new JSONObject();
    try
    {
      properties.put("Language", language.Phrase.get(position)).put("Mode", "Manual Selection");
    }
    catch (JSONException e)
    {
      System.err.println("Invalid JSON");
      e.printStackTrace();
    }
    language.navigateToScreenNoBundle("cit_side_panel", new CITCoreFragment(), "push", true, true);
  }
}
