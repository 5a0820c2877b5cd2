/*
 * Adds both shine views, built in code, to MainActivity's content view. Checks that ADTextView's
 * translateX changes while the view is attached and holds still after the row is removed.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ads.Views.TMADTextView;
import com.bramerel.editor.camera.picture.lomo.AppTest;
import com.bramerel.editor.camera.picture.lomo.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShineTextTest extends AppTest {

    @Test
    public void shineViewsBuiltInCodeSweepAndStopOnceRemoved() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup root = main.findViewById(android.R.id.content);
        ADTextView shine = new ADTextView(main);
        shine.setText("Gift");
        TMADTextView shimmer = new TMADTextView(main);
        shimmer.setText("Play");
        LinearLayout row = new LinearLayout(main);
        row.addView(shine, new LinearLayout.LayoutParams(200, 50));
        row.addView(shimmer, new LinearLayout.LayoutParams(200, 50));
        root.addView(row);
        idle(3000);
        // This is sampled after idle(3000). A second sample after idle(200) must differ, which
        // shows the sweep is running.
        float start = shine.translateX;
        idle(200);
        assertNotEquals(start, shine.translateX, 0f);

        root.removeView(row);
        // This is read at removal. An exact match after idle(4000) shows the sweep has stopped.
        float stopped = shine.translateX;
        idle(4000);
        assertEquals(stopped, shine.translateX, 0f);
    }
}
