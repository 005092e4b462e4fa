package es.sydador.tcm3.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Diálogo de ayuda de una pantalla: muestra el layout cuyo id llega en el argumento "res".
 */
public class DialogoInfo extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setView(getLayoutInflater().inflate(requireArguments().getInt("res"), null))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
