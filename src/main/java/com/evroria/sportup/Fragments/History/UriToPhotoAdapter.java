/*
 * Shows a strip of photo cells in a RecyclerView that mixes three kinds of cell: stored photos, an
 * add-image cell, and a take-photo cell. Each cell's type number is its view type and chooses the
 * layout. Photo cells load a bitmap from the Action's uri. Tapping one opens a full-screen viewer,
 * and if that reports deletion the cell is removed and the action is deleted for the room held in
 * InMemoryDataHolder. Tapping the take-photo cell starts DialogPhoto.
 */
package com.evroria.sportup.Fragments.History;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.Room.DialogPhoto;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Utils.BitmapUtilities;

import java.io.IOException;
import java.util.LinkedList;

public class UriToPhotoAdapter extends RecyclerView.Adapter<UriToPhotoAdapter.PhotoAdapterViewHolder> {

    private LinkedList<ObjectForPhotoAdapter> cells = new LinkedList<>();

    /**
     * Replaces the list without notifying RecyclerView, so the caller must refresh the view.
     */
    public void setCells(LinkedList<ObjectForPhotoAdapter> cells) {
        this.cells = cells;
    }

    public LinkedList<ObjectForPhotoAdapter> getCells() {
        return cells;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the enum's own number, not ordinal(). The two agree here because the values are
        // declared as 0, 1, 2.
        return cells.get(position).type.getOrdinal();
    }

    @NonNull
    @Override
    public UriToPhotoAdapter.PhotoAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // 0 gives the photo row and 1 the add-image row. Every other value, 2 included, gives the
        // take-photo row.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_photo, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_image, parent, false);
                break;
            case 2:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_make_photo, parent, false);
                break;
        }
        return new PhotoAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UriToPhotoAdapter.PhotoAdapterViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                try {
                    // For photo cells the object must be an Action. Only IOException is caught
                    // below, so any other failure propagates.
                    Action action = (Action) cells.get(position).object;
                    // The bitmap is loaded on every bind. A null result leaves the image view as
                    // inflated, with no click listener.
                    Bitmap bitmap = BitmapUtilities.getBitmap(SportUpApplication.getAppContext(), action.getUri());
                    if (bitmap!=null){
                        holder.bindBitmap(bitmap, action);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            case 1:
                break;
            case 2:
            default:
                holder.startCamera();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    /**
     * The index must be valid for the list. notifyItemRangeChanged rebinds the rows from the index
     * onward so their positions refresh: removing index 2 of 5 cells leaves 4 and rebinds range
     * (2, 4).
     */
    public void remove(int index) {
        cells.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, cells.size());
    }

    class PhotoAdapterViewHolder extends RecyclerView.ViewHolder{
        View view;
        PhotoAdapterViewHolder(View view) {
            super(view);
            this.view = view;
        }

        public void bindBitmap(Bitmap bitmap, Action action) {
            if (bitmap != null) {
                ImageView imageView = view.findViewById(R.id.ivPhoto);
                imageView.setImageBitmap(bitmap);
                imageView.setOnClickListener(view1 -> {
                    FragmentManager fragmentManager = ((AppCompatActivity)view.getContext()).getSupportFragmentManager();
                    FullScreenImageFragment fullScreenImageFragment = FullScreenImageFragment.newInstance(bitmap);
                    fullScreenImageFragment.show(fragmentManager, "FullScreenImageFragment");
                    // result 1 means the user asked to delete the photo
                    fullScreenImageFragment.setSomething(integer -> {
                        if (integer == 1) {
                            if(action!=null) {
                                // The position is read when the viewer reports back, so it refers
                                // to where the cell sits at that moment. The action is then
                                // deleted under the uuid of the current in-memory room, not one
                                // stored with the cell.
                                remove(this.getAdapterPosition());
                                DbAdapter.deleteAction(InMemoryDataHolder.currentPayloadRoomInfo.getRoom().getUuid(), action);
                            }
                        }
                    });
                });
            }
        }

        /**
         * Only wires the tap. The camera dialog opens when the cell is clicked.
         */
        public void startCamera() {
            ImageView imageView = view.findViewById(R.id.makePhoto);
            imageView.setOnClickListener(view -> DialogPhoto.start());
        }
    }

    /**
     * Pairs a cell kind with its content. For URI cells the object is an Action, and the other
     * kinds need no content.
     */
    public static class ObjectForPhotoAdapter {
        EContentTypeForPhotoAdapter type;
        Object object;
    }

    public enum EContentTypeForPhotoAdapter {
        URI(0), ADD_IMAGE(1), MAKE_PHOTO(2);

        private final int ordinal;

        EContentTypeForPhotoAdapter(int i) {
            ordinal = i;
        }

        /**
         * Indexes values(), which works only while the numbers match declaration order. An id
         * outside 0 to 2 throws ArrayIndexOutOfBoundsException.
         */
        public static EContentTypeForPhotoAdapter byOrdinal(int id) {
            return values()[id];
        }

        public int getOrdinal() {
            return ordinal;
        }
    }
}
