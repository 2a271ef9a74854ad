/*
 * Tells a ListAdapter which items are the same row and whether their contents changed, switching
 * on a kind fixed at construction. This lets one class serve history, cart, cashier, discount,
 * quick-cash, printer, queue and receipt lists. Identity uses a key for each type, contents use
 * full equality, and only cart lines produce a change payload.
 */
package app.pos.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.dorralin.core.cart.CartLine;
import com.dorralin.core.net.model.DiscountConfig;
import com.dorralin.core.net.model.QueueOrder;
import app.payment.QuickCashItem;
import app.printer2.PrinterRef;
import app.receipt.ReceiptLine;
import cashier.CashierItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * One item-diff callback for several list types. `kind` selects the item class, and a list whose
 * items do not match that class fails with a ClassCastException. In both checks, every kind except
 * 0 and 2 to 7 is treated as ReceiptLine.
 */
public final class HistoryDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Fixed per instance and chosen by the adapter that builds it; HistoryAdapter uses 0.
     */
    public final int kind;

    public HistoryDiffCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean areContentsTheSame(Object oldValue, Object newItem) {
        // Contents are compared with null-safe equals on the whole item; which fields that covers
        // depends on each type's equals.
        switch (this.kind) {
            case 0:
                HistoryEntry oldItem = (HistoryEntry) oldValue;
                HistoryEntry newItem2 = (HistoryEntry) newItem;
                return Intrinsics.areEqual((Object) oldItem, (Object) newItem2);
            case 2:
                CartLine oldItem3 = (CartLine) oldValue;
                CartLine newItem4 = (CartLine) newItem;
                return Intrinsics.areEqual((Object) oldItem3, (Object) newItem4);
            case 3:
                CashierItem oldItem4 = (CashierItem) oldValue;
                CashierItem newItem5 = (CashierItem) newItem;
                return Intrinsics.areEqual((Object) oldItem4, (Object) newItem5);
            case 4:
                DiscountConfig oldItem5 = (DiscountConfig) oldValue;
                DiscountConfig newItem6 = (DiscountConfig) newItem;
                return Intrinsics.areEqual((Object) oldItem5, (Object) newItem6);
            case 5:
                QuickCashItem oldItem6 = (QuickCashItem) oldValue;
                QuickCashItem newItem7 = (QuickCashItem) newItem;
                return Intrinsics.areEqual((Object) oldItem6, (Object) newItem7);
            case 6:
                PrinterRef oldItem7 = (PrinterRef) oldValue;
                PrinterRef newItem8 = (PrinterRef) newItem;
                return Intrinsics.areEqual((Object) oldItem7, (Object) newItem8);
            case 7:
                QueueOrder oldItem8 = (QueueOrder) oldValue;
                QueueOrder newItem9 = (QueueOrder) newItem;
                return Intrinsics.areEqual((Object) oldItem8, (Object) newItem9);
            default:
                ReceiptLine oldItem2 = (ReceiptLine) oldValue;
                ReceiptLine newItem3 = (ReceiptLine) newItem;
                return Intrinsics.areEqual((Object) oldItem2, (Object) newItem3);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldValue, Object newItem) {
        boolean z;
        switch (this.kind) {
            case 0:
                HistoryEntry oldItem = (HistoryEntry) oldValue;
                HistoryEntry newItem2 = (HistoryEntry) newItem;
                // A history entry is the same row only if both createdAt and order match; a change
                // to either makes DiffUtil treat it as a removal plus an insertion.
                if (oldItem.createdAt == newItem2.createdAt && oldItem.order == newItem2.order) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
            case 2:
                CartLine oldItem3 = (CartLine) oldValue;
                CartLine newItem4 = (CartLine) newItem;
                // Cart lines, and cashier items below, are matched by id, so a changed quantity or
                // name keeps the row and only its contents differ.
                return Intrinsics.areEqual(oldItem3.id, newItem4.id);
            case 3:
                CashierItem oldItem4 = (CashierItem) oldValue;
                CashierItem newItem5 = (CashierItem) newItem;
                return Intrinsics.areEqual(oldItem4.id, newItem5.id);
            case 4:
                DiscountConfig oldItem5 = (DiscountConfig) oldValue;
                DiscountConfig newItem6 = (DiscountConfig) newItem;
                // Discounts are matched by code, so two configs that share a code count as one
                // row.
                return Intrinsics.areEqual(oldItem5.getCode(), newItem6.getCode());
            case 5:
                QuickCashItem oldItem6 = (QuickCashItem) oldValue;
                QuickCashItem newItem7 = (QuickCashItem) newItem;
                // Quick-cash chips are keyed by their amount, printers by address and queue orders
                // by id.
                if (oldItem6.amount == newItem7.amount) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
            case 6:
                PrinterRef oldItem7 = (PrinterRef) oldValue;
                PrinterRef newItem8 = (PrinterRef) newItem;
                return Intrinsics.areEqual(oldItem7.address, newItem8.address);
            case 7:
                QueueOrder oldItem8 = (QueueOrder) oldValue;
                QueueOrder newItem9 = (QueueOrder) newItem;
                return Intrinsics.areEqual(oldItem8.getId(), newItem9.getId());
            default:
                ReceiptLine oldItem2 = (ReceiptLine) oldValue;
                ReceiptLine newItem3 = (ReceiptLine) newItem;
                // Receipt lines have no id here, so name and price together act as the key; two
                // lines with the same name and price count as one row.
                if (Intrinsics.areEqual(oldItem2.name, newItem3.name) && oldItem2.price == newItem3.price) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }

    @Override
    public final Object getChangePayload(Object oldValue, Object newItem) {
        // Every kind except 2 returns null, which means no partial update.
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                CartLine oldItem = (CartLine) oldValue;
                CartLine newItem2 = (CartLine) newItem;
                // Only a cart line whose id, name and price are unchanged but whose qty differs
                // yields "QTY". For example, qty 1 to 3 gives "QTY", while a price change as well
                // gives null and a full rebind.
                return (Intrinsics.areEqual(oldItem.id, newItem2.id) && Intrinsics.areEqual(oldItem.name, newItem2.name) && oldItem.price == newItem2.price && oldItem.qty != newItem2.qty) ? "QTY" : null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            default:
                return null;
        }
    }
}
