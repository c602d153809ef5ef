// Part of the small game-framework replacement: the framework is pure Java, so nothing native is loaded.
package natives;

public class LibraryLoader {
    public static void loadAll() {
    }
}
