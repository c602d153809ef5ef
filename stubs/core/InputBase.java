// Part of the small game-framework replacement: the input interface the screens read keys from.
package core;

public abstract class InputBase {
    public abstract boolean isKeyPressed(int key);
}
