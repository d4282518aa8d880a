package an.hacking.protection.BottomSheets;

import an.hacking.protection.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The donation sheet the settings sheet opens: a plain message, with no billing behind it. */
public class Donation extends BottomSheetDialogFragment {

    public static Donation newInstance() {
        return new Donation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.donation, container, false);
    }
}
