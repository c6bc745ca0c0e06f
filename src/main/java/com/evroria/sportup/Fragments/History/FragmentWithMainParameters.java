/*
 * Shows a short summary of one session from a SummaryDTO: elapsed time, distance and average speed
 * from the last stored record of its room, and, when the report holds more than one participant,
 * the participant count and the signed-in user's place. Values that differ from the previous
 * report are tinted with the accent color so a change stands out.
 */
package com.evroria.sportup.Fragments.History;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.Objects.SummaryDTO;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AuthUtils;
import com.evroria.sportup.databinding.FragmentMainParametersBinding;

import java.util.List;

import ru.dranotra.italk.webrtc.objects.payload.ReportLine;

public class FragmentWithMainParameters extends Fragment {

    /**
     * Passed through the constructor and kept in a final field; onCreateView reads both the room
     * and the report maps from it.
     */
    private final SummaryDTO summaryDTO;

    public FragmentWithMainParameters(SummaryDTO summaryDTO) {
        this.summaryDTO = summaryDTO;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        FragmentMainParametersBinding mBinding = FragmentMainParametersBinding.inflate(getLayoutInflater());

        List<EventCurrentData> eventCurrentDataList = DbAdapter.readClientData(summaryDTO.getRoom().getUuid());

        // Without records, the time, distance and speed views keep their layout defaults.
        if(eventCurrentDataList != null && !eventCurrentDataList.isEmpty()){
            EventCurrentData eventCurrentData = eventCurrentDataList.get(eventCurrentDataList.size() - 1);

            mBinding.time.setText(TimeConverter.untilHour(eventCurrentData.getTime()));

            String distance = String.format(InMemoryDataHolder.settings.getLocale(), "%s %s", UnitConverter.convertDistanceToString(eventCurrentData.getDistance()), UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
            mBinding.distance.setText(distance);

            // Speed is distance over elapsed seconds, converted with the room's own run type
            // rather than the run type from the current settings.
            String current_speed = String.format(InMemoryDataHolder.settings.getLocale(), "%s %s",
                    UnitConverter.speedToUnit(summaryDTO.getRoom().getEventExt().getRunType(), eventCurrentData.getDistance() / (eventCurrentData.getTime() / 1000f)),
                    UnitConverter.getSpeedToUnit(summaryDTO.getRoom().getEventExt().getRunType()));
            mBinding.speed.setText(current_speed);
        }

        // A single report means a solo session, so the participant block is hidden.
        if (summaryDTO.getReports() != null && summaryDTO.getReports().size() > 1) {
            //add place
            mBinding.summary.setVisibility(View.VISIBLE);
            String numberOfParticipants = String.format(InMemoryDataHolder.settings.getLocale(), "%d", summaryDTO.getReports().size());
            mBinding.numberOfParticipants.setText(numberOfParticipants);

            // With 5 reports now and 4 before, the count is tinted; with no previous reports it is
            // always tinted.
            if (summaryDTO.getPrevReports() == null || summaryDTO.getReports().size() != summaryDTO.getPrevReports().size()) {
                setColorTextView(mBinding.getRoot(), mBinding.numberOfParticipants.getId(), R.color.colorAccent);
            }

            // Reports are looked up by the signed-in user's UUID; if that user has no line, the
            // place keeps its layout default.
            ReportLine reportLine = summaryDTO.getReports().get(AuthUtils.authorizedUser.getUserDTO().getUuid());

            if (reportLine != null) {
                String place = String.format(InMemoryDataHolder.settings.getLocale(), "%d", reportLine.getPlace());
                mBinding.place.setText(place);

                ReportLine prevReportLine = summaryDTO.getPrevReports() == null ? null
                        : summaryDTO.getPrevReports().get(AuthUtils.authorizedUser.getUserDTO().getUuid());
                // The place is tinted only when a previous place exists and differs, so a move
                // from 2 to 3 is tinted but a first report is not.
                if (prevReportLine != null && prevReportLine.getPlace() != null) {
                    if (!prevReportLine.getPlace().equals(reportLine.getPlace())) {
                        setColorTextView(mBinding.getRoot(), mBinding.place.getId(), R.color.colorAccent);
                    }
                }
            }
        } else {
            mBinding.summary.setVisibility(View.GONE);
        }


        return mBinding.getRoot();
    }

    /**
     * Tints both the text and the left compound drawable, the first entry of getCompoundDrawables,
     * so the TextView must have a left drawable set.
     */
    private void setColorTextView(View view, int id, int colorId) {
        TextView textView = view.findViewById(id);
        textView.setTextColor(SportUpApplication.getAppContext().getColor(colorId));
        Drawable newIcon = textView.getCompoundDrawables()[0];
        newIcon.setTint(SportUpApplication.getAppContext().getColor(colorId));
    }

}
