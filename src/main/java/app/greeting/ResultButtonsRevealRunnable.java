/*
 * Runs the last stage of the result screen's reveal. The result button and its image fade in
 * together. When the image fade ends, the feedback view fades in, and when that ends the cupid,
 * title, friendship and compatibility views and their labels fade in on staggered delays. Each
 * stage is started from the previous fade's withEndAction, so a stage begins only after the
 * earlier fade has finished. The Result is reached back through the chain of runnables and
 * listeners that led here, so every link in it must be non-null.
 */
package app.greeting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

import app.common.UiConstants;

public final class ResultButtonsRevealRunnable implements Runnable {
    public final ScoreRevealRunnable scoreReveal;

    public ResultButtonsRevealRunnable(ScoreRevealRunnable scoreRevealRunnable) {
        this.scoreReveal = scoreRevealRunnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Walks back through the score reveal, heart listener, heart repeat, heart reveal and
        // intro to the shared Result. It is final so the anonymous end actions below can capture
        // it.
        final Result result = scoreReveal.heartListener.heartRepeat.reveal.intro.result;
        Button resultButton = result.rootView.findViewById(R.id.BUTTON8);
        ImageView resultButtonImage = result.rootView.findViewById(R.id.IMAGE_VIEW33);
        // Each view is set transparent before it is made visible, so it shows up through its fade
        // instead of popping in.
        resultButton.setAlpha(0f);
        resultButton.setVisibility(View.VISIBLE);
        resultButtonImage.setAlpha(0f);
        resultButtonImage.setVisibility(View.VISIBLE);
        // The button fade has no end action. The chain continues from the image fade, which has
        // the same 500 ms duration.
        resultButton.animate().alpha(1f).setDuration(500).start();
        resultButtonImage.animate().alpha(1f).setDuration(500).withEndAction(new Runnable() {
            @Override
            public void run() {
                View feedbackView = result.rootView.findViewById(R.id.FEEDBACKVIEW);
                // Only the feedback view's alpha is animated here. Its visibility is left as it
                // already is.
                feedbackView.setAlpha(0f);
                feedbackView.animate().alpha(1f).setDuration(500).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Start delays count from the end of the feedback fade. Cupid and title
                        // begin at 1000 ms, the love quiz items at 3500 ms, and friendship and
                        // compatibility at 4500 ms. Each fades over 500 ms, so the last views are
                        // opaque 5000 ms after the feedback view.
                        ImageView cupidImage = result.rootView.findViewById(R.id.IMAGE_VIEW_Cupid);
                        cupidImage.setAlpha(0f);
                        cupidImage.setVisibility(View.VISIBLE);
                        cupidImage.animate().alpha(1f).setStartDelay(1000).setDuration(500).start();
                        ImageView friendshipImage = result.rootView.findViewById(R.id.IMAGE_VIEW_Friendship);
                        friendshipImage.setAlpha(0f);
                        friendshipImage.setVisibility(View.VISIBLE);
                        friendshipImage.animate().alpha(1f).setStartDelay(4500).setDuration(500).start();
                        ImageView compatibilityImage = result.rootView.findViewById(R.id.IMAGE_VIEW_Compatibility);
                        compatibilityImage.setAlpha(0f);
                        compatibilityImage.setVisibility(View.VISIBLE);
                        compatibilityImage.animate().alpha(1f).setStartDelay(4500).setDuration(500).start();
                        TextView resultTitle = result.rootView.findViewById(R.id.result_title);
                        resultTitle.setAlpha(0f);
                        resultTitle.setVisibility(View.VISIBLE);
                        resultTitle.animate().alpha(1f).setStartDelay(1000).setDuration(500).start();
                        // The love quiz teaser is only shown for ratings of 3 or 4
                        if (result.getStringValue(UiConstants.ParamSource.SESSION, "ratingdummy").equalsIgnoreCase("3")
                                || result.getStringValue(UiConstants.ParamSource.SESSION, "ratingdummy").equalsIgnoreCase("4")) {
                            // The session value is compared ignoring case. For any other value,
                            // such as 5, these three love quiz views keep their layout visibility
                            // and alpha.
                            ImageView loveQuizImage = result.rootView.findViewById(R.id.IMAGE_VIEW_LoveQuiz);
                            loveQuizImage.setAlpha(0f);
                            loveQuizImage.setVisibility(View.VISIBLE);
                            loveQuizImage.animate().alpha(1f).setStartDelay(3500).setDuration(500).start();
                            TextView loveQuizLabel = result.rootView.findViewById(R.id.LABEL_LoveQuiz);
                            loveQuizLabel.setAlpha(0f);
                            loveQuizLabel.setVisibility(View.VISIBLE);
                            loveQuizLabel.animate().alpha(1f).setStartDelay(3500).setDuration(500).start();
                            TextView loveQuizTitle = result.rootView.findViewById(R.id.LABEL_LoveQuiz_Title);
                            loveQuizTitle.setAlpha(0f);
                            loveQuizTitle.setVisibility(View.VISIBLE);
                            loveQuizTitle.animate().alpha(1f).setStartDelay(3500).setDuration(500).start();
                        }
                        // These labels use the same 4500 ms delay as their images, so each image
                        // and its label fade in together.
                        TextView friendshipLabel = result.rootView.findViewById(R.id.LABEL_Friendship);
                        friendshipLabel.setAlpha(0f);
                        friendshipLabel.setVisibility(View.VISIBLE);
                        friendshipLabel.animate().alpha(1f).setStartDelay(4500).setDuration(500).start();
                        TextView compatibilityLabel = result.rootView.findViewById(R.id.LABEL_Compatibility);
                        compatibilityLabel.setAlpha(0f);
                        compatibilityLabel.setVisibility(View.VISIBLE);
                        compatibilityLabel.animate().alpha(1f).setStartDelay(4500).setDuration(500).start();
                    }
                }).start();
            }
        }).start();
    }
}
