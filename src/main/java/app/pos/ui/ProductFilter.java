/*
 * Coroutine block with two behaviours chosen by variant: packing three strings into a Triple, or
 * filtering the catalog of a CatalogViewModel by category and search text. Neither path suspends,
 * so invokeSuspend returns its value directly to the caller of invoke. For filtering, source holds
 * the view model; for packing, it holds the third string.
 */
package app.pos.ui;

import com.dorralin.core.net.model.CatalogProduct;

import app.cart.CatalogViewModel;
import app.cart.CatalogRepository;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * Every call to invoke builds a fresh instance that carries the inputs and runs it at once. The
 * receiver supplies only the variant and, for variant 1, the view model.
 */
public final class ProductFilter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public String category;
    public String query;
    // 0 combines the three inputs into a triple, 1 filters the catalog
    public final int variant;
    /**
     * The type depends on variant: a CatalogViewModel for 1 and the third input String for 0, and
     * invokeSuspend casts it to match.
     */
    public Object source;

    public ProductFilter(CatalogViewModel catalogViewModel, kotlin.coroutines.Continuation continuation) {
        super(4, continuation);
        this.variant = 1;
        this.source = catalogViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // These casts assume three Strings and a Continuation; arguments of any other type
                // throw ClassCastException.
                String str = (String) obj;
                String str2 = (String) obj2;
                String str3 = (String) obj3;
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj4;
                ProductFilter productFilter = new ProductFilter(continuation);
                productFilter.category = str;
                productFilter.query = str2;
                productFilter.source = str3;
                return productFilter.invokeSuspend(unit);
            default:
                String str4 = (String) obj;
                String str5 = (String) obj2;
                ((Number) obj3).intValue();
                kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) obj4;
                ProductFilter productFilter2 = new ProductFilter((CatalogViewModel) this.source, continuation2);
                productFilter2.category = str4;
                productFilter2.query = str5;
                // The filtered list, or an empty list, comes back straight from invokeSuspend.
                return productFilter2.invokeSuspend(unit);
        }
    }

    /** A filter is only ever invoked with its arguments (invoke), never created from one value. */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        throw new UnsupportedOperationException("create(Object, Continuation) has not been overridden");
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                return new kotlin.Triple(this.category, this.query, (String) this.source);
            default:
                Object coroutineSuspended2 = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
                kotlin.ResultKt.throwOnFailure(obj);
                String category = this.category;
                String query = this.query;
                CatalogRepository catalogRepository = ((CatalogViewModel) this.source).repository;
                Object result;
                // With no products loaded, the result is an empty list whatever the category and
                // query are.
                if (catalogRepository.getHasProducts()) {
                    Iterable products = catalogRepository.getProducts();
                    // The query is trimmed and lowercased once with Locale.ROOT so every
                    // per-product comparison is locale-independent; for example, the query "  Tea
                    // " becomes "tea".
                    String lowerCase = StringsKt.trim(query).toString().toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    ArrayList filtered = new ArrayList();
                    result = filtered;
                    for (Object item : products) {
                        CatalogProduct catalogProduct = (CatalogProduct) item;
                        // The category Semua matches every product; any other category must equal
                        // the product's category exactly, including case.
                        boolean categoryMatches = Intrinsics.areEqual(category, "Semua") || Intrinsics.areEqual(catalogProduct.getCategory(), category);
                        boolean queryMatches = false;
                        // An empty or all-whitespace query matches every product.
                        if (lowerCase.length() == 0) {
                            queryMatches = true;
                        } else {
                            String lowerName = catalogProduct.getName().toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                            // Substring match on the lowercased name, so the name "Iced Tea"
                            // matches the query "tea".
                            if (StringsKt.contains(lowerName, lowerCase, false)) {
                                queryMatches = true;
                            }
                        }
                        // Products keep their repository order in the result.
                        if (categoryMatches && queryMatches) {
                            filtered.add(item);
                        }
                    }
                } else {
                    result = CollectionsKt.emptyList();
                }
                return result;
        }
    }

    /**
     * Constructor for packing mode; invoke fills in source.
     */
    public ProductFilter(kotlin.coroutines.Continuation continuation) {
        super(4, continuation);
        this.variant = 0;
    }
}
