/*
 * Hosts a MapsFragment as a child inside a watermark layout that shows time, distance, speed and
 * heart-rate text over the map. binding is only set in onCreateView, so the setters need the view
 * to exist; they post each change through the root view so it runs on the UI thread. restoreMap
 * refills the text from the last stored data for a room, then restores the map and friend
 * locations. captureScreen merges the map bitmap with a snapshot of the text panel.
 */
package com.evroria.sportup.Fragments.Map.OpenStreetMap;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.HeartRate.HeartRateZones.HeartRateZonesCalculator.HeartRateZone;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.BitmapUtilities;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.FragmentUtils;
import com.evroria.sportup.databinding.WatermarkForMapBinding;

import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class SportMapFragment extends Fragment {
    public WatermarkForMapBinding binding;
    /**
     * Created once with setColors as its callback; the same instance is added in onCreateView and
     * removed in onDestroyView.
     */
    public MapsFragment mapsFragment = new MapsFragment(this::setColors);

    public OSMFragment getMap() {return mapsFragment.map;}

    @Override
    public void onDestroyView() {
        // Detaches the child map fragment before the view goes away, so the next onCreateView can
        // add the same instance again with replace.
        FragmentUtils.remove(getChildFragmentManager(), mapsFragment, null);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WatermarkForMapBinding.inflate(inflater, container, false);
        FragmentUtils.replace(getChildFragmentManager(), R.id.map, mapsFragment, null);
        binding.map.setDrawingCacheEnabled(true);
        binding.map.buildDrawingCache();
        return binding.getRoot();
    }

    public void setTime(String time) {
        binding.getRoot().post(() -> binding.time.setText(time));
    }

    public void setDistance(String distance) {
        binding.getRoot().post(() -> binding.distance.setText(distance));
    }

    public void setSpeed(String speed) {
        binding.getRoot().post(() -> binding.speed.setText(speed));
    }

    public void setHeartRate(String heartRate) {
        binding.getRoot().post(() -> {
            // The heart-rate row is only revealed when the first value arrives, and after that it
            // stays visible.
            if (binding.heartRateLayout.getVisibility() != View.VISIBLE) {
                binding.heartRateLayout.setVisibility(View.VISIBLE);
            }
            binding.heartRate.setText(heartRate);
        });
    }

    public void setHeartRateZone(HeartRateZone heartRateZone) {
        // A null zone leaves the previous zone label unchanged.
        if (heartRateZone != null) {
            // Wraps the localized zone name in parentheses, so a zone whose name resolves to
            // "Aerobic" shows "(Aerobic)".
            String text = String.format(InMemoryDataHolder.settings.getLocale(), "(%s)", SportUpApplication.getAppContext().getString(heartRateZone.getIdName()));
            binding.getRoot().post(() -> binding.heartRateZone.setText(text));
        }
    }

    public void restoreMap(RoomDTO room) {
        try {
            // A null result means nothing is stored for this room: the text stays as it is, but
            // the map and friend restore below still run.
            EventCurrentData data = DbAdapter.readLastClientData(room.getUuid());
            if (data != null) {
                setTime(TimeConverter.untilHour(data.getTime()));
                setDistance(String.format(InMemoryDataHolder.settings.getLocale(), "%s %s", UnitConverter.convertDistanceToString(data.getDistance()), UnitConverter.eMeasureToString(EMeasureType.DISTANCE)));
                ERunType runType = room.getEventExt().getRunType();
                // Time is in milliseconds and is turned into seconds before dividing. For example,
                // 5000 distance over 1,500,000 ms is 5000 / 1500 ≈ 3.33 per second before
                // conversion for the run type. A time of 0 gives a float infinity or NaN, not an
                // exception.
                setSpeed(String.format(InMemoryDataHolder.settings.getLocale(), "%s %s", UnitConverter.speedToUnit(runType, data.getDistance() / (data.getTime() / 1000.0F)), UnitConverter.getSpeedToUnit(runType)));
            }
            mapsFragment.map.restoreMap(room);
            mapsFragment.friendLocationDrawer.restore(room.getUuid());
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    public void setColors(CurrentMaps map) {
        try {
            binding.getRoot().post(() -> {
                // A main map with no idColor leaves the current text colors unchanged.
                if (map.mainMap.idColor != null) {
                    int idColor = ContextCompat.getColor(SportUpApplication.getAppContext(), map.mainMap.idColor);
                    binding.distance.setTextColor(idColor);
                    // Index 0 is the left compound drawable, the icon beside each value, tinted to
                    // match the text.
                    binding.distance.getCompoundDrawables()[0].setTint(idColor);
                    binding.speed.setTextColor(idColor);
                    binding.speed.getCompoundDrawables()[0].setTint(idColor);
                    binding.time.setTextColor(idColor);
                    binding.time.getCompoundDrawables()[0].setTint(idColor);
                    binding.heartRate.setTextColor(idColor);
                    binding.heartRate.getCompoundDrawables()[0].setTint(idColor);
                }
            });
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    public Bitmap captureScreen() {
        // The snapshot of the sportParams panel is centered both ways on the captured map image.
        return BitmapUtilities.addWatermark(mapsFragment.map.captureScreen(), BitmapUtilities.screenShot(binding.sportParams), 1f, BitmapUtilities.VERTICAL.CENTER, BitmapUtilities.HORIZONTAL.CENTER);
    }



}
