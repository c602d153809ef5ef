// Part of the small game-framework replacement: the framework's global handles.
package core;

public class Gdx {
    public static backend.GameActivityBase app;
    public static backend.GameGraphics graphics;
    public static backend.SoundLoader audio;
    public static InputBase input;
    public static backend.GameFiles files;
    // Set when the GL surface is created.
    public static backend.GlApi gl, gl20;
}
