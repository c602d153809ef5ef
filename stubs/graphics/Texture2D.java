// Part of the small game-framework replacement: a GL texture over a pixmap, uploaded on first bind.
package graphics;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import backend.AssetFile;

public class Texture2D {
    public final TextureData data;
    public int minFilter, magFilter;
    int handle;

    // The flag is a format hint; PNGs are always decoded to ARGB_8888.
    public Texture2D(AssetFile pngFile, int flag) {
        this(new TextureData(pngFile, null));
    }

    public Texture2D(TextureData data) {
        this.data = data;
        if (!data.isPrepared()) {
            data.prepare();
        }
    }

    public int getWidth() {
        return data.pixmap.pixels.width;
    }

    public int getHeight() {
        return data.pixmap.pixels.height;
    }

    public void bind() {
        if (handle != 0) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle);
            return;
        }
        int[] id = new int[1];
        GLES20.glGenTextures(1, id, 0);
        handle = id[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, handle);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GlFilter.toGl(minFilter));
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GlFilter.toGl(magFilter));
        // Sizes need not be powers of two, which GLES 2 allows only with clamped edges.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        int[] argb = data.pixmap.pixels.argb;
        ByteBuffer rgba = ByteBuffer.allocateDirect(argb.length * 4);
        for (int c : argb) {
            rgba.putInt(Integer.rotateLeft(c, 8)); // ARGB to bytes R, G, B, A
        }
        rgba.flip();
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, getWidth(), getHeight(), 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
    }

    // A later bind uploads the pixels again under a new name.
    public void dispose() {
        GLES20.glDeleteTextures(1, new int[]{handle}, 0);
        handle = 0;
    }
}
