/*
 * Runs a spoken countdown before the start. The constructor speaks the get-ready phrase and starts
 * the timer immediately, so counting begins even before any view exists. Each tick runs on the
 * main activity's UI thread and shows and speaks the current number, then decrements it. When the
 * number reaches zero, the timer stops, the start phrase is shown and spoken, and the callback
 * runs. stop() or destruction of the view halts the count.
 */
package com.evroria.sportup.Fragments.Room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.Fragments.Room.Sport.Commentator.MyTextToSpeech;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.MyTimer;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.databinding.FragmentCountdownBinding;

import java.util.concurrent.atomic.AtomicInteger;

public class FragmentCountDown extends Fragment {
    /**
     * First number announced. The tick sequence is 10, 9, …, 1 and then the start phrase, so there
     * are eleven ticks in all.
     */
    public static final int SECOND_BEFORE_START = 10;

    private FragmentCountdownBinding mBinding;
    private final MyTimer countdownTimer;
    private final String text;

    public FragmentCountDown(Runnable callback) {
        // AtomicInteger lets the anonymous timer change the count, because captured locals must be
        // effectively final.
        AtomicInteger seconds = new AtomicInteger(SECOND_BEFORE_START);
        text = SportUpApplication.getAppContext().getString(R.string.speech_get_ready_for_start);
        MyTextToSpeech.speech(text);
        countdownTimer = new MyTimer() {
            @Override
            public void callingBack() {
                MainActivity.getInstance().runOnUiThread(() -> {
                    if (seconds.get() <= 0) {
                        // The timer is stopped first so that no later tick repeats the start
                        // phrase or runs the callback a second time.
                        countdownTimer.stop();
                        String str = SportUpApplication.getAppContext().getString(R.string.speech_start);
                        // mBinding is null while no view exists; only the text update is skipped,
                        // and speech and the callback still happen.
                        if (mBinding != null) mBinding.tvTimer.setText(str);
                        MyTextToSpeech.speech(str);
                        callback.run();
                    } else {
                        if (mBinding != null) mBinding.tvTimer.setText(String.valueOf(seconds.get()));
                        MyTextToSpeech.speech(String.valueOf(seconds.get()));
                        seconds.set(seconds.get() - 1);
                    }
                });
            }
        };
        countdownTimer.start(1000);
    }

    public void stop() {
        countdownTimer.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countdownTimer.stop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentCountdownBinding.inflate(inflater, container, false);
        // The view opens on the get-ready phrase until the next tick overwrites it.
        mBinding.tvTimer.setText(text);
        return mBinding.getRoot();
    }
}
