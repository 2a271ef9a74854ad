package androidx.lifecycle;

/** A LiveData whose value is set or posted by its owner. */
public class i0_2 extends MutableLiveData {
}
