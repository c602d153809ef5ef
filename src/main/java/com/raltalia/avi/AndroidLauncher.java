/*
 * Main menu activity. It goes fullscreen, stores a request configuration with three test device
 * ids and starts the ads SDK, then loads a banner into adView. Clicks from five views go through
 * one onClick switch, which shares the app, opens the store page or website, or starts
 * LanzadorBadlogic. Each focus change hides the system bars again through a controller picked by
 * SDK level, and onStart writes the saved high score into the puntajealto label.
 */
package com.raltalia.avi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import adsupport.AdLog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.ps;
import com.google.android.gms.internal.ads.zs;

import app.invaders.AdEventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import insets.DecorFitsApi30;
import insets.DecorFitsLegacy;
import insets.InsetsController;
import insets.InsetsControllerApi20;
import insets.InsetsControllerApi23;
import insets.InsetsControllerApi26;
import insets.InsetsControllerApi30;

import mobileads.AdLoadRequest;
import mobileads.AdsInitializer;
import mobileads.RequestSettings;

public class AndroidLauncher extends Activity implements View.OnClickListener {
    public static final int INITIAL_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // INICIO codigo para ocultar la barra de notificaciones de Android
        if (Build.VERSION.SDK_INT >= 30) {
            DecorFitsApi30.apply(window, false);
        } else {
            DecorFitsLegacy.apply(window, false);
        }
        Log.d("****", "onCreate: ");
        // FIN codigo Ocultar Barra de notificaciones de android
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView(R.layout.main);

        // INICIO configuración de Mobile Ads
        // Configure tu dispositivo de prueba.
        List<String> testDeviceIds = new ArrayList<>();
        String testDeviceId1 = "TEST_DEVICE_ID_1";
        String testDeviceId2 = "TEST_DEVICE_ID_2";
        String testDeviceId3 = "TEST_DEVICE_ID_3";
        List<String> deviceIdList = Arrays.asList(testDeviceId1, testDeviceId2, testDeviceId3);
        testDeviceIds.clear();
        testDeviceIds.addAll(deviceIdList);
        // Built with two zero arguments and the three test device ids collected above.
        RequestSettings requestConfiguration = new RequestSettings(0, 0, testDeviceIds);
        ps adsState = ps.b();
        // Holding adsState.b makes replacing f and forwarding to the client one step, so no other
        // holder of that lock sees the new configuration stored but not yet sent.
        synchronized (adsState.b) {
            RequestSettings previous = adsState.f;
            // The new configuration is stored even when nothing is sent, for example when client
            // is null.
            adsState.f = requestConfiguration;
            kr client = adsState.c;
            // Solo se envía al servicio si la configuración previa tenía alguna etiqueta activa
            if (client != null && (previous.primaryTag != 0 || previous.secondaryTag != 0)) {
                try {
                    client.R0(new zs(requestConfiguration));
                } catch (RemoteException e) {
                    // The exception is only logged, and the stored configuration is not rolled
                    // back to previous.
                    AdLog.error("Unable to set request configuration parcel.", e);
                }
            }
        }
        // Inicializa el SDK de anuncios.
        AdsInitializer.initialize(this, new AdEventLogger());
        // Cargue un anuncio en segundo plano.
        AdView adView = findViewById(R.id.adView);
        AdLoadRequest adRequest = new AdLoadRequest(new AdLoadRequest.Builder());
        adView.loadRequest(adRequest);
        // FIN configuración de Mobile Ads
        // INICIO listener de los botones de la activity
        Log.d("***Create", "acerca");
        // The activity itself is the listener for all five views, so every click lands in onClick,
        // which tells them apart by id.
        findViewById(R.id.boton_licencias).setOnClickListener(this);
        findViewById(R.id.playAVI).setOnClickListener(this);
        findViewById(R.id.boton_compartir).setOnClickListener(this);
        findViewById(R.id.imageButton4).setOnClickListener(this); //executar playstore
        TextView websiteLink = findViewById(R.id.paginadeinternet);
        // The same address is hard-coded again in onClick, so both places must be changed
        // together.
        websiteLink.setText("https://studio.example/");
        websiteLink.setOnClickListener(this); //abrir la página web

