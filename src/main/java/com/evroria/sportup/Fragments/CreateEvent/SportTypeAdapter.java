/*
 * Adapter for a sport-type picker. Each row shows a label from the type_sport string array and the
 * icon of the ERunType whose ordinal equals the row position. The constructor stores the labels in
 * a static list that getSportTypes also exposes, so that list stays null until an adapter has been
 * built.
 */
package com.evroria.sportup.Fragments.CreateEvent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.databinding.RowSportTypeBinding;

import java.util.Arrays;
import java.util.List;

import ru.dranotra.italk.webrtc.objects.enums.ERunType;

public class SportTypeAdapter extends BaseAdapter {

    private static List<String> sportTypes;

    public static List<String> getSportTypes(){
        return sportTypes;
    }

    public SportTypeAdapter(){
        String[] typeSportArray = SportUpApplication.getAppContext().getResources().getStringArray(R.array.type_sport);
        sportTypes = Arrays.asList(typeSportArray);
    }

    @Override
    public int getCount() {
        return sportTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is not reused; a null parent
        // returns the passed view unchanged.
        if( viewGroup != null ) {
            RowSportTypeBinding binding = RowSportTypeBinding.inflate(LayoutInflater.from(viewGroup.getContext()));
            binding.ivType.setImageResource(SportConverter.getResource(ERunType.byOrdinal(i)));
            binding.tvType.setText(sportTypes.get(i));
            return binding.getRoot();
        }
        return  view;
    }
}
