package com.zentevo.analytics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: launches SplashActivity as the launcher would,
 * follows it to MainActivity, prints the texts on the shown screen and writes a PNG of it to
 * target/app-start.png. Run with `mvn -q test-compile exec:exec@run-app`.
 */
public final class RunApp {

    public static void main(String[] args) {
        // JUnitCore gives Start the Robolectric runner, which a plain main cannot set up by
        // itself.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit code 1 on any failure lets the build command fail.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** A phone-sized screen (Robolectric's default display is a small 320x470 dp one). */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public static final class Start {
        @Test
        public void start() throws Exception {
            // as the system does at process start: the manifest's startup provider (WorkManager, ...)
            Robolectric.setupContentProvider(InitializationProvider.class);
            Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // SplashActivity is followed only if it started another activity; otherwise the splash
            // itself is captured.
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null) {
                shown = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            }
            // Drains posted main-thread work so the screen is fully set up before its texts are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + shown.getClass().getSimpleName() + " ==");
            View root = shown.getWindow().getDecorView().getRootView();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog is captured instead of the activity beneath it.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- dialog --");
                root = dialog.getWindow().getDecorView().getRootView();
            }
            printTexts(root);
            // Bitmap.createBitmap rejects a zero size, so a root that was never laid out still
            // gets a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }

        private static void printTexts(View view) {
            // Invisible and gone subtrees are skipped, so only visible text is printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
