// Part of the small game-framework replacement: the logger handle (logging goes to android.util.Log).
package backend;

public class GameLogger {
}
