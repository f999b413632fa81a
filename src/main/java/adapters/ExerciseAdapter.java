/*
 * Shows a list of exercises in a RecyclerView, one row per entry of the list passed in.
 * onCreateViewHolder builds each row in code, onBindViewHolder fills it with the name and an asset
 * image, and a row tap reports its position to the public callback field. That field must be
 * assigned before rows are tapped, because each row's listener reads it at click time.
 */
package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravivia.slimcalvesworkout.R;

import events.AppConstants;

import image.ImageRequest;

import loader.ImageLoader;

import model.Exercise;

import java.util.ArrayList;

public final class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.Holder> {
    /**
     * Raw list read by position; every element must be an Exercise, or the cast in
     * onBindViewHolder throws.
     */
    private final ArrayList exercises;
    public ExerciseClickCallback callback;

    public ExerciseAdapter(ArrayList exercises, Context context) {
        this.exercises = exercises;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 72 density-independent pixels in device pixels; at density 2 this is 144, so the row
        // padding is 24 and the name's left padding is 36.
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(size / 6, size / 6, size / 6, size / 6);
        ImageView image = new ImageView(context);
        row.addView(image, size, size);
        TextView name = new TextView(context);
        name.setTextSize(18);
        name.setPadding(size / 4, 0, 0, 0);
        row.addView(name);
        return new Holder(row, image, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Exercise exercise = (Exercise) exercises.get(position);
        holder.name.setText(exercise.name);
        ImageRequest request = ImageLoader.with(holder.image);
        request.placeholder = R.drawable.ic_placeholder;
        request.scaleType = 2;
        request.load(AppConstants.imageBaseUrl + exercise.imageUrl);
        holder.itemView.setOnClickListener(view -> callback.onExerciseClick(position));
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(LinearLayout row, ImageView image, TextView name) {
            super(row);
            this.image = image;
            this.name = name;
        }
    }
}
