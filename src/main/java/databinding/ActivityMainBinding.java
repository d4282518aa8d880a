package databinding;

/** MainActivity creates it once its layout's required views are found; it holds nothing. */
public class ActivityMainBinding {
}
