package androidx.lifecycle;

/** The lifecycle library's ViewModel. */
public abstract class l1_2 extends ViewModel {
}
