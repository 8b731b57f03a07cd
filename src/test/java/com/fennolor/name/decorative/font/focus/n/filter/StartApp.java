/*
 * Builds and resumes MainActivity under Robolectric, then runs all pending main-looper work. It
 * then draws the window's decor view, at its laid-out size, into an ARGB bitmap and saves that
 * bitmap as a lossless PNG.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (see README): the host's part only. Robolectric launches MainActivity as a device
 * would, and what its window shows is written to target/start.png. Its name keeps it out of the
 * default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        // As on a device without Play Services, whose advertising-id service the Facebook SDK asks for.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this, work posted to the main looper during start-up would not have run before
        // the drawing.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The relative path resolves against the working directory, so target must already exist
        // there or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
