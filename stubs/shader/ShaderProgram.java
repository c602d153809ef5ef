// Part of the small game-framework replacement: a GLES 2 shader program.
package shader;

import android.opengl.GLES20;

import java.util.HashMap;

public class ShaderProgram {
    public final int program = GLES20.glCreateProgram();
    final HashMap<String, Integer> uniforms = new HashMap<>();

    // Attribute i of attributes gets location i.
    public ShaderProgram(String vertex, String fragment, String... attributes) {
        attach(GLES20.GL_VERTEX_SHADER, vertex);
        attach(GLES20.GL_FRAGMENT_SHADER, fragment);
        for (int i = 0; i < attributes.length; i++) {
            GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
        GLES20.glLinkProgram(program);
    }

    void attach(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        GLES20.glAttachShader(program, shader);
    }

    public int uniformLocation(String name) {
        return uniforms.computeIfAbsent(name, n -> GLES20.glGetUniformLocation(program, n));
    }

    // Nothing is rebuilt here after a lost GL context: no-op.
    public void checkManaged() {
    }
}
