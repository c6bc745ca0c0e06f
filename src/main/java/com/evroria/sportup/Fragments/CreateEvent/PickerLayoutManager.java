/*
 * A horizontal picker layout manager that shrinks and fades items by their distance from the
 * centre after each layout and scroll. When scrolling stops, it treats the largest item as the
 * selection, colours it, and reports it only if its text changed.
 */
package com.evroria.sportup.Fragments.CreateEvent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evroria.sportup.R;
import com.evroria.sportup.SportUpApplication;

import java.util.Objects;

public class PickerLayoutManager extends CenterLayoutManager {

    /**
     * Fraction removed from the scale at the far limit. FragmentCreateEvent sets 0.6, so edge
     * items shrink to 0.4.
     */
    private float scaleDownBy = 1.3f;
    private float scaleDownDistance = 1f;
    private boolean changeAlpha = true;

    public void setChangeAlpha(boolean changeAlpha) {
        this.changeAlpha = changeAlpha;
    }

    /**
     * Text of the last reported item; an idle stop on the same text does not call the listener
     * again.
     */
    private String lastSelected;

    public void setLastSelected(String lastSelected) {
        this.lastSelected = lastSelected;
    }

    private onScrollStopListener onScrollStopListener;

    public void setOnScrollStopListener(PickerLayoutManager.onScrollStopListener onScrollStopListener) {
        this.onScrollStopListener = onScrollStopListener;
    }

    public void setScaleDownBy(float scaleDownBy) {
        this.scaleDownBy = scaleDownBy;
    }

    public void setScaleDownDistance(float scaleDownDistance) {
        this.scaleDownDistance = scaleDownDistance;
    }

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleDownView();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            scaleDownView();
            return scrolled;
        } else return 0;
    }

    private void scaleDownView() {
        float mid = getWidth() / 2.0f;
        float d0 = 0.0f;
        // Distance from the centre past which items stop shrinking. With scaleDownDistance 0.9 and
        // a 1000 px width, mid is 500 and d1 is 450.
        float d1 = scaleDownDistance * mid;
        float s0 = 1.0f;
        float s1 = 1.0f - scaleDownBy;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            float d = Math.min(d1, Math.abs(mid - childMid));
            // Linear scale from 1 at the centre to s1 at d1. Example: 225 px off-centre with d1
            // 450 and s1 0.4 gives 1 - 0.6 * 0.5 = 0.7.
            float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (changeAlpha) {
                // Alpha follows the same value as the scale, so items fade as they shrink.
                child.setAlpha(scale);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // While dragging, every visible item goes back to the primary colour, clearing the accent
        // on the last selection.
        if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            for (int i = 0; i < getChildCount(); i++) {
                ((TextView) getChildAt(i).findViewById(R.id.picker_item))
                        .setTextColor(ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.colorPrimary));
            }
        }
        if (state == RecyclerView.SCROLL_STATE_IDLE && onScrollStopListener != null) {
            float maxScale = 0;
            int centerView = 0;
            for (int i = 0; i < getChildCount(); i++) {
                // The largest scaleY marks the child closest to the centre; on a tie the first one
                // is kept.
                if (maxScale < getChildAt(i).getScaleY()) {
                    maxScale = getChildAt(i).getScaleY();
                    centerView = i;
                }
            }

            View child = getChildAt(centerView);
            TextView childTxt = child.findViewById(R.id.picker_item);
            String slected = childTxt.getText().toString();
            childTxt.setTextColor(ContextCompat.getColor(SportUpApplication.getAppContext(), R.color.colorAccent));
            // Objects.equals allows the first stop, when lastSelected is still null, to be
            // reported.
            if (!Objects.equals(lastSelected, slected)) {
                lastSelected = slected;
                onScrollStopListener.selectedView(child);
            }

        }
    }

    public interface onScrollStopListener {
        void selectedView(View view);
    }

}
