/*
 * Rotates and scales points and rectangles in place, with angles in degrees. Rotation about (cx,
 * cy) uses the standard 2D formula, which with Android's y-down axes turns clockwise on screen for
 * positive angles.
 */
package com.bramerel.editor.camera.picture.lomo.util;

import android.graphics.Point;
import android.graphics.RectF;

public class GeometryUtil {
    public static void rotatePoint(Point p, float cx, float cy, float angle) {
        float sinTheta = (float) Math.sin(Math.toRadians(angle));
        float cosTheta = (float) Math.cos(Math.toRadians(angle));
        // Results are truncated toward zero by the int cast. For example, rotating (10, 0) by 90
        // about the origin gives (0, 10).
        p.set((int) ((p.x - cx) * cosTheta + cx - (p.y - cy) * sinTheta),
                (int) (cy + (p.y - cy) * cosTheta + (p.x - cx) * sinTheta));
    }

    public static void scaleRect(RectF src, float scale) {
        float w = src.width();
        float h = src.height();
        // Each side moves out by half the size change, so the center stays fixed. A width of 10 at
        // scale 2 moves left and right out by 5 each.
        float offsetW = (scale * w - w) / 2;
        float offsetH = (scale * h - h) / 2;
        src.left = src.left - offsetW;
        src.top = src.top - offsetH;
        src.right = src.right + offsetW;
        src.bottom = src.bottom + offsetH;
    }


    /**
     * Moves only the rectangle's center around (cx, cy). Width and height are kept, and the
     * rectangle itself is not turned.
     */
    public static void rotateRect(RectF src, float cx, float cy, float angle) {
        float centerX = src.centerX();
        float centerY = src.centerY();
        float sinTheta = (float) Math.sin(Math.toRadians(angle));
        float cosTheta = (float) Math.cos(Math.toRadians(angle));

        float x = cx + (centerX - cx) * cosTheta - (centerY - cy) * sinTheta;
        float y = cy + (centerY - cy) * cosTheta + (centerX - cx) * sinTheta;
        src.offset(x - centerX, y - centerY);
    }

}
