// R8 lambda-group Runnable (target, kind): case 8 is Result's background step in onResume: loads the click sound into Result's SoundPool off the main thread when it is not loaded yet.
package tasks;

import com.torvalin.lovetest.R;
import com.torvalin.lovetest.Result;

public final class BackgroundTask implements Runnable {
    public final Result target;
    public final int kind;

    public BackgroundTask(Result target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Result result = this.target;
        // clickSoundId 0 means not loaded yet, so repeated onResume calls load the sound only
        // once. Without a pool or a context, nothing is loaded.
        if (result.soundPool != null && result.clickSoundId == 0 && result.hostContext != null) {
            result.clickSoundId = result.soundPool.load(result.hostContext, R.raw.button_click, 1);
        }
    }
}
