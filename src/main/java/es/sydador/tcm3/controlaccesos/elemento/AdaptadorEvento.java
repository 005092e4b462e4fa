/*
 * Adapts a list of Evento objects for a list view, filling each row of the given layout with the
 * event's description and its date and time.
 */
package es.sydador.tcm3.controlaccesos.elemento;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import es.sydador.tcm3.R;
import es.sydador.tcm3.controlaccesos.modelo.Evento;

import java.util.List;

public class AdaptadorEvento extends ArrayAdapter<Evento> {

    private Context context;
    private int layout;

    public AdaptadorEvento(Context context, int layout, List<Evento> objects) {
        super(context, layout, objects);
        this.context = context;
        this.layout = layout;
    }

    @Override
    public Evento getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Only inflates when no recycled row is offered; with a null parent the root layout params
        // from the layout file are not applied.
        if (convertView == null) {
            LayoutInflater lI = LayoutInflater.from(context);
            v = lI.inflate(layout, null);
        }

        Evento evento = getItem(position);

        // A null item leaves a recycled row showing its previous texts.
        if (evento != null) {
            TextView txtDescripcion = v.findViewById(R.id.txtDescripcionEvento);
            TextView txtFecha = v.findViewById(R.id.txtFechaEvento);

            txtDescripcion.setText(evento.getDescripcion());
            // Date and hora are joined with a single space into one text.
            txtFecha.setText(evento.getFecha() + " " + evento.getHora());
        }

        return v;
    }
}
