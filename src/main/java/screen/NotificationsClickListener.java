package screen;

import an.hacking.protection.BottomSheets.Menu;
import an.hacking.protection.R;
import an.hacking.protection.ui.notifications.NotificationsFragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * A tap on one of the Notifications page's rows: offers the page's interstitial, then opens the
 * settings sheet and runs the same row there, so the sheet's code does the setting.
 */
public class NotificationsClickListener implements View.OnClickListener {
    /** The sheet's rows in the order of the binding: topLayout, then the six item layouts. */
    private static final int[] ROWS = {R.id.setting_color, R.id.setting_contact, R.id.setting_donation,
            R.id.setting_facebook, R.id.setting_lang, R.id.setting_review, R.id.setting_theme};

    private final NotificationsFragment fragment;
    private final int which;

    public NotificationsClickListener(NotificationsFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        NotificationsFragment.showInterstitialAd(fragment);
        FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        Menu menu = Menu.newInstance();
        menu.show(manager, "settings_menu");
        manager.executePendingTransactions();
        menu.getDialog().findViewById(ROWS[which]).performClick();
    }
}
