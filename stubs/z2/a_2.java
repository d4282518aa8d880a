package z2;

/** Stand-in: a container of disposables that MainActivity creates and never uses. */
public class a_2 {
}
