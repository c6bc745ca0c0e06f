/*
 * Adds left-swipe action buttons to RecyclerView rows. While a row is dragged left, onChildDraw
 * asks the subclass for that position's buttons once, caches them, and scales the drag so the row
 * opens by at most the buttons' total width. It then draws them in the gap. When a swipe
 * completes, onSwiped makes that row's cached buttons active and records its position. It also
 * queues the previously open row for a redraw so it closes. A touch listener sends taps on the
 * open row to a gesture detector that checks the active buttons, and closes the row when a touch
 * lands above or below it.
 */
package com.evroria.sportup.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

//shift left swipe controller
public abstract class SwipeHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Pixel width per button; drag offset, threshold and button cells all scale with it.
     */
    private static final int BUTTON_WIDTH = 200;
    private final RecyclerView recyclerView;
    /**
     * Buttons of the currently open row; taps are matched only against these.
     */
    private List<UnderlayButton> buttons;
    private final GestureDetector gestureDetector;
    /**
     * Adapter position of the open row, or a negative value when none; the touch listener ignores
     * touches while it is negative.
     */
    private int swipedPos = -1;
    /**
     * Starts at 0.5 and is replaced on each swipe with half the active buttons' width, e.g. two
     * buttons give 0.5 * 2 * 200 = 200.
     */
    private float swipeThreshold = 0.5f;
    /**
     * Buttons built during drawing, keyed by adapter position; emptied after every completed
     * swipe.
     */
    private final Map<Integer, List<UnderlayButton>> buttonsBuffer;
    /**
     * Positions waiting for notifyItemChanged so their rows are redrawn closed.
     */
    private final Queue<Integer> recoverQueue;

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Checks buttons in list order and stops at the first whose last drawn rectangle
            // contains the tap.
            for (UnderlayButton button : buttons) {
                if (button.onClick(e.getX(), e.getY()))
                    break;
            }

            // The tap is reported as handled even when no button was hit.
            return true;
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    public SwipeHelper(Context context, RecyclerView recyclerView) {
        // No drag directions and only left swipes.
        super(0, ItemTouchHelper.LEFT);
        this.recyclerView = recyclerView;
        this.buttons = new ArrayList<>();
        this.gestureDetector = new GestureDetector(context, gestureListener);
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {

                if (swipedPos < 0)
                    return false;
                // Raw screen coordinates, matching the global visible rectangle read below.
                Point point = new Point((int) e.getRawX(), (int) e.getRawY());

                RecyclerView.ViewHolder swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos);
                if (swipedViewHolder != null) {
                    View swipedItem = swipedViewHolder.itemView;
                    Rect rect = new Rect();
                    swipedItem.getGlobalVisibleRect(rect);

                    if (e.getAction() == MotionEvent.ACTION_DOWN ||
                            e.getAction() == MotionEvent.ACTION_UP ||
                            e.getAction() == MotionEvent.ACTION_MOVE) {

                        // Only the vertical position is tested. A touch between the row's top and
                        // bottom goes to the detector; anything else queues the row and closes it.
                        if (rect.top < point.y && rect.bottom > point.y)
                            gestureDetector.onTouchEvent(e);
                        else {
                            recoverQueue.add(swipedPos);
                            swipedPos = -1;
                            recoverSwipedItem();
                        }
                    }
                }
                // Always false, so the RecyclerView and ItemTouchHelper still receive every event.
                return false;
            }
        });

        this.buttonsBuffer = new HashMap<>();
        // add refuses a position already queued, so one recovery pass notifies each row once.
        this.recoverQueue = new LinkedList<Integer>() {

            @Override
            public boolean add(Integer o) {
                if (contains(o))
                    return false;
                else
                    return super.add(o);
            }
        };

        attachSwipe();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Reordering is disabled.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();

        // Queues the previously open row so it closes; on the first swipe this queues -1, which
        // recoverSwipedItem skips.
        if (swipedPos != pos)
            recoverQueue.add(swipedPos);

        swipedPos = pos;

        // Takes the buttons cached while this row was drawn; without a cache entry the current
        // list is emptied in place.
        if (buttonsBuffer.containsKey(swipedPos))
            buttons = buttonsBuffer.get(swipedPos);
        else
            buttons.clear();

        // Emptying the cache makes the next left drag of any row ask the subclass for fresh
        // buttons.
        buttonsBuffer.clear();
        // Zero buttons give a threshold of 0.
        swipeThreshold = 0.5f * buttons.size() * BUTTON_WIDTH;
        // The new open row was not queued, so it stays open while older rows are redrawn.
        recoverSwipedItem();
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeThreshold;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // A tenth of the default escape velocity, so a slower fling still counts as a swipe.
        return 0.1f * defaultValue;
    }

    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {
        // Raises the cap on the fling velocity ItemTouchHelper takes into account to five times
        // the default.
        return 5.0f * defaultValue;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        int pos = viewHolder.getAdapterPosition();
        View itemView = viewHolder.itemView;

        // A row with no adapter position stores that negative value as swipedPos and gets no
        // buttons or further drawing here.
        if (pos < 0) {
            swipedPos = pos;
            return;
        }

        // Only a swipe moving left gets buttons; other states and directions go straight to the
        // default drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && dX < 0) {
            List<UnderlayButton> buffer = new ArrayList<>();

            // The subclass builds a position's buttons once; later frames of the same drag reuse
            // the cached list.
            if (!buttonsBuffer.containsKey(pos)) {
                instantiateUnderlayButton(viewHolder, buffer);
                buttonsBuffer.put(pos, buffer);
            } else
                buffer = buttonsBuffer.get(pos);

            // Scale the swipe offset by the total width of the buttons
            dX = dX * buffer.size() * BUTTON_WIDTH / itemView.getWidth();
            // For example, a 1000 px row with two buttons dragged to -500 gives -500 * 2 * 200 /
            // 1000 = -200; a full -1000 drag gives -400, exactly the buttons' width.
            drawButtons(c, itemView, buffer, pos, dX);
        }

        // Passes the scaled dX, so the row moves by the scaled amount rather than the finger's.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Drains the queue, notifying each valid position so its row is rebound and drawn without
     * offset.
     */
    private synchronized void recoverSwipedItem() {
        while (!recoverQueue.isEmpty()) {
            int pos = recoverQueue.poll();
            if (pos > -1)
                recyclerView.getAdapter().notifyItemChanged(pos);
        }
    }

    private void drawButtons(Canvas c, View itemView, List<UnderlayButton> buffer, int pos, float dX) {
        float right = itemView.getRight();
        // Each button gets an equal share of the exposed gap, e.g. dX -400 with two buttons gives
        // 200 each.
        float dButtonWidth = (-1) * dX / buffer.size();

        // Cells are laid out from the row's right edge leftward, so the first button in the list
        // sits rightmost.
        for (UnderlayButton button : buffer) {
            float left = right - dButtonWidth;
            button.onDraw(
                    c,
                    new RectF(
                            left,
                            itemView.getTop(),
                            right,
                            itemView.getBottom()),
                    pos
            );

            right = left;
        }
    }

    public void attachSwipe() {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Subclasses fill the list with the buttons for this row; called when an uncached position
     * starts a left swipe draw.
     */
    public abstract void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons);

    public interface UnderlayButtonClickListener {
        void onClick(int pos);
    }

    public static class UnderlayButton {
        private final String text;
        private final Drawable icon;
        private final int color;
        /**
         * Rectangle of the last draw; null until then, so taps before the first draw never hit.
         */
        private RectF clickRegion;
        private final UnderlayButtonClickListener clickListener;
        /**
         * Position recorded at the last draw and handed to the listener on a hit.
         */
        private int pos;

        public UnderlayButton(String text, Drawable icon, int color, UnderlayButtonClickListener clickListener) {
            // Null text becomes empty so text bounds can always be measured.
            this.text = text != null ? text : "";
            this.icon = icon;
            this.color = color;
            this.clickListener = clickListener;
        }

        public boolean onClick(float x, float y) {
            if (clickRegion != null && clickRegion.contains(x, y)) {
                if (clickListener != null) {
                    clickListener.onClick(pos);
                    // A hit on a button without a listener returns false, letting later buttons be
                    // checked.
                    return true;
                }
            }

            return false;
        }

        public void onDraw(Canvas c, RectF rect, int pos) {
            Paint p = new Paint();

            // Draw background
            p.setColor(color);
            c.drawRect(rect, p);

            // Draw Text
            p.setColor(Color.WHITE);
            // Fixed text size of 24 pixels, independent of screen density.
            p.setTextSize(24);

            Rect r = new Rect();
            float cHeight = rect.height();
            float cWidth = rect.width();
            p.setTextAlign(Paint.Align.LEFT);
            p.getTextBounds(text, 0, text.length(), r);
            float x;
            float y;
            if (icon == null) {
                // Centres the text using its measured bounds, e.g. a 200 wide cell and 80 wide
                // text starting at 2 give x = 100 - 40 - 2 = 58.
                x = cWidth / 2f - r.width() / 2f - r.left;
                y = cHeight / 2f + r.height() / 2f - r.bottom;
                c.drawText(text, rect.left + x, rect.top + y, p);
            } else {
                x = cWidth / 2f - r.width() / 2f - r.left;
                // With an icon, the text baseline moves toward the cell's bottom and the icon is
                // centred in the cell.
                y = cHeight + r.height() / 2f - p.getTextSize();
                c.drawText(text, rect.left + x, rect.top + y, p);
                // The intrinsic size is halved with integer division before being added to the
                // float centre.
                int left = (int) (rect.left + rect.width() / 2f - icon.getIntrinsicWidth() / 2);
                int right = left + icon.getIntrinsicWidth();
                int top = (int) (rect.top + rect.height() / 2f - icon.getIntrinsicHeight() / 2);
                int bottom = top + icon.getIntrinsicHeight();
                icon.setBounds(left, top, right, bottom);
                icon.draw(c);
            }

            // Keeps the drawn rectangle and position so the next tap is matched against what is on
            // screen.
            clickRegion = rect;
            this.pos = pos;
        }
    }
}
