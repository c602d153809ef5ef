// Part of the small game-framework replacement: platform services handle (none are needed).
package services;

public class PlatformServices {
}
