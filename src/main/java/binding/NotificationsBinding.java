/*
 * Gathers the Notifications page's row layouts so the fragment can reach each row by name, for
 * example to attach a click listener. The constructor copies the seven row arguments into matching
 * final fields.
 */
package binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The Notifications page's seven setting rows, in the order the fragment passes them after its root. */
public class NotificationsBinding {
    /**
     * topLayout is index 0 and sixthItemLayout is index 6 in the order that
     * NotificationsClickListener's ROWS table follows. Reordering these fields or arguments
     * changes which sheet row a tap runs.
     */
    public final LinearLayout topLayout, firstItemLayout, secondItemLayout, thirdItemLayout,
            fourthItemLayout, fifthItemLayout, sixthItemLayout;

    public NotificationsBinding(ConstraintLayout root, LinearLayout topLayout, LinearLayout firstItemLayout,
                                LinearLayout secondItemLayout, LinearLayout thirdItemLayout,
                                LinearLayout fourthItemLayout, LinearLayout fifthItemLayout,
                                LinearLayout sixthItemLayout) {
        this.topLayout = topLayout;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.fourthItemLayout = fourthItemLayout;
        this.fifthItemLayout = fifthItemLayout;
        this.sixthItemLayout = sixthItemLayout;
    }
}
