/*
 * Shares a row's nickname as plain text through the system chooser, with a store link appended
 * after three blank lines. It then logs a "Greeting - Share" event carrying the greeting's type
 * and its digit-free category. The shared holder array is refreshed from the TextView before the
 * text is built.
 */
package app.greeting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amplitude.api.Amplitude;


import org.json.JSONException;
import org.json.JSONObject;

public final class ShareNicknameListener implements View.OnClickListener {
    public final TrendingAdapter owner;
    public final String[] nicknameHolder;
    public final TextView nicknameView;
    public final GreetingEntry greeting;

    public void onClick(View view) {
        this.nicknameHolder[0] = String.valueOf(this.nicknameView.getText());
        Intent intent = new Intent(Intent.ACTION_SEND);
        String str2 = this.nicknameHolder[0] + "\n\n\n via- https://play.google.com/store/apps/details?id=com.torvalin.lovetest";
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, str2);
        // The chooser is launched from the adapter's context with an empty title.
        this.owner.context.startActivity(Intent.createChooser(intent, ""));
        JSONObject properties = new JSONObject();
        try {
            // Digits are stripped for the category, so "fun3" gives "fun"; a null type becomes
            // "null".
            properties.put("Type", this.greeting.type).put("Category", String.valueOf(this.greeting.type).replaceAll("\\d", ""));
        } catch (JSONException e) {
            System.err.println("Invalid JSON");
            e.printStackTrace();
        }
        // The event is logged right after launching the chooser, whether or not the user picks a
        // target.
        Amplitude.getInstance().logEvent("Greeting - Share", properties);
    }

    public ShareNicknameListener(TrendingAdapter owner, String[] nicknameHolder, TextView nicknameView, GreetingEntry greeting) {
        this.owner = owner;
        this.nicknameHolder = nicknameHolder;
        this.nicknameView = nicknameView;
        this.greeting = greeting;
    }
}
