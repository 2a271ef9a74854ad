package x4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Material's BottomSheetDialogFragment under the short member names the code uses: {@code A}
 * creates the view, {@code J} runs once it exists, {@code q()} is the view's lifecycle owner.
 */
public abstract class h_2 extends BottomSheetDialogFragment {
    public View A(LayoutInflater inflater, ViewGroup group) {
        return null;
    }

    public void J(View view, Bundle savedInstanceState) {
    }

    public final LifecycleOwner q() {
        return getViewLifecycleOwner();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return A(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        J(view, savedInstanceState);
    }
}
