// Part of the small game-framework replacement: one loaded sound and the streams it started.
package backend;

import android.media.SoundPool;

import collections.IntArray;

public class SoundEffect {
    public final SoundPool soundPool;
    public final int soundId;
    // At most 8 stream ids are kept; the newest is dropped to make room.
    public final IntArray streamIds = new IntArray();

    public SoundEffect(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    public void play() {
        if (streamIds.size == 8) streamIds.size--;
        int streamId = soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        if (streamId != 0) streamIds.add(streamId);
    }

    public void stop() {
        for (int i = 0; i < streamIds.size; i++) soundPool.stop(streamIds.items[i]);
        streamIds.size = 0;
    }

    public void dispose() {
        soundPool.unload(soundId);
    }
}
