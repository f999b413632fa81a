/*
 * Receives the adapter position of a tapped exercise row.
 */
package adapters;

public interface ExerciseClickCallback {
    void onExerciseClick(int position);
}
