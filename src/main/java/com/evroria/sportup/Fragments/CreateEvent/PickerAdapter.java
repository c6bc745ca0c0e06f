/*
 * Shows a list of strings as picker items, one text per row, for the distance picker in
 * FragmentCreateEvent.
 */
package com.evroria.sportup.Fragments.CreateEvent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.R;
import com.evroria.sportup.databinding.PickerItemLayoutBinding;

import java.util.List;

public class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.ViewHolder> {
    private final List<String> dataList;

    public PickerAdapter(List<String> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PickerItemLayoutBinding binding = PickerItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Measures each new row with no constraints right after inflating it.
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new PickerAdapter.ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows only show text; PickerLayoutManager reads this text back to report the selection.
        holder.pickerTxt.setText(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView pickerTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            // The id picker_item must exist in the row layout, because PickerLayoutManager also
            // looks it up by this id.
            pickerTxt = itemView.findViewById(R.id.picker_item);
        }
    }
}
