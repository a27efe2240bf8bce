/*
 * Renders the main screen once for inspection rather than assertion. The decor view is measured
 * and laid out at a fixed 480 × 800, the stored voltage is printed with the title, every non-empty
 * text is printed by a depth-first walk, and the same tree is then drawn into a bitmap of matching
 * size.
 */
package ru.melsano.cableselection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ru.melsano.cableselection.ui.activities.MainActivity;

/**
 * Starts the app as its launcher does: MainActivity under Robolectric. Prints the text the screen
 * shows and draws it to target/main-screen.png. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 480 × 800, so that both the
        // text walk and the draw call see views with real bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Title: " + activity.toolbar.getTitle()
                + " | voltage icon: " + activity.settings.getCurrentVoltage() + " V");
        print(root);
        // The bitmap matches the layout size, and native graphics mode makes the draw call produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target folder must exist
        // there or opening the stream fails.
        File file = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // Text views with text are printed and not descended into. Groups are walked child by
        // child in index order, and an empty text view prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
