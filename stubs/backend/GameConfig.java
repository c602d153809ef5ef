// Part of the small game-framework replacement: start-up settings (none set means the defaults).
package backend;

import surface.FillSizeStrategy;

public class GameConfig {
    public FillSizeStrategy sizeStrategy;
}
