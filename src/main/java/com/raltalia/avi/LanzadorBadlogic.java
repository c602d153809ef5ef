/*
 * Game activity. onCreate builds the backend pieces into inherited fields, publishes them through
 * the static Gdx fields and shows the game surface fullscreen. Graphics must exist before input,
 * because TouchInput takes graphics.view, and that same view becomes the whole content.
 */
package com.raltalia.avi;

import backend.GameActivityBase;
import backend.GameConfig;
import backend.GameFiles;
import backend.GameGraphics;
import backend.GameLogger;
import backend.LifecycleHook;
import backend.SoundLoader;
import backend.TouchInput;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.invaders.GameState;

import surface.FillSizeStrategy;
import surface.GameSurfaceView;

import core.Gdx;

import natives.LibraryLoader;
import natives.NativeLoader;

import services.PlatformServices;

public class LanzadorBadlogic extends GameActivityBase {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final GameConfig config = new GameConfig();

        final GameState state = new GameState();

        // Carga única de las bibliotecas nativas
        synchronized (NativeLoader.class) {
            if (!NativeLoader.loaded) {
                new LibraryLoader();
                LibraryLoader.loadAll();
                // The flag is set only after loadAll returns, so a load that throws leaves it
                // false and a later onCreate retries.
                NativeLoader.loaded = true;
            }
        }

        logger = new GameLogger();
        FillSizeStrategy sizeStrategy = config.sizeStrategy;
        // A null sizeStrategy in config falls back to a new FillSizeStrategy.
        graphics = new GameGraphics(this, config, sizeStrategy == null ? new FillSizeStrategy() : sizeStrategy);
        input = new TouchInput(this, this, this.graphics.view, config);
        audio = new SoundLoader(this, config);
        getFilesDir();
        files = new GameFiles(getAssets(),this);
        new PlatformServices();
        listener = state;
        new Handler();
        // ClipboardManager es el nombre de la clase  y clipboardService la variable de la clase donde se alacena.
        ClipboardManager clipboardService = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        this.addLifecycleHook(new LifecycleHook(this));

        // The static Gdx fields are filled after all four subsystems are constructed; each later
        // onCreate overwrites them with its own instances.
        Gdx.app = this; Gdx.input = input; Gdx.audio = audio; Gdx.files = files; Gdx.graphics = graphics;

        try {
            // Android throws here once content has been set; the exception is caught and logged
            // only when logLevel is at least 2, and setup continues.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ex) {
            if (logLevel >= 2) {
                Log.i("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FORCE_NOT_FULLSCREEN is cleared so it cannot override the FLAG_FULLSCREEN set just
        // above.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        GameSurfaceView view1 = graphics.view;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        setContentView(view1, layoutParams);
        if (this.getResources().getConfiguration().keyboard
                != Configuration.KEYBOARD_NOKEYS) {
            // teclado físico presente: no se requiere ninguna acción
        }
    }
}
