/*
 * Binds each platform forecast to a card showing the line icon, platform number, terminal, planned
 * and actual intervals, train count and a nested list of upcoming trains. FragmentPrevisiones
 * creates the adapter once and then hands each new forecast to actualizarPrevisiones, which
 * rebinds every card. On a rebind the nested train rows are not rebuilt. Rows whose chapa has gone
 * slide out, matching rows are updated in place and flip their time label when it changes, and new
 * trains slide in. The constructor's context is used to inflate rows and load colours and
 * animations, and row removal casts it to MainActivity.
 */
package es.sydador.tcm3.proximostrenes.previsiones;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.proximostrenes.graficaintervalos.FragmentGraficaIntervalos;
import es.sydador.tcm3.proximostrenes.modelo.Prevision;
import es.sydador.tcm3.proximostrenes.modelo.Previsiones;
import es.sydador.tcm3.proximostrenes.modelo.Tren;

import java.text.SimpleDateFormat;
import java.util.List;

public class AdaptadorPrevision extends RecyclerView.Adapter<AdaptadorPrevision.PrevisionViewHolder> {
    /**
     * Taken from the fragment at construction and used to inflate train rows and load colours and
     * animations; removeTren casts it to MainActivity.
     */
    Context context;
    FragmentPrevisiones fragment;
    /**
     * Current forecast set; getItemCount and onBindViewHolder read its list directly, so it must
     * not be null.
     */
    Previsiones previsiones;

    /**
     * When false, each bound card's chart button is made invisible.
     */
    boolean habilitarGraficas;

    public AdaptadorPrevision(FragmentPrevisiones fragment, Previsiones previsiones, boolean habilitarGraficas) {
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.previsiones = previsiones;
        this.habilitarGraficas = habilitarGraficas;
    }

    /**
     * Swaps in the whole new forecast and rebinds all cards. Each rebind reconciles the existing
     * train rows instead of recreating them, so only the changes animate.
     */
    public void actualizarPrevisiones(Previsiones nuevas_previsiones){
        this.previsiones = nuevas_previsiones;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return previsiones.getPrevisiones().size();
    }

