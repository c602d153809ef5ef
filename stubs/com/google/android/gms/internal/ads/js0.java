// Part of the small game-framework replacement: the framework's global handles.
package com.google.android.gms.internal.ads;

public class js0 {
    public static backend.GameActivityBase i;
    public static backend.GameGraphics j;
    public static backend.SoundLoader k;
    public static core.InputBase l;
    public static backend.GameFiles m;
    // Set when the GL surface is created.
    public static backend.GlApi n, o;
}
