// Part of the small game-framework replacement: a 4x4 matrix, column-major as GL takes it.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] g = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    // a = a * b
    public static void b(float[] a, float[] b) {
        float[] r = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                for (int k = 0; k < 4; k++) {
                    r[col * 4 + row] += a[k * 4 + row] * b[col * 4 + k];
                }
            }
        }
        System.arraycopy(r, 0, a, 0, 16);
    }
}
