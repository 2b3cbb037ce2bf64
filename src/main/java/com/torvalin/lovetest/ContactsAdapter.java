/*
 * Adapts a list of Contact items to RecyclerView rows, each showing a name with copy, share and
 * single-app share icons. onCreateViewHolder inflates a row and saves the parent's Context in a
 * field. The click handlers set up in onBindViewHolder later use that Context for the clipboard,
 * toasts and starting activities. Each handler reads the name from the row's TextView at click
 * time and acts on it. It then logs Flurry and Amplitude events that carry the contact's
 * isOnline() value.
 */
package com.torvalin.lovetest;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.amplitude.api.Amplitude;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsAdapter
        extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {
    /**
     * Tag passed to Log.d in the copy handler.
     */
    private static final String TAG = "ContactsAdapter";
    /**
     * Set by setOnItemClickListener, and each call replaces the previous listener.
     */
    private OnItemClickListener listener;
    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameTextView;
        public ImageView messageButton ;
        public ImageView shareButton;
        public ImageView rankButton ;
        public ImageView whatsappButton ;
        public ViewHolder(View itemView) {
            super(itemView);
            // These IDs must exist in the trending_line_item layout inflated in
            // onCreateViewHolder.
            nameTextView = (TextView) itemView.findViewById(R.id.LABEL3);
            messageButton = (ImageView) itemView.findViewById(R.id.IMAGE_VIEW_Copy);
            shareButton = (ImageView) itemView.findViewById(R.id.IMAGE_VIEW_Share);
            whatsappButton = (ImageView) itemView.findViewById(R.id.IMAGE_VIEW_Whatsapp);
            // Clicks anywhere on the row are routed to this holder's onClick.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // This is the row's adapter position at click time, which can differ from the position
            // it was bound at if items moved since.
            int position = getAdapterPosition();
        }
    }
    public void setOnItemClickListener(ContactsAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
        void onShareClick(int position);
    }
    // Store a member variable for the contacts
    private List<Contact> mContacts;
    // Store the context for easy access
    private Context context;
    // Pass in the contact array into the constructor
    public ContactsAdapter(List<Contact> contacts) {

        // The list is kept by reference, so getItemCount and binding read its current contents.
        mContacts = contacts;
    }
    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public ContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is refreshed on every holder creation, and binding always follows creation, so the
        // click handlers never see this field unset.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout

        View contactView = inflater.inflate(R.layout.trending_line_item, parent, false);
        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }
    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder( ViewHolder viewHolder, int position) {
        // Get the data model based on position
        Contact contact = mContacts.get(position);
        // Declared final so the anonymous click listeners below can capture it.
        final TextView textView = viewHolder.nameTextView;
        // Set item views based on your views and data model
        TextView textView1 = viewHolder.nameTextView;
        textView1.setText(contact.getName());
        ImageView button = viewHolder.messageButton;
        ImageView button1 = viewHolder.shareButton;
        ImageView button2 = viewHolder.rankButton;
        ImageView button3 = viewHolder.whatsappButton;
        // A one-element array lets the anonymous listeners write a value even though captured
        // locals must be effectively final, and all three handlers of this row share it.
        final String[] nickname = new String[1];


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // This reads the label's current text rather than contact.getName(), so the copied
                // text matches what the row shows.
                nickname[0] = String.valueOf(textView.getText());
                ClipData clip = ClipData.newPlainText("Nickname",nickname[0]);
                clipboard.setPrimaryClip(clip);
                FlurryAgent.logEvent("Trending - Copy");
                FlurryAgent.logEvent("Trending - Success");
                FlurryAgent.logEvent("Success");

                JSONObject jobuttonEventProperties = new JSONObject();
                try {
                    // Category is the Type value with every digit removed, so "Top10" becomes
                    // "Top".
                    jobuttonEventProperties.put("Type", contact.isOnline())
                            .put("Category", String.valueOf(contact.isOnline()).replaceAll("\\d",""));
                } catch (JSONException exception) {
                    System.err.println("Invalid JSON");
                    exception.printStackTrace();
                }
                // This still logs after a JSONException, carrying only the properties that were
                // put before the failure.
                Amplitude.getInstance().logEvent("Greeting - Copy",jobuttonEventProperties);
                Map<String, String> articleParams = new HashMap<>();
                // isOnline() supplies a String here, since the map holds String values.
                articleParams.put("Position", contact.isOnline());
                FlurryAgent.logEvent("Greeting", articleParams);
                Log.d(TAG, "Text"+ contact.isOnline());
                // The toast shows the localized prefix followed directly by the copied name.
                Toast.makeText(context,context.getResources().getString(R.string.nickname_copied) + nickname[0] ,Toast.LENGTH_SHORT).show();
            }
        });

            // The share icon sends the name plus a fixed footer through a chooser over every app
            // that accepts text/plain.
            button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nickname[0] = String.valueOf(textView.getText());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                String shareBody =  nickname[0]+"\n\n\n via- https://play.google.com/store/apps/details?id=com.torvalin.lovetest";
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser title is an empty string.
                context.startActivity(Intent.createChooser(shareIntent, ""));
                Map<String, String> articleParams = new HashMap<>();
                articleParams.put("Position", contact.isOnline());
                FlurryAgent.logEvent("Greeting", articleParams);
                FlurryAgent.logEvent("Trending - Share");
                FlurryAgent.logEvent("Trending - Success");
                JSONObject jobuttonEventProperties = new JSONObject();
                try {
                    jobuttonEventProperties.put("Type", contact.isOnline())
                            .put("Category", String.valueOf(contact.isOnline()).replaceAll("\\d",""));
                } catch (JSONException exception) {
                    System.err.println("Invalid JSON");
                    exception.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Greeting - Share",jobuttonEventProperties);
                FlurryAgent.logEvent("Success");
            }
        });

        // This icon builds the same share text but sends it to a single target app.
        button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                nickname[0] = String.valueOf(textView.getText());
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                String shareBody =  nickname[0] + "\n\n\n via- https://play.google.com/store/apps/details?id=com.torvalin.lovetest"  ;
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // setPackage limits the intent to that one app's package instead of every
                // text/plain handler.
                shareIntent.setPackage("com.whatsapp");
                context.startActivity(Intent.createChooser(shareIntent, ""));
                Map<String, String> articleParams = new HashMap<>();
                articleParams.put("Position", contact.isOnline());
                FlurryAgent.logEvent("Greeting", articleParams);
                FlurryAgent.logEvent("Trending - Whatsapp");
                FlurryAgent.logEvent("Trending - Success");
                JSONObject jobuttonEventProperties = new JSONObject();
                try {
                    jobuttonEventProperties.put("Type", contact.isOnline())
                            .put("Category", String.valueOf(contact.isOnline()).replaceAll("\\d",""));
                } catch (JSONException exception) {
                    System.err.println("Invalid JSON");
                    exception.printStackTrace();
                }
                Amplitude.getInstance().logEvent("Greeting - Whatsapp",jobuttonEventProperties);
                FlurryAgent.logEvent("Success");
            }
        });
    }
    // Return the total count of items
    @Override
    public int getItemCount() {
        // The count follows the live list's size.
        return mContacts.size();
    }
}
