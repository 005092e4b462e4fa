/*
 * Binds each EstadoLinea of a list to a card row. The line code picks the line icon. The status's
 * icon codes pick a traffic-light tint, a text colour and whether the alert image shows. A tap on
 * the card shows or hides the detail text. The Context stored when a holder is created is what
 * binding later uses to resolve colours, so a row is always created before it is bound. The
 * constructor keeps the caller's list by reference, so its size and content at bind time decide
 * what is shown.
 */
package es.sydador.tcm3.proximostrenes.estadometro;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.sydador.tcm3.R;
import es.sydador.tcm3.proximostrenes.modelo.EstadoLinea;

import java.util.ArrayList;

//Adaptador de lineas para la lista del fragment estado_metro
public class AdaptadorEstadoLinea extends RecyclerView.Adapter<AdaptadorEstadoLinea.ViewHolder> {

    ArrayList<EstadoLinea> estadoMetro;
    /**
     * Set in onCreateViewHolder from the parent ViewGroup and null until the first holder is
     * created; ContextCompat.getColor in onBindViewHolder needs it.
     */
    Context context;

    public AdaptadorEstadoLinea(ArrayList<EstadoLinea> estadoMetro) {
        this.estadoMetro = estadoMetro;
    }
    //Devuelve el numero de elementos de la lista
    @Override
    public int getItemCount() {
        return estadoMetro.size();
    }
    //Crea el modelo y lo devuelve
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself; the
        // assignment inside the call stores the context for binding.
        View v = LayoutInflater.from(context = viewGroup.getContext()).inflate(R.layout.pr_estado_linea, viewGroup, false);
        return new ViewHolder(v);
    }
    //Actualiza la información de la linea
    @Override
    public void onBindViewHolder(final ViewHolder vh, int position) {
        EstadoLinea estadoLinea = estadoMetro.get(position);

        //Cambiamos visibilidad de los detalles de la linea
        vh.txtDetalleLinea.setVisibility(View.GONE);
        vh.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility lives on the holder's view; each bind hides the detail again, so a
                // reused holder does not keep another line's.
                if (vh.txtDetalleLinea.getVisibility()==View.VISIBLE)
                    vh.txtDetalleLinea.setVisibility(View.GONE);
                else
                    vh.txtDetalleLinea.setVisibility(View.VISIBLE);
            }
        });

        // A null entry gets only the click listener; none of the views below are updated for it.
        if(estadoLinea!=null) {

            //Añadimos el icono correspondiente a la linea
            int icono_linea=R.drawable.ic_l1;
            // Codes are matched exactly and case-sensitively; any other code, e.g. "L1" or "l13",
            // keeps the default ic_l1 icon.
            switch(estadoLinea.getLinea()){
                case "l1":icono_linea=R.drawable.ic_l1;break;
                case "l2":icono_linea=R.drawable.ic_l2;break;
                case "l3":icono_linea=R.drawable.ic_l3;break;
                case "l4":icono_linea=R.drawable.ic_l4;break;
                case "l5":icono_linea=R.drawable.ic_l5;break;
                case "l6":icono_linea=R.drawable.ic_l6;break;
                case "l7":icono_linea=R.drawable.ic_l7;break;
                case "l8":icono_linea=R.drawable.ic_l8;break;
                case "l9":icono_linea=R.drawable.ic_l9;break;
                case "l10":icono_linea=R.drawable.ic_l10;break;
                case "l11":icono_linea=R.drawable.ic_l11;break;
                case "l12":icono_linea=R.drawable.ic_l12;break;
                case "lramal":icono_linea=R.drawable.ic_lramal;break;
                case "l1_ligero":icono_linea=R.drawable.ic_l1_ligero;break;
            }
            vh.imgLinea.setImageResource(icono_linea);

            //Ponemos el estado de la linea
            vh.txtEstadoLinea.setText(estadoLinea.getEstado());

            //Obtenemos los iconos correspondientes al estado (semaforo, alerta)
            vh.imgAlerta.setVisibility(View.GONE);
            vh.imgEstadoLinea.clearColorFilter();
            vh.txtEstadoLinea.setTextColor(Color.BLACK);
            // The alert image was hidden and the colours cleared just above, so a reused holder
            // shows them only when this line lists "alerta" or a semaphore code. Icons apply in
            // order, so with several semaphore codes the last one decides the tint and text
            // colour; unknown codes are ignored.
            for (String icono:estadoLinea.getIconos()){
                switch (icono){
                    // Green tints the semaphore image but keeps the status text black, while
                    // orange and red colour the text as well.
                    case "sem_verde":
                        vh.imgEstadoLinea.setColorFilter(ContextCompat.getColor(context, R.color.colorVerdeMaterial));
                        vh.txtEstadoLinea.setTextColor(Color.BLACK);
                        break;
                    case "sem_naranja":
                        vh.imgEstadoLinea.setColorFilter(ContextCompat.getColor(context, R.color.colorNaranjaMaterial));
                        vh.txtEstadoLinea.setTextColor(ContextCompat.getColor(context, R.color.colorNaranjaMaterial));
                        break;
                    case "sem_rojo":
                        vh.imgEstadoLinea.setColorFilter(ContextCompat.getColor(context, R.color.colorRojoMaterial));
                        vh.txtEstadoLinea.setTextColor(ContextCompat.getColor(context, R.color.colorRojoMaterial));
                        break;
                    case "alerta":
                        vh.imgAlerta.setVisibility(View.VISIBLE);
                        break;
                }
            }

            //Anadimos los detalles de la linea
            vh.txtDetalleLinea.setText(estadoLinea.getDetalle());
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    /**
     * Looks up each child view once per inflated row so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        CardView cv;
        ImageView imgLinea;
        TextView txtEstadoLinea;
        ImageView imgEstadoLinea;
        ImageView imgAlerta;
        TextView txtDetalleLinea;
        ViewHolder(View itemView){
            super(itemView);
            cv = itemView.findViewById(R.id.cardEstadoLinea);
            imgLinea = itemView.findViewById(R.id.imgLinea);
            txtEstadoLinea = itemView.findViewById(R.id.txtEstadoLinea);
            imgAlerta = itemView.findViewById(R.id.imgAlerta);
            imgEstadoLinea = itemView.findViewById(R.id.imgEstadoLinea);
            txtDetalleLinea = itemView.findViewById(R.id.txtDetalleLinea);
        }
    }
}
