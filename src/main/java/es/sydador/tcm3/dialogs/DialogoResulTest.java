package es.sydador.tcm3.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import es.sydador.tcm3.R;
import es.sydador.tcm3.comun.ResultadoTest;

import java.util.ArrayList;

/**
 * Dialog that lists the possible test results as radio buttons and hands the chosen code and a
 * comment to the host activity.
 */
public class DialogoResulTest extends DialogFragment {

    public interface ResulTestListener
    {
        void onEnviarResultadoTest(String idUnivoco, Integer codigoResultado, String comentario);
    }

    String idUnivoco;
    ArrayList<ResultadoTest> listResultados;

    // Use this instance of the interface to deliver action events
    ResulTestListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recuperamos los parametros que se han pasado
        Bundle parametros = getArguments();
        if (parametros != null)
        {
            idUnivoco = parametros.getString("id_univoco");
            listResultados = parametros.getParcelableArrayList("listResultados");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogoView = inflater.inflate(R.layout.dialogo_resultado_test, null);

        // The arguments must carry "listResultados"; without them the list is null here. When the
        // list is empty, no option is added.
        if (!listResultados.isEmpty())
        {
            RadioButton newRadioButton; // a new RadioButton to add to the layout
            RadioGroup radioGroup = dialogoView.findViewById(R.id.radioGroupResultados);
            for (ResultadoTest resultadoTest:listResultados)
            {
                newRadioButton = new RadioButton(getActivity());
                // The result code doubles as the view id, so getCheckedRadioButtonId() yields the
                // code directly. Codes must be unique within the list.
                newRadioButton.setId(resultadoTest.getCodigo());
                newRadioButton.setText(resultadoTest.getDescripcion());
                radioGroup.addView(newRadioButton);
            }
            // The first result is preselected so that "Enviar" always sends a real code when the
            // list is not empty.
            radioGroup.check(listResultados.get(0).getCodigo());
        }

        builder.setView(dialogoView)
            .setTitle("Resultado del TEST")
                // Add action buttons
            .setPositiveButton("Enviar", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    RadioGroup rgCodigoResultado = dialogoView.findViewById(R.id.radioGroupResultados);
                    TextView txtComentarioResultado = dialogoView.findViewById(R.id.txtComentarioResultado);

                    // With an empty list nothing is checked and RadioGroup reports -1 as the code.
                    mListener.onEnviarResultadoTest(idUnivoco, rgCodigoResultado.getCheckedRadioButtonId(), txtComentarioResultado.getText().toString());
                }
            });

        return builder.create();
    }

    // Override the Fragment.onAttach() method to instantiate the ResulTestListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the ResulTestListener so we can send events to the host
            mListener = (ResulTestListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement ResulTestListener");
        }
    }

}
