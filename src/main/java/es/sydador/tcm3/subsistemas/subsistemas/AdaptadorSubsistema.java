/*
 * Shows a list of subsystems in a RecyclerView, each drawn as a list row or a grid tile according
 * to one flag that toggleItemViewType flips. Each item gets a drawable looked up from its icon
 * name, a background tint picked from its icon colour, and its name as text. Tapping an item asks
 * MainActivity to replace the current fragment with the instances list for that subsystem's
 * identifier.
 */
package es.sydador.tcm3.subsistemas.subsistemas;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.sydador.tcm3.MainActivity;
import es.sydador.tcm3.R;
import es.sydador.tcm3.subsistemas.instancias.FragmentInstanciasList;
import es.sydador.tcm3.subsistemas.modelo.Subsistema;

import java.util.List;

public class AdaptadorSubsistema extends RecyclerView.Adapter<AdaptadorSubsistema.ViewHolder> {

    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;

    /**
     * Held by reference, so the adapter sees any changes made to the caller's list.
     */
    private final List<Subsistema> mValues;
    private Context context;
    /**
     * One flag for every row; getItemViewType returns the same type at all positions.
     */
    boolean isListView = true;

    public AdaptadorSubsistema(Context context, List<Subsistema> items) {
        this.context = context;
        mValues = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both layouts must contain rlSubsistema, imgSubsistema and txtSubsistema, because
        // ViewHolder looks up the same ids in either one.
        if (viewType == LIST_ITEM) {
            view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.su_subsistema_listitem, parent, false);
        } else {
            view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.su_subsistema_griditem, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mItem = mValues.get(position);

        // Example: an icon named "Bomba" gives the drawable name "subs_bomba"; getIdentifier
        // returns 0 when no drawable has that name.
        String nombreIcono = "subs_" + holder.mItem.getIcono().getNombre().toLowerCase();
        int idIconoSubsistema = context.getResources().getIdentifier(nombreIcono,"drawable", context.getPackageName());

        holder.imgSubsistema.setImageResource(idIconoSubsistema);

        // Colours match case-insensitively, as in Subsistemas; "gray" and any unlisted colour get
        // the same light background.
        switch (holder.mItem.getIcono().getColor().toLowerCase()){
            case "blue":
                holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAzulOscuro)));
                break;
            case "cyan":
                holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAzulClaro)));
                break;
            case "gray":
                holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.background_light)));
                break;
            case "green":
                holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorVerdeMaterial)));
                break;
            case "orange":
                holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorNaranjaMaterial)));
                break;
            case "red":
                holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorRojoMaterial)));
                break;
            case "yellow":
                holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorAmarilloMaterial)));
                break;
            default:
                holder.rlSubsistema.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.background_light)));
                break;
        }

        holder.txtSubsistema.setText(holder.mItem.getNombre());

        // The listener is set again on every bind and reads holder.mItem at click time, so a
        // recycled holder opens the item it currently shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the identifier with an empty second argument; the adapter's context must
                // be a MainActivity, otherwise the cast throws ClassCastException.
                Fragment newFragment = FragmentInstanciasList.newInstance(holder.mItem.getIdentificador(), "");
                ((MainActivity) context).replaceFragment(newFragment,"InstanciasList", false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position){
        if(isListView){
            return LIST_ITEM;
        } else {
            return GRID_ITEM;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public Subsistema mItem;
        public final ImageView imgSubsistema;
        public final TextView txtSubsistema;
        public RelativeLayout rlSubsistema;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            rlSubsistema = view.findViewById(R.id.rlSubsistema);
            imgSubsistema = view.findViewById(R.id.imgSubsistema);
            txtSubsistema = view.findViewById(R.id.txtSubsistema);
        }
    }

    /**
     * Returns the new flag value, true meaning list layout; holders already on screen keep their
     * layout until the RecyclerView is told the data changed and asks for view types again.
     */
    public boolean toggleItemViewType(){
        return isListView = !isListView;
    }
}
