// Part of the small game-framework replacement: the sprite batch, quads of one texture drawn per flush.
package render;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import graphics.RgbaColor;
import graphics.Texture2D;
import shader.ShaderProgram;

public class Scene {
    public boolean drawing, blendingDisabled;
    public final Matrix4 projectionMatrix = new Matrix4(), combinedMatrix = new Matrix4(), transformMatrix = new Matrix4();
    /**
     * The vertex shader passes a_color through unchanged, while libGDX's default SpriteBatch
     * shader also scales the vertex alpha by 255/254.
     */
    public final ShaderProgram shader = new ShaderProgram(
            "attribute vec4 a_position; attribute vec4 a_color; attribute vec2 a_texCoord0;"
                    + " uniform mat4 u_projTrans; varying vec4 v_color; varying vec2 v_uv;"
                    + " void main() { v_color = a_color; v_uv = a_texCoord0; gl_Position = u_projTrans * a_position; }",
            "precision mediump float; varying vec4 v_color; varying vec2 v_uv; uniform sampler2D u_texture;"
                    + " void main() { gl_FragColor = v_color * texture2D(u_texture, v_uv); }",
            "a_position", "a_color", "a_texCoord0");
    public final RgbaColor color = new RgbaColor();
    public float packedColor = color.toFloatBits();
    public Texture2D lastTexture;
    // 100 quads of 4 vertices: x, y, packed colour, u, v.
    public final float[] vertices = new float[20 * 100];
    public int vertexCount;
    final ByteBuffer bytes = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder());
    final FloatBuffer floats = bytes.asFloatBuffer();
    final ShortBuffer indices = ByteBuffer.allocateDirect(vertices.length / 20 * 12).order(ByteOrder.nativeOrder()).asShortBuffer();

    public Scene() {
        for (int v = 0; indices.hasRemaining(); v += 4) {
            indices.put(new short[]{(short) v, (short) (v + 1), (short) (v + 2), (short) (v + 2), (short) (v + 3), (short) v});
        }
    }

    /**
     * Unlike libGDX's SpriteBatch, begin neither throws when a batch is already drawing nor turns
     * off depth writes.
     */
    public void begin() {
        GLES20.glUseProgram(shader.program);
        System.arraycopy(projectionMatrix.val, 0, combinedMatrix.val, 0, 16);
        Matrix4.mul(combinedMatrix.val, transformMatrix.val);
        GLES20.glUniformMatrix4fv(shader.uniformLocation("u_projTrans"), 1, false, combinedMatrix.val, 0);
        GLES20.glUniform1i(shader.uniformLocation("u_texture"), 0);
        drawing = true;
    }

    /**
     * Unlike libGDX, end neither throws when no batch is drawing nor restores depth writes or
     * disables blending afterwards.
     */
    public void end() {
        flush();
        drawing = false;
    }

    // The same rules as the bunker quad InvadersScreen queues by hand.
    public void draw(SpriteFrame frame, float x, float y) {
        if (!drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        }
        if (frame.texture != lastTexture) {
            flush();
            lastTexture = frame.texture;
        } else if (vertexCount == vertices.length) {
            flush();
        }
        float right = x + frame.width, top = y + frame.height, c = packedColor;
        float[] q = {x, y, c, frame.u, frame.v2, x, top, c, frame.u, frame.v,
                right, top, c, frame.u2, frame.v, right, y, c, frame.u2, frame.v2};
        System.arraycopy(q, 0, vertices, vertexCount, 20);
        vertexCount += 20;
    }

    public void flush() {
        if (vertexCount == 0) {
            return;
        }
        lastTexture.bind();
        if (blendingDisabled) {
            GLES20.glDisable(GLES20.GL_BLEND);
        } else {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }
        floats.clear();
        floats.put(vertices, 0, vertexCount);
        attribute(0, 2, GLES20.GL_FLOAT, false, 0);
        attribute(1, 4, GLES20.GL_UNSIGNED_BYTE, true, 8);
        attribute(2, 2, GLES20.GL_FLOAT, false, 12);
        indices.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, vertexCount / 20 * 6, GLES20.GL_UNSIGNED_SHORT, indices);
        vertexCount = 0;
    }

    // Vertex attribute at a byte offset of the 20-byte vertex.
    void attribute(int index, int size, int type, boolean normalized, int offset) {
        bytes.position(offset);
        GLES20.glVertexAttribPointer(index, size, type, normalized, 20, bytes);
        GLES20.glEnableVertexAttribArray(index);
    }
}
