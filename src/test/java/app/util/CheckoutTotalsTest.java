/*
 * Checks AppUtils.calculateCheckout's Totals against hand-computed rupiah figures. The cases cover
 * no discount, percent and fixed discounts (with a fixed discount larger than the subtotal),
 * service charge with exclusive tax, and inclusive tax with and without service. A Discount
 * subclass that calculateCheckout does not handle must end in NoWhenBranchMatchedException.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.dorralin.core.cart.CartState;
import com.dorralin.core.cart.ChargesInput;
import com.dorralin.core.cart.Discount;
import com.dorralin.core.cart.Totals;

import org.junit.Test;

import kotlin.NoWhenBranchMatchedException;

/** The money rules of AppUtils.calculateCheckout. */
public class CheckoutTotalsTest {
    /** Two coffees at 15,000 and a snack at 5,000, with the given discount. */
    private static CartState cart(Discount discount) {
        // Adding the same id twice gives two coffees, so the subtotal is 2 × 15,000 + 5,000 =
        // 35,000.
        CartState cart = new CartState(null, null, 3)
                .addLine("kopi", "Kopi Susu", 15_000L, null)
                .addLine("kopi", "Kopi Susu", 15_000L, null)
                .addLine("roti", "Roti Bakar", 5_000L, null);
        return CartState.copy(cart, null, discount, false, 5);
    }

    @Test
    public void subtotalAndDiscounts() {
        Totals none = AppUtils.calculateCheckout(cart(com.dorralin.core.cart.NoDiscount.None), ChargesInput.Default);
        assertEquals(35_000L, none.subtotal);
        assertEquals(0L, none.discount);
        assertEquals(35_000L, none.total);

        // 10% of 35,000 is a 3,500 discount, leaving 31,500. The discount's code is carried
        // through to the totals.
        Totals percent = AppUtils.calculateCheckout(cart(Discount.factory.fromConfig("PERCENT", 10.0, "HEMAT10")), ChargesInput.Default);
        assertEquals(3_500L, percent.discount);
        assertEquals("HEMAT10", percent.discountCode);
        assertEquals(31_500L, percent.total);

        Totals amount = AppUtils.calculateCheckout(cart(Discount.factory.fromConfig("AMOUNT", 5_000.0, "POTONG")), ChargesInput.Default);
        assertEquals(5_000L, amount.discount);
        assertEquals(30_000L, amount.total);

        // A fixed discount above the subtotal is capped at it.
        Totals capped = AppUtils.calculateCheckout(cart(Discount.factory.fromConfig("AMOUNT", 50_000.0, "BESAR")), ChargesInput.Default);
        // A 50,000 discount on a 35,000 subtotal is cut to 35,000, so the total is 0, not
        // negative.
        assertEquals(35_000L, capped.discount);
        assertEquals(0L, capped.total);
    }

    @Test
    public void serviceAndExclusiveTaxOnService() {
        CartState cart = CartState.copy(new CartState(null, null, 3).addLine("nasi", "Nasi Goreng", 100_000L, null),
                null, Discount.factory.fromConfig("PERCENT", 10.0, ""), false, 5);
        // The expected figures show 10% tax, exclusive, and 5% service. Discount first: 100,000 −
        // 10,000 = 90,000. Service is 5% of 90,000 = 4,500.
        Totals totals = AppUtils.calculateCheckout(cart, new ChargesInput(10.0, false, 5.0));
        assertEquals(10_000L, totals.discount);
        assertEquals(4_500L, totals.service);
        // Tax is taken on the amount after discount plus the service charge.
        assertEquals(9_450L, totals.tax);
        assertEquals(0L, totals.taxIncluded);
        // 90,000 + 4,500 service + 9,450 tax (10% of 94,500) = 103,950.
        assertEquals(103_950L, totals.total);
    }

    @Test
    public void inclusiveTaxIsReportedButNotAdded() {
        CartState cart = new CartState(null, null, 3).addLine("teh", "Teh", 110_000L, null);
        Totals plain = AppUtils.calculateCheckout(cart, new ChargesInput(10.0, true, 0.0));
        // Inclusive 10% tax is taken out of the 110,000 price, not added: 110,000 × 10 / 110 =
        // 10,000, and the total stays 110,000.
        assertEquals(10_000L, plain.taxIncluded);
        assertEquals(0L, plain.tax);
        assertEquals(110_000L, plain.total);

        Totals withService = AppUtils.calculateCheckout(cart, new ChargesInput(10.0, true, 10.0));
        assertEquals(11_000L, withService.service);
        // 10% service on 110,000 is 11,000, and the total is 121,000. The included tax is 121,000
        // × 10 / 110 = 11,000, so it is taken from the price plus service.
        assertEquals(11_000L, withService.taxIncluded);
        assertEquals(121_000L, withService.total);
    }

    @Test(expected = NoWhenBranchMatchedException.class)
    public void unknownDiscountKindThrows() {
        // An anonymous Discount matches none of the kinds calculateCheckout handles, and falls
        // through its when.
        AppUtils.calculateCheckout(cart(new Discount() { }), ChargesInput.Default);
    }
}
