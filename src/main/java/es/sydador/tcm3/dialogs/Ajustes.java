package es.sydador.tcm3.dialogs;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import es.sydador.tcm3.R;

/**
 * Pantalla de ajustes: muestra las preferencias del xml cuyo id llega en el extra "res".
 */
public class Ajustes extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getIntent().getIntExtra("res", R.xml.ajustes));
    }
}
