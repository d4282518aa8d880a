package binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The Notifications page's root and its seven setting rows, in the order the fragment passes them. */
public class NotificationsBinding {
    public final ConstraintLayout root;
    public final LinearLayout topLayout, firstItemLayout, secondItemLayout, thirdItemLayout,
            fourthItemLayout, fifthItemLayout, sixthItemLayout;

    public NotificationsBinding(ConstraintLayout root, LinearLayout topLayout, LinearLayout firstItemLayout,
                                LinearLayout secondItemLayout, LinearLayout thirdItemLayout,
                                LinearLayout fourthItemLayout, LinearLayout fifthItemLayout,
                                LinearLayout sixthItemLayout) {
        this.root = root;
        this.topLayout = topLayout;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.fourthItemLayout = fourthItemLayout;
        this.fifthItemLayout = fifthItemLayout;
        this.sixthItemLayout = sixthItemLayout;
    }
}
