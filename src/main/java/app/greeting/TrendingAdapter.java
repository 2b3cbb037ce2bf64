/*
 * RecyclerView adapter for a list of greeting entries. Each row shows the entry's name and gets
 * copy, share and messaging buttons, whose listeners receive the adapter, the row label and the
 * entry. The context is captured when holders are created and read later by the click listeners.
 */
package app.greeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvalin.lovetest.R;

import java.util.List;

public final class TrendingAdapter extends RecyclerView.Adapter {
    public List<GreetingEntry> items;
    public static final int DEFAULT_VIEW_TYPE = 0;
    public Context context;

    public TrendingAdapter(List<GreetingEntry> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // This runs before any row is bound, so a listener that starts an activity through
            // adapter.context finds it set by the time its row can be clicked.
            context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(this.context);
            View view = inflater.inflate(R.layout.trending_line_item, parent, false);
            return new TrendingViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TrendingViewHolder trendingViewHolder = (TrendingViewHolder) holder;
            GreetingEntry item = items.get(position);
            trendingViewHolder.label.setText(item.name);
            View copyButton = trendingViewHolder.copyButton;
            View shareButton = trendingViewHolder.shareButton;
            View whatsappButton = trendingViewHolder.whatsappButton;
            TextView textView = trendingViewHolder.label;
            // A new array is made for each bind and shared by this row's three button listeners,
            // so a value one writes at click time is visible to the other two.
            String[] nicknameHolder = new String[1];
            copyButton.setOnClickListener(new CopyNicknameListener(this, nicknameHolder, textView, item));
            shareButton.setOnClickListener(new ShareNicknameListener(this, nicknameHolder, textView, item));
            whatsappButton.setOnClickListener(new ShareWhatsAppListener(this, nicknameHolder, textView, item));
        }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the label and three button views of one row. They are looked up once when the holder
     * is created, so binding does not search the view tree again.
     */
    public final class TrendingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView label;
        public ImageView copyButton;
        public ImageView shareButton;
        public ImageView whatsappButton;


        public TrendingViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.LABEL3);
            copyButton = itemView.findViewById(R.id.IMAGE_VIEW_Copy);
            shareButton = itemView.findViewById(R.id.IMAGE_VIEW_Share);
            whatsappButton = itemView.findViewById(R.id.IMAGE_VIEW_Whatsapp);
            // Clicks on the row itself go to onClick below; the buttons get their own listeners in
            // onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Item clicks only read the position; nothing else is done with them
            getAdapterPosition();
        }
    }
}
