/*
 * Click handler for a greeting row's messaging button. It sends the row's current text as plain
 * text through a share chooser limited to one app package. It then logs an analytics event with
 * the greeting's type and category.
 */
package app.greeting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amplitude.api.Amplitude;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareWhatsAppListener implements View.OnClickListener {

    public final TrendingAdapter adapter;
    public final String[] texts;
    public final TextView textView;
    public final GreetingEntry item;

    public ShareWhatsAppListener(TrendingAdapter adapter, String[] texts, TextView textView, GreetingEntry item) {
        this.adapter = adapter;
        this.texts = texts;
        this.textView = textView;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The text is read at click time and written into the one-element array that this row's
        // copy and share listeners also hold.
        texts[0] = String.valueOf(textView.getText());
        String data = texts[0] + "\n\n\n" + " via- https://play.google.com/store/apps/details?id=com.example.app";
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, data);
        // Set package name for WhatsApp
        shareIntent.setPackage("com.whatsapp");

        adapter.context.startActivity(Intent.createChooser(shareIntent, ""));


        // Logging with Amplitude
        JSONObject eventProperties1 = new JSONObject();
        try {
            // Category is the type with all digits removed: a type of love3 gives love. If put
            // fails, the event is still logged with whatever properties were set.
            eventProperties1.put("Type", item.type)
                    .put("Category", String.valueOf(item.type).replaceAll("\\d", ""));
        } catch (JSONException e) {
            System.err.println("Invalid JSON");
            e.printStackTrace();
        }

        Amplitude.getInstance().logEvent("Greeting - Whatsapp", eventProperties1);

    }
}
