/*
 * Builds a page that lists protection entries: it inflates fragment_dashboard, requires its
 * protectionList ListView, and fills it with 21 title/body pairs taken from string resources
 * pt01–pt21 and pb01–pb21. The entries go through InfoAdapter using the protection_item row
 * layout, and a protection_header view sits above them. MainActivity places this fragment at pager
 * index 1.
 */
package an.hacking.protection.ui.dashboard;

import an.hacking.protection.InfoItem;
import an.hacking.protection.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import lists.DashboardViewModel;
import lists.InfoAdapter;

import java.util.ArrayList;

public class DashboardFragment extends Fragment {

    public ListView listView;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                   Bundle savedInstanceState) {

        // The provider scopes the view model to this fragment, so the same instance is returned
        // after a configuration change; it is not kept in a field here.
        new ViewModelProvider(this).get(DashboardViewModel.class);

        // The parent is passed so layout parameters resolve, but attachToRoot is false because the
        // pager attaches the view itself.
        View view = layoutInflater.inflate(R.layout.fragment_dashboard, viewGroup, false);
        ListView listView = ViewBindings.findChildViewById(view, R.id.protectionList);
        // A missing list stops creation with the resource name in the message rather than failing
        // later on a null list.
        if (listView == null) {
            String resourceName = view.getResources().getResourceName(R.id.protectionList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.listView = listView;

        // List order is display order; each title and body is read through getString, so it
        // follows the locale MainActivity applied.
        ArrayList<InfoItem> arrayList = new ArrayList<>();

        arrayList.add(new InfoItem(this.getString(R.string.pt01), this.getString(R.string.pb01)));
        arrayList.add(new InfoItem(this.getString(R.string.pt02), this.getString(R.string.pb02)));
        arrayList.add(new InfoItem(this.getString(R.string.pt03), this.getString(R.string.pb03)));
        arrayList.add(new InfoItem(this.getString(R.string.pt04), this.getString(R.string.pb04)));
        arrayList.add(new InfoItem(this.getString(R.string.pt05), this.getString(R.string.pb05)));
        arrayList.add(new InfoItem(this.getString(R.string.pt06), this.getString(R.string.pb06)));
        arrayList.add(new InfoItem(this.getString(R.string.pt07), this.getString(R.string.pb07)));
        arrayList.add(new InfoItem(this.getString(R.string.pt08), this.getString(R.string.pb08)));
        arrayList.add(new InfoItem(this.getString(R.string.pt09), this.getString(R.string.pb09)));
        arrayList.add(new InfoItem(this.getString(R.string.pt10), this.getString(R.string.pb10)));
        arrayList.add(new InfoItem(this.getString(R.string.pt11), this.getString(R.string.pb11)));
        arrayList.add(new InfoItem(this.getString(R.string.pt12), this.getString(R.string.pb12)));
        arrayList.add(new InfoItem(this.getString(R.string.pt13), this.getString(R.string.pb13)));
        arrayList.add(new InfoItem(this.getString(R.string.pt14), this.getString(R.string.pb14)));
        arrayList.add(new InfoItem(this.getString(R.string.pt15), this.getString(R.string.pb15)));
        arrayList.add(new InfoItem(this.getString(R.string.pt16), this.getString(R.string.pb16)));
        arrayList.add(new InfoItem(this.getString(R.string.pt17), this.getString(R.string.pb17)));
        arrayList.add(new InfoItem(this.getString(R.string.pt18), this.getString(R.string.pb18)));
        arrayList.add(new InfoItem(this.getString(R.string.pt19), this.getString(R.string.pb19)));
        arrayList.add(new InfoItem(this.getString(R.string.pt20), this.getString(R.string.pb20)));
        arrayList.add(new InfoItem(this.getString(R.string.pt21), this.getString(R.string.pb21)));



        FragmentActivity activity = this.getActivity();
        // Built with the protection_item row layout and a final argument of 0, where HomeFragment
        // passes 1.
        InfoAdapter adapter = new InfoAdapter(activity, R.layout.protection_item, arrayList, 0);
        adapter.items = arrayList;
        adapter.context = activity;
        listView.setAdapter(adapter);


        // Inflating with a null root drops any layout parameters declared on the header's root
        // element.
        View layoutView = this.getActivity().getLayoutInflater().inflate(R.layout.protection_header, null);

        // Add the custom layout to the ListView

        listView.addHeaderView(layoutView);

        // The root of fragment_dashboard must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        return (ConstraintLayout) view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
