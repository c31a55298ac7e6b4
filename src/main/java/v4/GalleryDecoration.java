/*
 * Gives every grid cell the same inset on all four sides: 4 dp converted to pixels and rounded.
 * For example, density 2.75 gives 11 px, so neighbouring cells sit twice that apart.
 */
package v4;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the gallery's grid cells.
 */
public class GalleryDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = Math.round(4 * view.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}
