package com.evroria.sportup.Fragments.Room.Sport.Commentator;

import android.speech.tts.TextToSpeech;

import com.evroria.sportup.Alerts.EAlert;
import com.evroria.sportup.Alerts.HealthcheckApp;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.DebugUtils;

import java.util.List;
import java.util.Locale;

/**
 * The app's one text-to-speech engine. Phrases are queued, so a list is spoken in order after
 * whatever is still being said.
 */
public class MyTextToSpeech {
    private static TextToSpeech textToSpeech;
    private static int utterance = 0;

    /**
     * Replaces any earlier engine. When the engine or the language is missing the TTS alert is
     * raised and onReady does not run.
     */
    public static void init(Locale locale, Runnable onReady) {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(SportUpApplication.getAppContext(), status -> {
            try {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        HealthcheckApp.removeActiveAlert(EAlert.TTS);
                        if (onReady != null) {
                            onReady.run();
                        }
                        return;
                    }
                }
                HealthcheckApp.addActiveAlert(EAlert.TTS);
            } catch (Exception e) {
                DebugUtils.logException(e);
            }
        });
    }

    public static void speech(String text) {
        if (textToSpeech != null && text != null) {
            // Read on every phrase, so a changed speech rate applies at once.
            Float speechRate = InMemoryDataHolder.settings.getSpeechRate();
            if (speechRate != null) {
                textToSpeech.setSpeechRate(speechRate);
            }
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(utterance++));
        }
    }

    public static void speech(List<String> texts) {
        for (String text : texts) {
            speech(text);
        }
    }

    /**
     * Stops the current phrase and drops the queued ones.
     */
    public static void stop() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
