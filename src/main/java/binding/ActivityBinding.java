/*
 * Holds final references to the main screen's views, each set once by the protected constructor.
 * The wide layout's views are marked @Nullable, so reads of them need a null check, while the
 * @NonNull ones are always present. titleText and checkoutButton are not constructor parameters:
 * they are copied from tvTopOutlet and btnCartPaneBayar. This means they point at the same view
 * objects, and a change made through one name shows through the other. Adding a view means adding
 * a field, a constructor parameter in the same position and an assignment.
 */
package binding;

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

/**
 * The views of activity_main, as the main screen's helpers read them. {@link databinding.ActivityMainBinding} is
 * the binding itself; the wide layout (layout-sw600dp) adds the rail panes, which are null in the narrow one.
 * The title is read as both tvTopOutlet and titleText, and the pane's pay button as both btnCartPaneBayar and
 * checkoutButton.
 */
public class ActivityBinding {
    /**
     * The outermost view of the layout. Every other view here lies inside it.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout headerBar;

    @NonNull
    public final LinearLayout toolbar;

    /**
     * The same view object as titleText. Setting its text through either field changes what the
     * screen shows.
     */
    @NonNull
    public final TextView tvTopOutlet;

    @NonNull
    public final FrameLayout frameQueue;

    @NonNull
    public final MaterialButton btnQueue;

    @NonNull
    public final TextView tvQueueBadge;

    @NonNull
    public final MaterialButton btnShiftClose;

    @NonNull
    public final MaterialButton btnPrinter;

    @NonNull
    public final MaterialButton btnSettings;

    @NonNull
    public final View connectionIndicator;

    @NonNull
    public final TextView branchText;

    @NonNull
    public final TextView separator;

    @NonNull
    public final TextView cashierText;

    @NonNull
    public final TextView pendingBadge;

    @NonNull
    public final TextView lastSyncText;

    @NonNull
    public final TextView clockText;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final FrameLayout tabContent;

    @NonNull
    public final View sidePanel;

    @NonNull
    public final LinearLayout cartBar;

    @NonNull
    public final TextView tvCartBarCount;

    @NonNull
    public final TextView tvCartBarTotal;

    @NonNull
    public final View navDivider;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final LinearLayout containerSignIn;

    /**
     * Not a parameter. It is filled from tvTopOutlet at the end of the constructor, so it can
     * never differ from tvTopOutlet and is never null.
     */
    @NonNull
    public final TextView titleText;

    @Nullable
    public final View cartPaneDivider;

    @Nullable
    public final LinearLayout cartPane;

    @Nullable
    public final MaterialButtonToggleGroup railToggle;

    @Nullable
    public final MaterialButton btnRailCart;

    @Nullable
    public final MaterialButton btnRailQueue;

    @Nullable
    public final LinearLayout railCartPanel;

    @Nullable
    public final RecyclerView rvRailCart;

    @Nullable
    public final TextView emptyCartView;

    /**
     * The same object as checkoutButton. It is null whenever checkoutButton is.
     */
    @Nullable
    public final MaterialButton btnCartPaneBayar;

    @Nullable
    public final LinearLayout railQueuePanel;

    @Nullable
    public final LinearLayout queuePane;

    @Nullable
    public final TextView queueTitle;

    @Nullable
    public final RecyclerView rvQueuePinned;

    /**
     * Copied from btnCartPaneBayar rather than passed in, so it is null exactly when that button
     * is. Giving both names a click listener sets it on one button.
     */
    @Nullable
    public final MaterialButton checkoutButton;

    /**
     * Protected, so instances come from a subclass or the same package. The 40 parameters must
     * stay in this exact order, because callers pass the views by position and several share a
     * type that the compiler would not catch if swapped.
     */
    protected ActivityBinding(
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
        this.root = root;
        this.headerBar = headerBar;
        this.toolbar = toolbar;
        this.tvTopOutlet = tvTopOutlet;
        this.frameQueue = frameQueue;
        this.btnQueue = btnQueue;
        this.tvQueueBadge = tvQueueBadge;
        this.btnShiftClose = btnShiftClose;
        this.btnPrinter = btnPrinter;
        this.btnSettings = btnSettings;
        this.connectionIndicator = connectionIndicator;
        this.branchText = branchText;
        this.separator = separator;
        this.cashierText = cashierText;
        this.pendingBadge = pendingBadge;
        this.lastSyncText = lastSyncText;
        this.clockText = clockText;
        this.contentContainer = contentContainer;
        this.tabContent = tabContent;
        this.sidePanel = sidePanel;
        this.cartBar = cartBar;
        this.tvCartBarCount = tvCartBarCount;
        this.tvCartBarTotal = tvCartBarTotal;
        this.navDivider = navDivider;
        this.bottomNav = bottomNav;
        this.loadingView = loadingView;
        this.containerSignIn = containerSignIn;
        this.cartPaneDivider = cartPaneDivider;
        this.cartPane = cartPane;
        this.railToggle = railToggle;
        this.btnRailCart = btnRailCart;
        this.btnRailQueue = btnRailQueue;
        this.railCartPanel = railCartPanel;
        this.rvRailCart = rvRailCart;
        this.emptyCartView = emptyCartView;
        this.btnCartPaneBayar = btnCartPaneBayar;
        this.railQueuePanel = railQueuePanel;
        this.queuePane = queuePane;
        this.queueTitle = queueTitle;
        this.rvQueuePinned = rvQueuePinned;
        // The alias must be set from the parameter, because the field is final and cannot be
        // assigned later.
        this.titleText = tvTopOutlet;
        // This copies whatever btnCartPaneBayar was given, including null on the narrow layout.
        this.checkoutButton = btnCartPaneBayar;
    }
}
