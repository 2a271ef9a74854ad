/*
 * Binds the QRIS pane layout to typed fields. inflate builds the view tree and passes its root to
 * bind. bind finds every required child by id and hands them to the private constructor. The
 * constructor stores each view under its layout name and again under a second alias field, so both
 * names reach the same object. If any child is absent, bind stops at the first one missing and
 * throws instead of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralin.pos.v2.R;

/** View binding of layout/pane_qris (the QRIS pane); createButton, manualButton, codeContainer, progress and statusText are its views under the names the state collector uses. */
public final class PaneQrisBinding implements ViewBinding {
    /**
     * The layout root, which getRoot returns; bind casts the view it receives to LinearLayout, so
     * the layout's root must be one.
     */
    private final LinearLayout rootView;
    public final MaterialButton btnQrisCreate;
    public final MaterialButton btnQrisManual;
    public final FrameLayout qrisCodeContainer;
    public final ImageView qrisImg;
    public final ProgressBar qrisProgress;
    public final ImageView qrisString;
    public final TextView tvQrisStatus;
    /** The same view as btnQrisCreate. */
    public final MaterialButton createButton;
    /** The same view as btnQrisManual. */
    public final MaterialButton manualButton;
    /** The same view as qrisCodeContainer. */
    public final FrameLayout codeContainer;
    /** The same view as qrisProgress. */
    public final ProgressBar progress;
    /** The same view as tvQrisStatus. */
    public final TextView statusText;

    /**
     * Private, so bind is the only way to get an instance, and by then every view argument has
     * passed a null check.
     */
    private PaneQrisBinding(LinearLayout rootView, MaterialButton btnQrisCreate, MaterialButton btnQrisManual, FrameLayout qrisCodeContainer, ImageView qrisImg, ProgressBar qrisProgress, ImageView qrisString, TextView tvQrisStatus) {
        this.rootView = rootView;
        this.btnQrisCreate = btnQrisCreate;
        this.btnQrisManual = btnQrisManual;
        this.qrisCodeContainer = qrisCodeContainer;
        this.qrisImg = qrisImg;
        this.qrisProgress = qrisProgress;
        this.qrisString = qrisString;
        this.tvQrisStatus = tvQrisStatus;
        // The aliases get the same references as the fields above, so a listener or text set
        // through createButton lands on btnQrisCreate.
        this.createButton = btnQrisCreate;
        this.manualButton = btnQrisManual;
        this.codeContainer = qrisCodeContainer;
        this.progress = qrisProgress;
        this.statusText = tvQrisStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and adds the root afterwards, so bind always gets the layout root
     * rather than parent. When attachToParent is true, parent must be non-null or addView throws
     * NullPointerException.
     */
    public static PaneQrisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pane_qris, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seven children in a fixed order. Each step writes its id before the lookup, so
     * a break leaves id on the first absent view. Example: if qrisImg and tvQrisStatus are both
     * missing, the walk stops at qrisImg and only qrisImg is named.
     */
    public static PaneQrisBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.btnQrisCreate;
            MaterialButton btnQrisCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnQrisCreate == null) {
                break missingId;
            }
            id = R.id.btnQrisManual;
            MaterialButton btnQrisManual = ViewBindings.findChildViewById(rootView, id);
            if (btnQrisManual == null) {
                break missingId;
            }
            id = R.id.qrisCodeContainer;
            FrameLayout qrisCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (qrisCodeContainer == null) {
                break missingId;
            }
            id = R.id.qrisImg;
            ImageView qrisImg = ViewBindings.findChildViewById(rootView, id);
            if (qrisImg == null) {
                break missingId;
            }
            id = R.id.qrisProgress;
            ProgressBar qrisProgress = ViewBindings.findChildViewById(rootView, id);
            if (qrisProgress == null) {
                break missingId;
            }
            id = R.id.qrisString;
            ImageView qrisString = ViewBindings.findChildViewById(rootView, id);
            if (qrisString == null) {
                break missingId;
            }
            id = R.id.tvQrisStatus;
            TextView tvQrisStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvQrisStatus == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed; the cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new PaneQrisBinding((LinearLayout) rootView, btnQrisCreate, btnQrisManual, qrisCodeContainer, qrisImg, qrisProgress, qrisString, tvQrisStatus);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name, which the exception message ends with.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
