/*
 * Builds a menu screen from R.layout.menu, checks that every required child view exists, and wires
 * seven clickable rows to NotificationsClickListener, each tagged with an index from 0 to 6.
 * onAttach must run before onCreateView, because onCreateView reads prefs to decide whether to
 * request an interstitial ad. loadAd hands the fragment to an InterstitialLoadListener, and
 * showInterstitialAd reads the interstitialAd field and the stored "last_ad_time" to decide
 * whether to display it. The static helpers take the fragment as a parameter, so they can be
 * called from listener classes that hold a reference to it.
 */
package an.hacking.protection.ui.notifications;

import an.hacking.protection.InterstitialLoadListener;
import an.hacking.protection.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import binding.NotificationsBinding;

import screen.NotificationsClickListener;
import screen.NotificationsViewModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class NotificationsFragment extends Fragment {
    public TextView headerTitle, headerSubtitle, firstLabel, secondLabel;
    public ImageView firstIcon, secondIcon;
    public InterstitialAd interstitialAd;
    public GridView itemGrid;
    public LinearLayout firstItemLayout, secondItemLayout, thirdItemLayout, fourthItemLayout, fifthItemLayout, sixthItemLayout;
    /**
     * Holds the views found in onCreateView; it is null before that method succeeds and again
     * after onDestroyView.
     */
    public NotificationsBinding binding;

    public SharedPreferences prefs;

    /**
     * Guards loadAd so each fragment instance sends at most one ad request; nothing shown here
     * resets it.
     */
    public boolean adRequested = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Opens the app-private "my_prefs" file, which holds both the "removeads" flag and the
        // "last_ad_time" value used below.
        prefs = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        // The returned view model is discarded; the call only creates it, or fetches it if it
        // exists, in this fragment's scope.
        new ViewModelProvider(this).get(NotificationsViewModel.class);

        // The false argument inflates without adding the view to container, because the fragment
        // framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.menu, container, false);

        // Bind each required view; the first one missing is reported by its id
        int id = R.id.setting_color;
        LinearLayout layout1 = ViewBindings.findChildViewById(view, R.id.setting_color);
        if (layout1 != null) {
            id = R.id.setting_contact;
            LinearLayout layout2 = ViewBindings.findChildViewById(view, R.id.setting_contact);
            if (layout2 != null) {
                id = R.id.setting_container;
                // setting_container and each t-id below are only checked for presence; they are
                // not passed to the binding.
                if (ViewBindings.findChildViewById(view, R.id.setting_container) != null) {
                    id = R.id.setting_donation;
                    LinearLayout layout3 = ViewBindings.findChildViewById(view, R.id.setting_donation);
                    if (layout3 != null) {
                        id = R.id.setting_facebook;
                        LinearLayout layout4 = ViewBindings.findChildViewById(view, R.id.setting_facebook);
                        if (layout4 != null) {
                            id = R.id.setting_lang;
                            LinearLayout layout5 = ViewBindings.findChildViewById(view, R.id.setting_lang);
                            if (layout5 != null) {
                                id = R.id.setting_review;
                                LinearLayout layout6 = ViewBindings.findChildViewById(view, R.id.setting_review);
                                if (layout6 != null) {
                                    id = R.id.setting_theme;
                                    LinearLayout layout7 = ViewBindings.findChildViewById(view, R.id.setting_theme);
                                    if (layout7 != null) {
                                        id = R.id.t1;
                                        if (ViewBindings.findChildViewById(view, R.id.t1) != null) {
                                            id = R.id.t2;
                                            if (ViewBindings.findChildViewById(view, R.id.t2) != null) {
                                                id = R.id.t21;
                                                if (ViewBindings.findChildViewById(view, R.id.t21) != null) {
                                                    id = R.id.t22;
                                                    if (ViewBindings.findChildViewById(view, R.id.t22) != null) {
                                                        id = R.id.t4;
                                                        if (ViewBindings.findChildViewById(view, R.id.t4) != null) {
                                                            id = R.id.t5;
                                                            if (ViewBindings.findChildViewById(view, R.id.t5) != null) {
                                                                id = R.id.t6;
                                                                if (ViewBindings.findChildViewById(view, R.id.t6) != null) {
                                                                    id = R.id.t7;
                                                                    if (ViewBindings.findChildViewById(view, R.id.t7) != null) {
                                                                        id = R.id.t8;
                                                                        if (ViewBindings.findChildViewById(view, R.id.t8) != null) {
                                                                            // The layout's root must be a ConstraintLayout or
                                                                            // this cast throws ClassCastException.
                                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                                            this.binding = new NotificationsBinding(root, layout1, layout2,
                                                                                    layout3, layout4, layout5, layout6, layout7);

                                                                            // prefs is only assigned in onAttach, so it must have run
                                                                            // before this method or this line throws.
                                                                            if (!prefs.getBoolean("removeads", false)) {
                                                                                // Skipped when "removeads" is true; the default is
                                                                                // false, so a missing key still loads an ad.
                                                                                loadAd();
                                                                            }

                                                                            View topLayout = binding.topLayout;
                                                                            firstItemLayout=binding.firstItemLayout;
                                                                            thirdItemLayout=binding.thirdItemLayout;
                                                                            secondItemLayout=binding.secondItemLayout;
                                                                            fourthItemLayout=binding.fourthItemLayout;
                                                                            fifthItemLayout=binding.fifthItemLayout;
                                                                            sixthItemLayout=binding.sixthItemLayout;

                                                                            // Each row gets its own listener instance, and the
                                                                            // integer tells the shared listener class which row
                                                                            // was tapped, from 0 for the top layout to 6 for the
                                                                            // sixth item.
                                                                            topLayout.setOnClickListener(new NotificationsClickListener(this, 0));
                                                                            firstItemLayout.setOnClickListener(new NotificationsClickListener(this, 1));
                                                                            secondItemLayout.setOnClickListener(new NotificationsClickListener(this, 2));
                                                                            thirdItemLayout.setOnClickListener(new NotificationsClickListener(this, 3));
                                                                            fourthItemLayout.setOnClickListener(new NotificationsClickListener(this, 4));
                                                                            fifthItemLayout.setOnClickListener(new NotificationsClickListener(this, 5));
                                                                            sixthItemLayout.setOnClickListener(new NotificationsClickListener(this, 6));
                                                                            return root;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id still holds that view's id and
        // getResourceName turns it into a readable resource name for the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Static, so callers such as click listeners can invoke it with the fragment they hold; the
     * fragment must be attached, since prefs and getActivity are used.
     */
    public static void showInterstitialAd(NotificationsFragment notificationsFragment) {
        // Get the last ad time from SharedPreferences
        long lastAdTime = notificationsFragment.prefs.getLong("last_ad_time", 0);

        // Check if 25 seconds have passed since the last ad
        if (System.currentTimeMillis() - lastAdTime >= 25_000) {
            // Show the interstitial ad
            if (notificationsFragment.interstitialAd != null) {
                notificationsFragment.interstitialAd.show(notificationsFragment.getActivity());
            } else {
                // Logged only when the interval has passed but no ad has been loaded yet.
                Log.d("ContentValues","The interstitial ad wasn't ready yet.");
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding is null after this, so nothing may read it once onDestroyView has run.
        binding = null;
    }

    /**
     * Sets adRequested before calling load, so a second call while the first request is still
     * pending returns at once instead of starting another request.
     */
    public final void loadAd() {
        if (adRequested) {
            return;
        }
        adRequested = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        // getContext returns null when the fragment is detached, so this should run only while the
        // fragment is attached, as it does from onCreateView.
        InterstitialAd.load(getContext(), "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialLoadListener(this, 1));
    }
    public static void restartActivity(NotificationsFragment f) {
        // The intent is taken before finish so the same activity can be relaunched with the extras
        // it was started with; getActivity returns null if the fragment is detached, and these
        // calls would then throw.
        Intent intent = f.getActivity().getIntent();
        f.getActivity().finish();
        // Started through the fragment after finish, so the new copy of the activity replaces the
        // one being closed.
        f.startActivity(intent);
    }
}
