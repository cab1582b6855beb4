/*
 * Launches whatever activity the manifest marks as launcher and saves a PNG of its window, showing
 * that the app starts and draws on a 360x640 dp xhdpi screen. The class is read from the launch
 * intent and loaded by reflection, so the test names no app class. Native graphics mode lets
 * draw() produce real pixels into the bitmap.
 */
package com.quatelin.hhv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part: starts the activity that the manifest names as launcher, as a device would,
 * and writes a picture of its window to target/screens/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // launch is null when no launcher activity is declared, and the test then fails here;
        // Class.forName or asSubclass throw if the named class is missing or is not an Activity.
        ActivityController<?> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch)
                .setup();
        View window = controller.get().getWindow().getDecorView();
        // The size comes from the laid-out decor view, e.g. 360 dp at xhdpi's 2x density is 720 px
        // wide.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File screens = new File("target/screens");
        // mkdirs() returns false when the folder already exists; the result is ignored, and a real
        // failure surfaces when the stream opens.
        screens.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(screens, "launcher.png"))) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