    @NonNull
    @Override
    public PrevisionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pr_prevision, parent, false);
        return new PrevisionViewHolder(itemView);
    }

    private Activity getActivity() {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final PrevisionViewHolder pvh, int position) {
        if (!this.habilitarGraficas) pvh.imgGrafica.setVisibility(View.INVISIBLE);
        // Tapping the card toggles the train list between VISIBLE and GONE; GONE frees the list's
        // space, so the card collapses.
        pvh.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout llTrenes = view.findViewById(R.id.listaTrenes);
                if (llTrenes.getVisibility() == View.VISIBLE) {
                    llTrenes.setVisibility(View.GONE);
                } else {
                    llTrenes.setVisibility(View.VISIBLE);
                }
            }
        });

        Prevision prevision = previsiones.getPrevisiones().get(position);
        if (prevision != null) {
            final String origen = prevision.getOrigen();
            String linea = origen.substring(0, 2);
            String anden = origen.substring(origen.length() - 2);

            int icono_linea = R.drawable.ic_l1;
            switch (linea) {
                case "01":
                    icono_linea = R.drawable.ic_l1;
                    break;
                case "02":
                    icono_linea = R.drawable.ic_l2;
                    break;
                case "03":
                    icono_linea = R.drawable.ic_l3;
                    break;
                case "04":
                    icono_linea = R.drawable.ic_l4;
                    break;
                case "05":
                    icono_linea = R.drawable.ic_l5;
                    break;
                case "06":
                    icono_linea = R.drawable.ic_l6;
                    break;
                case "07":
                    icono_linea = R.drawable.ic_l7;
                    break;
                case "08":
                    icono_linea = R.drawable.ic_l8;
                    break;
                case "09":
                    icono_linea = R.drawable.ic_l9;
                    break;
                case "10":
                    icono_linea = R.drawable.ic_l10;
                    break;
                case "11":
                    icono_linea = R.drawable.ic_l11;
                    break;
                case "12":
                    icono_linea = R.drawable.ic_l12;
                    break;
                case "50":
                    icono_linea = R.drawable.ic_lramal;
                    break;
                case "51":
                    icono_linea = R.drawable.ic_l1_ligero;
                    break;
            }
            pvh.imgLinea.setImageResource(icono_linea);
            pvh.txtAnden.setText("Andén " + Integer.valueOf(anden));
            pvh.txtTerminal.setText(prevision.getTerminal());

            final Integer segsIntPrevisto = prevision.getIntervaloPrevisto();
            // The planned interval is truncated down to whole tens of seconds: 127 gives "120 s".
            final String strIntPrevisto = (segsIntPrevisto - segsIntPrevisto % 10) + " s";
            pvh.txtIntervaloPrevisto.setText(strIntPrevisto);
            final Integer segsIntReal = prevision.getIntervaloReal();
            // The actual interval is shown as mm:ss: 125 seconds becomes "02:05".
            final String strIntReal = String.format("%02d", segsIntReal / 60) + ":" + String.format("%02d", segsIntReal % 60);
            pvh.txtIntervaloReal.setText(strIntReal);
            Integer numTrenes = prevision.getNumTrenesVia();
            // The train count label is shown only when the value is not -1 and at most 1800;
            // otherwise it is hidden but keeps its space.
            if ((numTrenes != -1) && (numTrenes <= 1800)) {
                pvh.txtNumTrenes.setVisibility(View.VISIBLE);
                pvh.txtNumTrenes.setText(numTrenes + " Trenes");
            } else {
                pvh.txtNumTrenes.setVisibility(View.INVISIBLE);
            }
            // Opens the interval chart for this platform. It passes origen as the ORIGEN argument
            // and replaces the current fragment through MainActivity under the tag
            // GraficasIntervalos.
            pvh.imgGrafica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fragment para gráfico de intervalos
                    Fragment newFragment = new FragmentGraficaIntervalos();
                    Bundle args = new Bundle();
                    args.putString("ORIGEN", origen);
                    newFragment.setArguments(args);
                    ((MainActivity)fragment.getActivity()).replaceFragment(newFragment, "GraficasIntervalos", false);
                }
            });

            final List<Tren> listaTrenes = prevision.getTrenes();
            final LinearLayout llTrenes = pvh.llTrenes;

            // An empty train list clears the rows left from an earlier bind.
            if (listaTrenes.size() == 0) {
                llTrenes.removeAllViews();
            } else {
                int count = llTrenes.getChildCount();

                // On the first bind of this layout, every train is added with the slide-in
                // animation.
                if (count == 0) {
                    for (Tren tren : listaTrenes) {
                        addTren(tren, llTrenes);
                    }
                } else {
                    // Eliminar los trenes que no estén en la lista de previsión
                    for (int j = count - 1; j >= 0; j--) {
                        boolean existe = false;

                        View vTren = llTrenes.getChildAt(j);

                        // Rows are matched to trains by the text of their chapa label, so chapa
                        // serves as each train's identity.
                        TextView txtChapa = vTren.findViewById(R.id.txtChapa);
                        for (Tren tren : listaTrenes) {
                            if (txtChapa.getText().equals(tren.getChapa())) {
                                existe = true;
                                break;
                            }
                        }

                        // Eliminar el tren si estaba en la previsión pero ya no
                        if (!existe) {
                            // removeTren only starts the slide-out; the view is detached later, so
                            // getChildCount below still counts it.
                            removeTren(vTren, llTrenes);
                        }
                    }

                    // This count includes rows still sliding out. Those never match a current
                    // train, so the search below passes over them.
                    int cantidadHijos = llTrenes.getChildCount();

                    for (Tren tren : listaTrenes) {
                        boolean existe = false;

                        for (int k = 0; k < cantidadHijos; k++) {
                            View vTren = llTrenes.getChildAt(k);

                            TextView txtChapa = vTren.findViewById(R.id.txtChapa);
                            if (txtChapa.getText().equals(tren.getChapa())) {
                                // An existing row has its fields refreshed in place, so only a
                                // changed time animates.
                                updateTren(tren, vTren);
                                existe = true;
                                break;
                            }
                        }

                        // Añadir el tren si no estaba antes en la previsión
                        if (!existe) {
                            // New rows go to the end of the list, after the rows kept from before.
                            addTren(tren, llTrenes);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    private String ConvertirNombre(String nombre) {
        String temp = nombre;
        if (nombre.substring(nombre.length() - 1).matches("[0-9]")) {
            temp = nombre.substring(0, nombre.length() - 2).replace('_', ' ');
        }
        return temp;
    }

    /**
     * Inflates a pr_tren row against the list for its layout params without attaching it, fills it
     * through updateTren, then adds it while a one-second slide-in from the left runs.
     */
    private void addTren(Tren tren, ViewGroup llTrenes) {
        View vTren =
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pr_tren, llTrenes, false);
        updateTren(tren, vTren);
        Animation slide_in = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        slide_in.setDuration(1000);
        vTren.startAnimation(slide_in);
        llTrenes.addView(vTren);
    }

    /**
     * Slides the row out to the right over one second. The row is removed from the list only when
     * the animation ends, so it stays in the layout and in getChildCount until then.
     */
    private void removeTren(final View vTren, final ViewGroup llTrenes) {
        Animation slide_out = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right);
        slide_out.setDuration(1000);
        slide_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted instead of done inside onAnimationEnd, so the view is
                // detached after the animation callback has returned.
                llTrenes.post(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                llTrenes.removeView(vTren);
                            }
                        });
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        vTren.startAnimation(slide_out);
    }

    /**
     * Fills a train row from tren; it serves both new rows and rows already showing an older state
     * of the same train.
     */
    private void updateTren(final Tren tren, final View vTren) {
        final TextView txtChapa = vTren.findViewById(R.id.txtChapa);
        TextView txtDestino = vTren.findViewById(R.id.txtDestino);
        final TextView txtHora = vTren.findViewById(R.id.txtHora);
        ImageView imgViajeros = vTren.findViewById(R.id.imgViajeros);
        ImageView imgCorto = vTren.findViewById(R.id.imgCorto);
        ImageView imgEncierre = vTren.findViewById(R.id.imgEncierre);

        // Last trains get red chapa, destination and time text.
        if (tren.isUltimo()) {
            txtChapa.setTextColor(context.getResources().getColor(R.color.colorRojoMaterial));
            txtDestino.setTextColor(context.getResources().getColor(R.color.colorRojoMaterial));
            txtHora.setTextColor(context.getResources().getColor(R.color.colorRojoMaterial));
        }

        txtChapa.setText(tren.getChapa());
        txtDestino.setText(tren.getDestino());
        // The passengers icon shows only when viajeros is "NO". The short-train and encierre icons
        // show only when their fields are "SI". All three checks ignore case.
        if (!tren.getViajeros().equalsIgnoreCase("NO")) {
            imgViajeros.setVisibility(View.GONE);
        } else {
            imgViajeros.setVisibility(View.VISIBLE);
        }
        if (!tren.getCorto().equalsIgnoreCase("SI")) {
            imgCorto.setVisibility(View.GONE);
        } else {
            imgCorto.setVisibility(View.VISIBLE);
        }
        if (!tren.getEncierre().equalsIgnoreCase("SI")) {
            imgEncierre.setVisibility(View.GONE);
        } else {
            imgEncierre.setVisibility(View.VISIBLE);
        }

        // HORA
        final String nuevaHora;
        if (tren.isEn_anden()) {
            nuevaHora = "EN ANDÉN";
        } else {
            // getHora is read as epoch seconds and formatted in the device's default time zone; a
            // value of 3600 prints 01:00:00 when that zone is UTC.
            final Long segsTren = Long.valueOf(tren.getHora());
            final SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm:ss");
            final String horaTexto = formatoHora.format(segsTren * 1000L);

            final String minsTexto = tren.getMinutos();
            // A minutes value of "00" shows ENTRANDO instead of a clock time. Otherwise minutes
            // "04" gives the time followed by " (04m)".
            if (minsTexto.equals("00")) {
                nuevaHora = "ENTRANDO";
            } else {
                nuevaHora = horaTexto + " (" + minsTexto + "m)";
            }
        }
        // The placeholder text "Hora" marks a fresh row, so a first value, like an unchanged one,
        // is set without animation.
        String antHora = (String) txtHora.getText();
        if (antHora.equals("Hora") || antHora.equals(nuevaHora)) {
            txtHora.setText(nuevaHora);
        } else {
            // A changed time flips the label 180° about the X axis over one second. It then turns
            // another 180° over one second, with the new text set as the second half starts,
            // completing one full turn.
            txtHora.animate().rotationXBy(180).setDuration(1000).withEndAction(new Runnable() {
                @Override
                public void run() {
                    txtHora.animate().rotationXBy(180).setDuration(1000).start();
                    txtHora.setText(nuevaHora);
                }
            }).start();
        }
    }

    /**
     * Looks up the card's views once per holder, so binding does not repeat findViewById for the
     * card fields; llTrenes keeps its train rows across rebinds.
     */
    public static class PrevisionViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        ImageView imgLinea;
        TextView txtAnden;
        TextView txtTerminal;
        TextView txtIntervaloPrevisto;
        TextView txtIntervaloReal;
        TextView txtNumTrenes;
        ImageView imgGrafica;
        LinearLayout llTrenes;

        PrevisionViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.cardPrevision);
            imgLinea = itemView.findViewById(R.id.imgLinea);
            txtAnden = itemView.findViewById(R.id.txtAnden);
            txtTerminal = itemView.findViewById(R.id.txtTerminal);
            txtIntervaloPrevisto = itemView.findViewById(R.id.txtIntervaloPrevisto);
            txtIntervaloReal = itemView.findViewById(R.id.txtIntervaloReal);
            txtNumTrenes = itemView.findViewById(R.id.txtNumTrenes);
            imgGrafica = itemView.findViewById(R.id.imgGrafica);
            llTrenes = itemView.findViewById(R.id.listaTrenes);
        }
    }
}
