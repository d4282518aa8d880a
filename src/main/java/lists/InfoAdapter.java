/*
 * Binds InfoItem entries to list rows. Each row either reuses a recycled view or inflates the
 * given layout, and then the entry's title and body are written into the row's itemTitle and
 * itemBody views.
 */
package lists;

import an.hacking.protection.InfoItem;
import an.hacking.protection.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Shows each entry's title and body in the given item layout: type 1 tips, type 0 protection. */
public class InfoAdapter extends ArrayAdapter<InfoItem> {
    public ArrayList<InfoItem> items;
    public Context context;
    public final int layout;

    public InfoAdapter(Context context, int layout, ArrayList<InfoItem> items, int type) {
        super(context, layout, items);
        this.context = context;
        this.layout = layout;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflation happens only when the list has no recycled row to offer. The layout must
        // contain itemTitle and itemBody, or the setText calls fail on a null view.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false);
        InfoItem item = items.get(position);
        ((TextView) view.findViewById(R.id.itemTitle)).setText(item.title);
        ((TextView) view.findViewById(R.id.itemBody)).setText(item.body);
        return view;
    }
}
