package com.squareup.moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/** Moshi, handed on to: c = adapter(type, annotations, fieldName). */
public final class g0_2 {
    public final Moshi moshi;

    public g0_2(Moshi moshi) {
        this.moshi = moshi;
    }

    public <T> JsonAdapter<T> c(Type type, Set<? extends Annotation> annotations, String fieldName) {
        return moshi.adapter(type, annotations, fieldName);
    }

    public <T> JsonAdapter<T> adapter(Class<T> type) {
        return moshi.adapter(type);
    }
}
