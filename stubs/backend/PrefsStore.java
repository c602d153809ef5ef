// Part of the small game-framework replacement: a preferences store; callers open and clear the editor.
package backend;

import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
}
