/*
 * Feeds an ExpandableListView from a list of ListaEventos. Each element becomes a group row
 * showing its description, and each string in its fechas becomes a child row under it. Counts,
 * items and ids are read from the current list on every call.
 */
package es.sydador.tcm3.controlaccesos.elemento;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import es.sydador.tcm3.R;
import es.sydador.tcm3.controlaccesos.modelo.ListaEventos;

import java.util.ArrayList;

/**
 * Events of an access point grouped by description: a ca_evento_list_group row per group and a
 * ca_evento_list_item row per date.
 */
public class AdaptadorListaEventos extends BaseExpandableListAdapter {

    private final Context context;
    private ArrayList<ListaEventos> listaEventos;

    public AdaptadorListaEventos(Context context, ArrayList<ListaEventos> listaEventos) {
        this.context = context;
        this.listaEventos = listaEventos;
    }

    /**
     * Swaps in the new list by reference, without copying. notifyDataSetChanged then makes the
     * view ask again for counts and rows; without it, the view would keep the old sizes.
     */
    public void actualizarListaEventos(ArrayList<ListaEventos> listaEventos) {
        this.listaEventos = listaEventos;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return listaEventos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's fechas must be non-null, or this throws.
        return listaEventos.get(groupPosition).getFechas().size();
    }

    @Override
    public ListaEventos getGroup(int groupPosition) {
        return listaEventos.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return listaEventos.get(groupPosition).getFechas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions. A child id only has to be unique within its group, so childPosition
        // alone is enough; for example, the first date of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates only otherwise. Inflating with
        // attachToRoot false lets the parent supply layout params while the list does the
        // attaching.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ca_evento_list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.listTitle)).setText(getGroup(groupPosition).getDescripcion());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ca_evento_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.expandedListItem)).setText(getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
