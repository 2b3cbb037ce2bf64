/*
 * Copies a row's nickname to the system clipboard when it is tapped, logs a "Greeting - Copy"
 * analytics event and shows a toast with the copied text. The one-element nicknameHolder array is
 * shared with the adapter and is refreshed from the TextView on every tap. This means the
 * clipboard, and the toast, always get the text shown at click time.
 */
package app.greeting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amplitude.api.Amplitude;
import com.torvalin.lovetest.R;


import org.json.JSONException;
import org.json.JSONObject;

public final class CopyNicknameListener implements View.OnClickListener {
    public final TrendingAdapter owner;
    public final String[] nicknameHolder;
    public final TextView nicknameView;
    public final GreetingEntry greeting;

    public void onClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) this.owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
        this.nicknameHolder[0] = String.valueOf(this.nicknameView.getText());
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Nickname", this.nicknameHolder[0]));
        JSONObject properties = new JSONObject();
        try {
            // Category is the type with every digit removed, so a type of "love12" gives "love".
            // String.valueOf turns a null type into "null" rather than throwing.
            properties.put("Type", this.greeting.type).put("Category", String.valueOf(this.greeting.type).replaceAll("\\d", ""));
        } catch (JSONException e) {
            System.err.println("Invalid JSON");
            e.printStackTrace();
        }
        // The event is sent even when building the properties failed; it then carries whichever
        // keys were added before the exception.
        Amplitude.getInstance().logEvent("Greeting - Copy", properties);
        Log.d("e", new StringBuilder("Text").append(this.greeting.type).toString());
        Toast.makeText(this.owner.context, this.owner.context.getResources().getString(R.string.nickname_copied) + this.nicknameHolder[0], Toast.LENGTH_SHORT).show();
    }

    public CopyNicknameListener(TrendingAdapter owner, String[] nicknameHolder, TextView nicknameView, GreetingEntry greeting) {
        this.owner = owner;
        this.nicknameHolder = nicknameHolder;
        this.nicknameView = nicknameView;
        this.greeting = greeting;
    }
}
