package g1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * androidx.fragment.app.Fragment under the short member names the code uses: {@code A} creates the
 * view, {@code J} runs once it exists, {@code F} on resume; {@code N()} is the activity, {@code G} the
 * view (while it exists) and {@code P()} the context.
 */
public abstract class w_2 extends Fragment {
    /** The fragment's view while it exists (Fragment's mView). */
    public View G;

    public View A(LayoutInflater inflater, ViewGroup group) {
        return null;
    }

    public void J(View view, Bundle savedInstanceState) {
    }

    public void F() {
    }

    public final FragmentActivity N() {
        return getActivity();
    }

    public final Context P() {
        return requireContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return A(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        G = view;
        J(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        G = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        F();
    }
}
