package com.evroria.sportup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Routes the sound of received streams: through the loudspeaker while streams play and no
 * headset is plugged in, otherwise through the normal route.
 */
public class HeadsetReceiver extends BroadcastReceiver {
    private boolean streamEnabled;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            route(intent.getIntExtra("state", 0) == 1);
        }
    }

    public void streamEnabled(boolean enabled) {
        streamEnabled = enabled;
        AudioManager audioManager = audioManager();
        route(audioManager.isWiredHeadsetOn() || audioManager.isBluetoothA2dpOn());
    }

    private void route(boolean headsetOn) {
        audioManager().setSpeakerphoneOn(streamEnabled && !headsetOn);
    }

    private static AudioManager audioManager() {
        return SportUpApplication.getAppContext().getSystemService(AudioManager.class);
    }
}
