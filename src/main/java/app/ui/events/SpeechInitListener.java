/*
 * Reacts to the TextToSpeech engine finishing start-up by choosing a voice locale from the
 * workout's language code and storing in workout.ttsEnabled whether speech can be used. The timers
 * and dialogs check that flag before every spoken word, so this callback decides whether the
 * workout talks at all.
 */
package app.ui.events;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.bravivia.slimcalvesworkout.ActivityWorkout;

import java.util.Locale;

/**
 * Inicializa el idioma del {@link android.speech.tts.TextToSpeech}.
 */
public final class SpeechInitListener implements TextToSpeech.OnInitListener {

    private final ActivityWorkout workout;

    public SpeechInitListener(ActivityWorkout workout) {
        this.workout = workout;
    }

    @Override
    public final void onInit(int status) {
        SharedPreferences sharedPreferences;
        // Si el estado es exitoso
        if (status == TextToSpeech.SUCCESS) {
            // Selecciona el idioma de la voz; ingles por defecto
            int result;
            // Codes are matched exactly, so any code other than the seven listed, such as "es-MX",
            // gets the English voice.
            switch (workout.language) {
                case "fr":  result = workout.tts.setLanguage(Locale.FRENCH); break;
                case "es":  result = workout.tts.setLanguage(new Locale.Builder().setLanguage("es").setRegion("ES").build()); break;
                case "pt":  result = workout.tts.setLanguage(new Locale.Builder().setLanguage("pt").setRegion("BR").build()); break;
                case "de":  result = workout.tts.setLanguage(Locale.GERMAN); break;
                case "zh":  result = workout.tts.setLanguage(Locale.SIMPLIFIED_CHINESE); break;
                case "zh-Hant": result = workout.tts.setLanguage(Locale.TRADITIONAL_CHINESE); break;
                case "it": result = workout.tts.setLanguage(Locale.ITALIAN); break;
                default:    result = workout.tts.setLanguage(Locale.ENGLISH); break;
            }

            // Only these two negative results disable speech; any other result, such as a locale
            // found without the requested region, enables it.
            workout.ttsEnabled = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
            return;
        }

        // Si el motor de voz no se pudo inicializar
        sharedPreferences = ActivityWorkout.sharedPreferences;
        Log.d("caca", "res" + status);
        // A failed engine start switches speech off whatever the stored sound preference says.
        workout.ttsEnabled = false; // Se desactivan las voces
    }
}
