/*
 * Estimates the final time for the current event from shared sensor data and turns it into speech
 * text. Both results return null when predictions are disabled, the user has finished, or the room
 * has no event.
 */
package com.evroria.sportup.Fragments.Room.Sport.Commentator;

import com.evroria.sportup.Fragments.Room.Sport.CheckPoints.DistanceController;
import com.evroria.sportup.Fragments.Room.Sport.Sensors.SensorsUnifier;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.TimeConverter;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

public class Prediction {
    public static Long getPrediction(RoomDTO roomDTO) {
        if (!InMemoryDataHolder.settings.isPredictionEnable()) return null;

        // A positive speed is required, which also keeps the division below from dividing by zero.
        if (!SensorsUnifier.isFinisher && roomDTO.getEventExt() != null && SensorsUnifier.eventCurrentData.getSpeed() > 0) {
            long timer = SensorsUnifier.eventCurrentData.getTime();
            int event = roomDTO.getEventExt().getDistance();
            float distance = SensorsUnifier.eventCurrentData.getDistance();
            float speed = SensorsUnifier.eventCurrentData.getSpeed();
            // The remaining distance divided by speed, scaled by 1000, is added to the elapsed
            // timer. For example, timer 600000, event 10000, distance 4000 and speed 5 give 600000
            // + 6000 / 5 * 1000 = 1800000.
            return (long) (timer + (event - distance) / speed * 1000f);
        }
        return null;
    }

    public static String getStringAboutPrediction(RoomDTO roomDTO) {
        Long prediction = getPrediction(roomDTO);
        if (prediction != null) {
            // The template's placeholder is filled with the prediction formatted for speech, using
            // the locale from settings.
            return String.format(InMemoryDataHolder.settings.getLocale(), SportUpApplication.getAppContext().getString(R.string.speech_prediction), TimeConverter.forSpeech(prediction));
        }
        return null;
    }

    public static String getStringAboutFinish(RoomDTO roomDTO) {
        if (!InMemoryDataHolder.settings.isPredictionEnable()) return null;

        if (!SensorsUnifier.isFinisher && roomDTO.getEventExt() != null) {
            return DistanceController.distanceToFinish(SensorsUnifier.eventCurrentData.getDistance());
        }
        return null;
    }
}
