// Stand-in for the material colour picker library's swatch adapter.
package adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatix.timewrapcam.R;

import java.util.List;

import model.ColorShape;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    public ColorShape colorShape;
    public boolean tickPerCard;
    public String defaultColor;

    private final List<String> colors;
    // Position picked by a click; -1 until then, when defaultColor decides.
    private int clicked = -1;

    public ColorAdapter(List<String> colors) {
        this.colors = colors;
    }

    public String getSelectedColor() {
        int position = selectedPosition();
        return position < 0 ? null : colors.get(position);
    }

    private int selectedPosition() {
        if (clicked >= 0) return clicked;
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).equalsIgnoreCase(defaultColor)) return i;
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_color, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            int old = selectedPosition();
            clicked = position;
            if (old >= 0) notifyItemChanged(old);
            notifyItemChanged(position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(colorShape == ColorShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        swatch.setColor(Color.parseColor(colors.get(position)));
        holder.colorView.setBackground(swatch);
        holder.checkIcon.setVisibility(position == selectedPosition() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View colorView;
        final View checkIcon;

        ViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.colorView);
            checkIcon = itemView.findViewById(R.id.checkIcon);
        }
    }
}
