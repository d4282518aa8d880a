/*
 * Builds a page that lists tips: it inflates fragment_home, requires its tipsList ListView, and
 * loads 26 entries whose titles and bodies come from string resources tt01–tt26 and tb01–tb26.
 * InfoAdapter renders them with the tips_item row layout, and a tips_header view is added above
 * the first entry. MainActivity uses this fragment as pager page 0, which the home navigation item
 * selects.
 */
package an.hacking.protection.ui.home;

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

import home.HomeViewModel;
import lists.InfoAdapter;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    public ListView listView;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                   Bundle savedInstanceState) {

        // The view model is looked up through a provider tied to this fragment, which keeps one
        // instance per fragment across configuration changes; the result is discarded here.
        new ViewModelProvider(this).get(HomeViewModel.class);

        // attachToRoot is false because the containing pager, not this method, adds the returned
        // view to the parent.
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        ListView listView = ViewBindings.findChildViewById(view, R.id.tipsList);
        // Without tipsList the fragment throws at once, naming the missing resource.
        if (listView == null) {
            String resourceName = view.getResources().getResourceName(R.id.tipsList);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The public field is replaced every time a new view is created.
        this.listView = listView;

        // Each entry pairs a localized title with its body, and the list keeps them in the order
        // they are added.
        ArrayList<InfoItem> arrayList = new ArrayList<>();

        arrayList.add(new InfoItem(this.getString(R.string.tt01), this.getString(R.string.tb01)));
        arrayList.add(new InfoItem(this.getString(R.string.tt02), this.getString(R.string.tb02)));
        arrayList.add(new InfoItem(this.getString(R.string.tt03), this.getString(R.string.tb03)));
        arrayList.add(new InfoItem(this.getString(R.string.tt04), this.getString(R.string.tb04)));
        arrayList.add(new InfoItem(this.getString(R.string.tt05), this.getString(R.string.tb05)));
        arrayList.add(new InfoItem(this.getString(R.string.tt06), this.getString(R.string.tb06)));
        arrayList.add(new InfoItem(this.getString(R.string.tt07), this.getString(R.string.tb07)));
        arrayList.add(new InfoItem(this.getString(R.string.tt08), this.getString(R.string.tb08)));
        arrayList.add(new InfoItem(this.getString(R.string.tt09), this.getString(R.string.tb09)));
        arrayList.add(new InfoItem(this.getString(R.string.tt10), this.getString(R.string.tb10)));
        arrayList.add(new InfoItem(this.getString(R.string.tt11), this.getString(R.string.tb11)));
        arrayList.add(new InfoItem(this.getString(R.string.tt12), this.getString(R.string.tb12)));
        arrayList.add(new InfoItem(this.getString(R.string.tt13), this.getString(R.string.tb13)));
        arrayList.add(new InfoItem(this.getString(R.string.tt14), this.getString(R.string.tb14)));
        arrayList.add(new InfoItem(this.getString(R.string.tt15), this.getString(R.string.tb15)));
        arrayList.add(new InfoItem(this.getString(R.string.tt16), this.getString(R.string.tb16)));
        arrayList.add(new InfoItem(this.getString(R.string.tt17), this.getString(R.string.tb17)));
        arrayList.add(new InfoItem(this.getString(R.string.tt18), this.getString(R.string.tb18)));
        arrayList.add(new InfoItem(this.getString(R.string.tt19), this.getString(R.string.tb19)));
        arrayList.add(new InfoItem(this.getString(R.string.tt20), this.getString(R.string.tb20)));
        arrayList.add(new InfoItem(this.getString(R.string.tt21), this.getString(R.string.tb21)));
        arrayList.add(new InfoItem(this.getString(R.string.tt22), this.getString(R.string.tb22)));
        arrayList.add(new InfoItem(this.getString(R.string.tt23), this.getString(R.string.tb23)));
        arrayList.add(new InfoItem(this.getString(R.string.tt24), this.getString(R.string.tb24)));
        arrayList.add(new InfoItem(this.getString(R.string.tt25), this.getString(R.string.tb25)));
        arrayList.add(new InfoItem(this.getString(R.string.tt26), this.getString(R.string.tb26)));

        FragmentActivity activity = this.getActivity();
        // The tips_item layout and a final argument of 1 distinguish this list from the
        // dashboard's, which passes 0.
        InfoAdapter adapter = new InfoAdapter(activity, R.layout.tips_item, arrayList, 1);
        adapter.items = arrayList;
        adapter.context = activity;
        listView.setAdapter(adapter);

        // The header is inflated without a parent, so its root layout attributes are not applied.
        View layoutView = this.getActivity().getLayoutInflater().inflate(R.layout.tips_header, null);

        // Add the custom layout to the ListView

        listView.addHeaderView(layoutView);


        // Succeeds only while fragment_home has a ConstraintLayout as its root view.
        return (ConstraintLayout) view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

}
