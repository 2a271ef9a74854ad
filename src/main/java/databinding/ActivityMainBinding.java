package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorralin.pos.v2.R;

import binding.ActivityBinding;

/** View binding of activity_main (narrow) and layout-sw600dp/activity_main (wide). */
public final class ActivityMainBinding extends ActivityBinding implements ViewBinding {

    private ActivityMainBinding(
            @NonNull FrameLayout root,
            @NonNull LinearLayout headerBar,
            @NonNull LinearLayout toolbar,
            @NonNull TextView tvTopOutlet,
            @NonNull FrameLayout frameQueue,
            @NonNull MaterialButton btnQueue,
            @NonNull TextView tvQueueBadge,
            @NonNull MaterialButton btnShiftClose,
            @NonNull MaterialButton btnPrinter,
            @NonNull MaterialButton btnSettings,
            @NonNull View connectionIndicator,
            @NonNull TextView branchText,
            @NonNull TextView separator,
            @NonNull TextView cashierText,
            @NonNull TextView pendingBadge,
            @NonNull TextView lastSyncText,
            @NonNull TextView clockText,
            @NonNull LinearLayout contentContainer,
            @NonNull FrameLayout tabContent,
            @NonNull View sidePanel,
            @NonNull LinearLayout cartBar,
            @NonNull TextView tvCartBarCount,
            @NonNull TextView tvCartBarTotal,
            @NonNull View navDivider,
            @NonNull BottomNavigationView bottomNav,
            @NonNull FrameLayout loadingView,
            @NonNull LinearLayout containerSignIn,
            @Nullable View cartPaneDivider,
            @Nullable LinearLayout cartPane,
            @Nullable MaterialButtonToggleGroup railToggle,
            @Nullable MaterialButton btnRailCart,
            @Nullable MaterialButton btnRailQueue,
            @Nullable LinearLayout railCartPanel,
            @Nullable RecyclerView rvRailCart,
            @Nullable TextView emptyCartView,
            @Nullable MaterialButton btnCartPaneBayar,
            @Nullable LinearLayout railQueuePanel,
            @Nullable LinearLayout queuePane,
            @Nullable TextView queueTitle,
            @Nullable RecyclerView rvQueuePinned) {
        super(root, headerBar, toolbar, tvTopOutlet, frameQueue, btnQueue, tvQueueBadge, btnShiftClose, btnPrinter, btnSettings, connectionIndicator, branchText, separator, cashierText, pendingBadge, lastSyncText, clockText, contentContainer, tabContent, sidePanel, cartBar, tvCartBarCount, tvCartBarTotal, navDivider, bottomNav, loadingView, containerSignIn, cartPaneDivider, cartPane, railToggle, btnRailCart, btnRailQueue, railCartPanel, rvRailCart, emptyCartView, btnCartPaneBayar, railQueuePanel, queuePane, queueTitle, rvQueuePinned);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id = R.id.headerBar;
        missingId:
        {
            id = R.id.headerBar;
            LinearLayout headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvTopOutlet;
            TextView tvTopOutlet = ViewBindings.findChildViewById(rootView, id);
            if (tvTopOutlet == null) {
                break missingId;
            }
            id = R.id.frameQueue;
            FrameLayout frameQueue = ViewBindings.findChildViewById(rootView, id);
            if (frameQueue == null) {
                break missingId;
            }
            id = R.id.btnQueue;
            MaterialButton btnQueue = ViewBindings.findChildViewById(rootView, id);
            if (btnQueue == null) {
                break missingId;
            }
            id = R.id.tvQueueBadge;
            TextView tvQueueBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvQueueBadge == null) {
                break missingId;
            }
            id = R.id.btnShiftClose;
            MaterialButton btnShiftClose = ViewBindings.findChildViewById(rootView, id);
            if (btnShiftClose == null) {
                break missingId;
            }
            id = R.id.btnPrinter;
            MaterialButton btnPrinter = ViewBindings.findChildViewById(rootView, id);
            if (btnPrinter == null) {
                break missingId;
            }
            id = R.id.btnSettings;
            MaterialButton btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }
            id = R.id.connectionIndicator;
            View connectionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (connectionIndicator == null) {
                break missingId;
            }
            id = R.id.branchText;
            TextView branchText = ViewBindings.findChildViewById(rootView, id);
            if (branchText == null) {
                break missingId;
            }
            id = R.id.separator;
            TextView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = R.id.cashierText;
            TextView cashierText = ViewBindings.findChildViewById(rootView, id);
            if (cashierText == null) {
                break missingId;
            }
            id = R.id.pendingBadge;
            TextView pendingBadge = ViewBindings.findChildViewById(rootView, id);
            if (pendingBadge == null) {
                break missingId;
            }
            id = R.id.lastSyncText;
            TextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
            if (lastSyncText == null) {
                break missingId;
            }
            id = R.id.clockText;
            TextView clockText = ViewBindings.findChildViewById(rootView, id);
            if (clockText == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.tabContent;
            FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
            if (tabContent == null) {
                break missingId;
            }
            id = R.id.sidePanel;
            View sidePanel = ViewBindings.findChildViewById(rootView, id);
            if (sidePanel == null) {
                break missingId;
            }
            id = R.id.cartBar;
            LinearLayout cartBar = ViewBindings.findChildViewById(rootView, id);
            if (cartBar == null) {
                break missingId;
            }
            id = R.id.tvCartBarCount;
            TextView tvCartBarCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCartBarCount == null) {
                break missingId;
            }
            id = R.id.tvCartBarTotal;
            TextView tvCartBarTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvCartBarTotal == null) {
                break missingId;
            }
            id = R.id.navDivider;
            View navDivider = ViewBindings.findChildViewById(rootView, id);
            if (navDivider == null) {
                break missingId;
            }
            id = R.id.bottomNav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }
            id = R.id.loadingView;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.containerSignIn;
            LinearLayout containerSignIn = ViewBindings.findChildViewById(rootView, id);
            if (containerSignIn == null) {
                break missingId;
            }
            View cartPaneDivider = ViewBindings.findChildViewById(rootView, R.id.cartPaneDivider);
            LinearLayout cartPane = ViewBindings.findChildViewById(rootView, R.id.cartPane);
            MaterialButtonToggleGroup railToggle = ViewBindings.findChildViewById(rootView, R.id.railToggle);
            MaterialButton btnRailCart = ViewBindings.findChildViewById(rootView, R.id.btnRailCart);
            MaterialButton btnRailQueue = ViewBindings.findChildViewById(rootView, R.id.btnRailQueue);
            LinearLayout railCartPanel = ViewBindings.findChildViewById(rootView, R.id.railCartPanel);
            RecyclerView rvRailCart = ViewBindings.findChildViewById(rootView, R.id.rvRailCart);
            TextView emptyCartView = ViewBindings.findChildViewById(rootView, R.id.emptyCartView);
            MaterialButton btnCartPaneBayar = ViewBindings.findChildViewById(rootView, R.id.btnCartPaneBayar);
            LinearLayout railQueuePanel = ViewBindings.findChildViewById(rootView, R.id.railQueuePanel);
            LinearLayout queuePane = ViewBindings.findChildViewById(rootView, R.id.queuePane);
            TextView queueTitle = ViewBindings.findChildViewById(rootView, R.id.queueTitle);
            RecyclerView rvQueuePinned = ViewBindings.findChildViewById(rootView, R.id.rvQueuePinned);
            return new ActivityMainBinding((FrameLayout) rootView, headerBar, toolbar, tvTopOutlet, frameQueue, btnQueue, tvQueueBadge, btnShiftClose, btnPrinter, btnSettings, connectionIndicator, branchText, separator, cashierText, pendingBadge, lastSyncText, clockText, contentContainer, tabContent, sidePanel, cartBar, tvCartBarCount, tvCartBarTotal, navDivider, bottomNav, loadingView, containerSignIn, cartPaneDivider, cartPane, railToggle, btnRailCart, btnRailQueue, railCartPanel, rvRailCart, emptyCartView, btnCartPaneBayar, railQueuePanel, queuePane, queueTitle, rvQueuePinned);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
