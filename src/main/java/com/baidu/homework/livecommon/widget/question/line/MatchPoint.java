/*
 * Holds a point position plus an optional rectangle and integer size, and contains() tests whether
 * another point's position lies strictly inside this one's rectangle. Each constructor sets only
 * some fields and the rest stay 0, so contains() on a point built without bounds rejects every
 * point, because x would have to be both below 0 and above 0.
 */
package com.baidu.homework.livecommon.widget.question.line;

public class MatchPoint {
    public float pointX;
    public float pointY;

    public float left;
    public float top;
    public float right;
    public float bottom;

    public int width;
    public int height;

    public MatchPoint(float pointX, float pointY, int width ,int height) {
        this.pointX = pointX;
        this.pointY = pointY;
        this.width = width;
        this.height = height;
    }

    public MatchPoint(float pointX, float pointY, float left, float top, float right,
                      float bottom, int width, int height) {
        this.pointX = pointX;
        this.pointY = pointY;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    public MatchPoint(float left, float top, float right,
                      float bottom, int width, int height) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    /**
     * Position-only form, enough for a point passed as the argument to contains().
     */
    public MatchPoint(float pointX, float pointY) {
        this.pointX = pointX;
        this.pointY = pointY;
    }

    // Strictly inside the bounds; top is treated as the larger y value and bottom as the smaller one.
    public boolean contains(MatchPoint matchPoint){
        // Example: with left 0, right 10, bottom 0 and top 10, the point (5, 5) passes, but (10,
        // 5) fails because edges are excluded.
        return matchPoint.pointX < right && matchPoint.pointY < top &&
                matchPoint.pointX > left && matchPoint.pointY > bottom;
    }

}
