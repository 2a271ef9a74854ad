package reflect;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Set;

/** The empty annotation set Moshi looks adapters up with. */
public final class AnnotationSets {
    public static final Set<Annotation> EMPTY = Collections.emptySet();

    private AnnotationSets() {
    }
}
