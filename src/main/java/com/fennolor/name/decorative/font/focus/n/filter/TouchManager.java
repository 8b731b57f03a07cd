/*
 * Keeps the current and previous position of each of up to a fixed number of fingers, refreshed by
 * every MotionEvent passed to update. Callers then read pressCount and the points, moveDelta, or
 * the vectors between two fingers to derive a drag, a scale or a turn. Slots are filled in
 * pointer-index order, skipping a finger that is being lifted. Slot k therefore holds the k-th
 * remaining finger, not a pointer id.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import android.view.MotionEvent;

/**
 * Follows the fingers of a gesture: for each of the first maxNumberOfTouchPoints fingers down it
 * keeps where the finger is now and where it was at the event before.
 */
public class TouchManager {

    private final Vector2D[] points;
    private final Vector2D[] previousPoints;
    /**
     * The number of fingers still down after the last event. It counts every finger, even those
     * beyond the slots.
     */
    private int pressCount;

    public TouchManager(int maxNumberOfTouchPoints) {
        points = new Vector2D[maxNumberOfTouchPoints];
        previousPoints = new Vector2D[maxNumberOfTouchPoints];
    }

    public void update(MotionEvent event) {
        int action = event.getActionMasked();
        // The gesture is over: the count drops to 0 but the last points stay in the arrays.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressCount = 0;
            return;
        }
        // A finger going up is still in this event, at the index the event gives.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        // Example: three fingers and a POINTER_UP at index 1 give a count of 2, and pointers 0 and
        // 2 fill slots 0 and 1.
        pressCount = lifted < 0 ? event.getPointerCount() : event.getPointerCount() - 1;
        int slot = 0;
        // Fingers past points.length are not stored.
        for (int i = 0; i < event.getPointerCount() && slot < points.length; i++) {
            if (i == lifted) {
                continue;
            }
            Vector2D point = new Vector2D().set(event.getX(i), event.getY(i));
            // Only a move continues a finger's path; when fingers come or go the slots may hold
            // other fingers, so they start again where they are.
            previousPoints[slot] = action == MotionEvent.ACTION_MOVE && points[slot] != null ? points[slot] : point;
            points[slot] = point;
            slot++;
        }
    }

    public int getPressCount() {
        return pressCount;
    }

    /**
     * Returns null for a slot that no update has filled yet.
     */
    public Vector2D getPoint(int index) {
        return points[index];
    }

    public Vector2D getPreviousPoint(int index) {
        return previousPoints[index];
    }

    /**
     * Example: previous (100, 100) and now (130, 90) give (30, -10).
     */
    public Vector2D moveDelta(int index) {
        return difference(previousPoints[index], points[index]);
    }

    /** From finger i to finger j, now. */
    public Vector2D getVector(int i, int j) {
        return difference(points[i], points[j]);
    }

    /** From finger i to finger j, at the event before. */
    public Vector2D getPreviousVector(int i, int j) {
        return difference(previousPoints[i], previousPoints[j]);
    }

    /**
     * Returns a new vector from 'from' to 'to'. Both must be non-null.
     */
    private static Vector2D difference(Vector2D from, Vector2D to) {
        return new Vector2D().set(to.getX() - from.getX(), to.getY() - from.getY());
    }
}
