/*
 * Test helper shared by the Robolectric tests. launch resets Constant's statics and the Facebook
 * SDK's context, then builds and idles MainActivity. The other helpers walk the screens (typeName,
 * openRow, sandbox), render a view into a bitmap to inspect its colours and ink, and build
 * multi-finger MotionEvents. Every helper that acts ends with idle, so the fragment transactions
 * and posted work it started have run before the caller looks.
 */
package com.fennolor.name.decorative.font.focus.n.filter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.Chnage_Rotate_SelcetedName_Fragment;
import com.fennolor.name.decorative.font.focus.n.filter.Fragment.SelectName_Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the app as a user does: MainActivity launched by the host, then taps and touches on its own
 * views. Each start is a new process for the app's statics and the Facebook SDK's context, which
 * otherwise outlive a test in Robolectric's sandbox.
 */
final class AppDriver {

    private AppDriver() {
    }

    static MainActivity start() {
        return launch().get();
    }

    static ActivityController<MainActivity> launch() {
        // Constant's fields hold applied choices across screens. Reset to false, null and 0 here,
        // they let each test start as if nothing had been applied.
        Constant.apply_click = false;
        Constant.isApply_click_font = false;
        Constant.save_applyclick_font = null;
        Constant.bgclr_save_applyclick = 0;
        Constant.txtclr_save_applyclick = 0;
        // As on a device without Play Services, whose advertising-id service the Facebook SDK asks for.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Points the SDK's static context at this test's application instead of one left over from
        // an earlier test.
        ReflectionHelpers.setStaticField(FacebookSdk.class, "applicationContext", RuntimeEnvironment.getApplication());
        // setup takes the activity through create, start, resume and first layout.
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return activity;
    }

    /** Lets posted work, layout and the screens' animations run. */
    static void idle() {
        // Advances the paused main looper's clock by one second and runs what falls due. Work
        // posted further ahead stays queued, and the timing in MainActivityTest depends on that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The cast only holds if the tap put the list screen into frame_container.
     */
    static SelectName_Fragment typeName(MainActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.edt_name)).setText(name);
        click(activity.findViewById(R.id.btn_go));
        return (SelectName_Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows that are on screen can be used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Home, the name, then the row at position: the edit screen. */
    static Chnage_Rotate_SelcetedName_Fragment openRow(MainActivity activity, String name, int position) {
        click(row(typeName(activity, name).rec_selectName, position));
        // openRow returns whatever now fills second_frame; the cast holds only if the tap opened
        // the edit screen.
        return (Chnage_Rotate_SelcetedName_Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.second_frame);
    }

    static SandboxView sandbox(Chnage_Rotate_SelcetedName_Fragment edit) {
        // The edit screen's SandboxView is taken to be relroot's first child.
        return (SandboxView) edit.relroot.getChildAt(0);
    }

    /** What the view draws, on a transparent canvas of its size. */
    static Bitmap drawn(View view) {
        // The view must be laid out: createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static Set<Integer> opaqueColours(Bitmap bitmap) {
        Set<Integer> colours = new HashSet<>();
        int[] pixels = pixels(bitmap);
        for (int pixel : pixels) {
            // The unsigned shift isolates the alpha byte. Only fully opaque pixels count, so
            // blended edge pixels add no extra colours.
            if (pixel >>> 24 == 0xFF) {
                colours.add(pixel);
            }
        }
        return colours;
    }

    /** Where anything is drawn, as one flag a pixel. */
    static boolean[] ink(Bitmap bitmap) {
        int[] pixels = pixels(bitmap);
        boolean[] ink = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Any non-zero alpha counts as ink, including faint edges.
            ink[i] = pixels[i] >>> 24 != 0;
        }
        return ink;
    }

    /** The smallest rectangle that holds everything drawn. */
    static Rect inkBounds(Bitmap bitmap) {
        boolean[] ink = ink(bitmap);
        // The rectangle starts inverted. A bitmap with no ink gets it back unchanged.
        Rect bounds = new Rect(bitmap.getWidth(), bitmap.getHeight(), 0, 0);
        for (int i = 0; i < ink.length; i++) {
            if (ink[i]) {
                // The array index is split into column and row. Example: with a width of 200,
                // index 405 is (5, 2).
                bounds.union(i % bitmap.getWidth(), i / bitmap.getWidth());
            }
        }
        return bounds;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    static int pointerDown(int index) {
        // The pointer index goes into the bits above ACTION_POINTER_INDEX_SHIFT. Example: index 2
        // gives ACTION_POINTER_DOWN | (2 << 8).
        return MotionEvent.ACTION_POINTER_DOWN | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    /** One touch event on the view, with a finger at each (x, y) pair given. */
    static void touch(View view, int action, float... xy) {
        // One finger per pair of values; an odd trailing value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids equal list positions, so a finger keeps its id across events as long as it keeps
            // its place in the argument list.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both "now" on every event, with precision 1 and no meta
        // state, edge flags or source.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // Recycling returns the event to the pool once dispatch has returned; the view must not
        // keep it.
        event.recycle();
    }
}