        TextView versionLabel = findViewById(R.id.ver);
        // The release label is a literal rather than read from the package info, so it has to be
        // updated by hand.
        versionLabel.setText("Release: 2.58");

    }
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        final Window window = getWindow();
        final View decorView = window.getDecorView();
        // Controlador de las barras del sistema según la versión de Android
        final InsetsController controller;
        // Checked from the newest API down; the first match wins, and below 20 a plain
        // InsetsController is used.
        if (Build.VERSION.SDK_INT >= 30) {
            controller = new InsetsControllerApi30(window);
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = new InsetsControllerApi26(window, decorView);
        } else if (Build.VERSION.SDK_INT >= 23) {
            controller = new InsetsControllerApi23(window, decorView);
        } else if (Build.VERSION.SDK_INT >= 20) {
            controller = new InsetsControllerApi20(window, decorView);
        } else {
            controller = new InsetsController();
        }
        controller.hideSystemBars();
        controller.showTransientBarsBySwipe();
    }
    @Override
    public void onClick(View v) {
        Intent intent = null;
        String chooserTitle = null;
        switch (v.getId()) {
            // boton_licencias and boton_compartir run identical code: a toast, then a text/plain
            // ACTION_SEND intent in a chooser. A change to sharing has to be made in both cases.
            case R.id.boton_licencias:
                Toast.makeText(AndroidLauncher.this,
                        R.string.compartir, Toast.LENGTH_LONG).show();
                try {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain"); //tipo el texto
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    // The message is the dejamecompartirte string framed by newlines, followed by
                    // the link on its own line.
                    final String mensaje = "\n" + getString(R.string.dejamecompartirte) + "\n http://link.example/23 \n";
                    intent.putExtra(Intent.EXTRA_TEXT, mensaje);
                    chooserTitle = getString(R.string.compartir);

                } catch (Exception h) {
                    // If building the intent fails, the click ends here with only the toast shown.
                    return;
                }
                try {
                    // A failure to start the chooser is swallowed, so the click still ends
                    // normally.
                    startActivity(Intent.createChooser(intent, chooserTitle));
                } catch (Exception h) {
                    // sin aplicación para compartir: se ignora
                }
                break;
            case R.id.playAVI:
                // The game activity is started first, and then the two toasts with the same
                // tocarpantalla text are shown, the long one first.
                Intent Invader = new Intent(this, LanzadorBadlogic.class);
                startActivity(Invader);
                Toast.makeText(AndroidLauncher.this,
                        R.string.tocarpantalla, Toast.LENGTH_LONG).show();
                Toast.makeText(AndroidLauncher.this,
                        R.string.tocarpantalla, Toast.LENGTH_SHORT).show();
                break;
            case R.id.boton_compartir:
                Toast.makeText(AndroidLauncher.this,
                        R.string.compartir, Toast.LENGTH_LONG).show();
                try {
                    intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain"); //tipo el texto
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    final String mensaje = "\n" + getString(R.string.dejamecompartirte) + "\n http://link.example/23 \n";
                    intent.putExtra(Intent.EXTRA_TEXT, mensaje);
                    chooserTitle = getString(R.string.compartir);

                } catch (Exception h) {
                    return;
                }
                try {
                    startActivity(Intent.createChooser(intent, chooserTitle));
                } catch (Exception h) {
                    // sin aplicación para compartir: se ignora
                }
                break;
            case R.id.imageButton4:
                try {
                    // The market: scheme targets the store app for this package; when no activity
                    // handles it, ActivityNotFoundException sends the user to the web link
                    // instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.raltalia.avi")));

                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://link.example/23")));
                }
                // This toast is shown after either branch, whichever intent was started.
                Toast.makeText(AndroidLauncher.this,
                        "Google Play", Toast.LENGTH_LONG).show();
                break;
            case R.id.paginadeinternet:
                String enlace = "https://studio.example/";
                Uri uri = Uri.parse(enlace);
                // Opens the page with whatever app handles the https URI, then uses the address
                // itself as the toast text.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                Toast.makeText(AndroidLauncher.this,
                        enlace, Toast.LENGTH_LONG).show();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }

    }
    @Override
    public final void onResume() {

        super.onResume();
        Log.d("****", "onResume onResume: ");
    }

    @Override
    public final void onStart() {
        Log.d("*****", "on start: instancefound");
        super.onStart();
        // The high score is read from the private preferences file named after the package; a
        // missing highscore key yields 77.
        SharedPreferences puntajealto = getSharedPreferences("com.raltalia.avi", Context.MODE_PRIVATE);
        int score = puntajealto.getInt("highscore", 77);
        // Use a a locale formats integers as per language conventions
        String puntajealtoo = String.format(Locale.getDefault(),"%04d",score);
        TextView s = findViewById(R.id.puntajealto);
        s.setText(String.format("HI-SCORE: %s", puntajealtoo));
    }
}
