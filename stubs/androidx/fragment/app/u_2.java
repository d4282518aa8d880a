package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in: the short names the app's fragments use for Fragment's own calls, each handed on to the
 * served {@link Fragment}.
 */
public class u_2 extends Fragment {
    /** Fragment's "super was called" flag: s() must set it, as onDestroyView's super call would. */
    protected boolean I;

    @Override
    public void onAttach(Activity activity) {
        p((FragmentActivity) activity);
    }

    /** onAttach */
    public void p(FragmentActivity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return r(inflater, container);
    }

    /** onCreateView */
    public View r(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onDestroyView() {
        I = false;
        s();
        if (I) {
            super.onDestroyView();
        }
    }

    /** onDestroyView */
    public void s() {
        I = true;
    }

    public final String h(int resId) {
        return getString(resId);
    }

    public final FragmentActivity c() {
        return getActivity();
    }

    public final Context e() {
        return getContext();
    }

    public final void E(Intent intent) {
        startActivity(intent);
    }
}
