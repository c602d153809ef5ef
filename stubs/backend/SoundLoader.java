// Part of the small game-framework replacement: loads short sounds from assets into one SoundPool.
package backend;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.IOException;

public class SoundLoader {
    public final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(16).setAudioAttributes(
            new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();

    public SoundLoader(GameActivityBase app, GameConfig config) {
    }

    public SoundEffect load(AssetFile file) {
        try (AssetFileDescriptor fd = file.assets.openFd(file.path)) {
            return new SoundEffect(soundPool, soundPool.load(fd, 1));
        } catch (IOException e) {
            throw new RuntimeException("Cannot load sound " + file.path, e);
        }
    }
}
