// Stand-in for the RoundableLayout library: a FrameLayout clipped to rounded corners.
package com.tistory.zladnrms.roundablelayout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class RoundableLayout extends FrameLayout {
    public RoundableLayout(Context context) {
        this(context, null);
    }

    public RoundableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed 12dp corners with attrs ignored, unlike the library, which reads per-corner radii
        // from its attributes.
        final float maxRadius = 12 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                outline.setRoundRect(0, 0, w, h, Math.min(maxRadius, Math.min(w, h) / 2f));
            }
        });
        setClipToOutline(true);
    }
}
