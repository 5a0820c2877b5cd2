/*
 * A 3×3 float matrix kept in a 9-element array laid out like android.graphics.Matrix values, with
 * scale at indices 0 and 4 and translation at 2 and 5. It offers copying and a quick inverse.
 */
package com.bramerel.editor.camera.picture.lomo.util;

public class Matrix3 {

    private float[] values = new float[9];

    public Matrix3() {
    }

    public Matrix3(float[] v) {
        this();
        setValues(v);
    }

    public Matrix3 copy() {
        return new Matrix3(getValues());
    }

    public void setValues(float[] v) {
        // Copies v.length entries. A shorter array leaves the remaining entries unchanged, and one
        // longer than 9 throws ArrayIndexOutOfBoundsException.
        int end = v.length;
        for (int i = 0; i < end; i++) {
            values[i] = v[i];
        }
    }

    public float[] getValues() {
        // Returns a fresh array, so changes to it never reach this matrix.
        float[] dest = new float[9];
        System.arraycopy(values, 0, dest, 0, 9);
        return dest;
    }

    // Inverts a matrix that holds only scale and translation
    public Matrix3 invert() {
        float[] scaleTransValues = copy().getValues();
        float sx = scaleTransValues[0];
        float sy = scaleTransValues[4];
        // Example: sx 2 with translation 10 maps x to 2x + 10. The result holds 1/2 and -5, which
        // maps x to x/2 - 5. A zero scale yields infinite entries.
        scaleTransValues[0] = 1 / sx;
        scaleTransValues[1] = 0;
        scaleTransValues[2] = -1 * values[2] / sx;
        scaleTransValues[3] = 0;
        scaleTransValues[4] = 1 / sy;
        scaleTransValues[5] = -1 * values[5] / sy;

        scaleTransValues[6] = 0;
        scaleTransValues[7] = 0;
        scaleTransValues[8] = 1;
        return new Matrix3(scaleTransValues);
    }
}
