// R8 lambda-group Runnable (target, kind): case 10 is Home's background step in onResume: loads the click sound into Home's SoundPool off the main thread when it is not loaded yet.
package worker;

import com.torvalin.lovetest.Home;
import com.torvalin.lovetest.R;

public final class HeartDelayedAction implements Runnable {
    public final Home target;
    public final int kind;

    public HeartDelayedAction(Home target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Home home = this.target;
        // clickSoundId 0 means not loaded yet, so repeated onResume calls load the sound only
        // once. Without a pool or a context, nothing is loaded.
        if (home.soundPool != null && home.clickSoundId == 0 && home.hostContext != null) {
            home.clickSoundId = home.soundPool.load(home.hostContext, R.raw.button_click, 1);
        }
    }
}
