/*
 * A mutable pair of floats. set and add change this object and return it for chaining, so an
 * instance handed to several holders changes for all of them.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

/**
 * A point or a direction on the screen, in pixels, with y pointing down as on the canvas.
 */
public class Vector2D {
    private float x;
    private float y;

    public Vector2D set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Vector2D add(Vector2D other) {
        x += other.getX();
        y += other.getY();
        return this;
    }

    /**
     * hypot gives the Euclidean length. For example, (3, 4) gives 5.
     */
    public float getLength() {
        return (float) Math.hypot(x, y);
    }

    /**
     * The angle in radians that turns a onto b, in (-PI, PI]. On the screen a positive angle turns
     * clockwise, the way Matrix.postRotate does.
     */
    public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
        // atan2 of the cross product over the dot product. Example: a = (150, 0) and b = (0, 150)
        // give a cross of 22500 and a dot of 0, so the result is PI/2.
        return (float) Math.atan2(a.x * b.y - a.y * b.x, a.x * b.x + a.y * b.y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
