// Part of the small game-framework replacement: the once-per-process load flag.
package natives;

public class NativeLoader {
    public static boolean loaded;
}
