package screen;

import androidx.lifecycle.ViewModel;

/** The page keeps no state of its own; the fragment asks for it as its ViewModel. */
public class NotificationsViewModel extends ViewModel {
}
