package app.pos.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two shared no-argument functions: {@link #IDR_FORMAT} gives the Rupiah number format (the
 * initializer of the lazy format), {@link #UNIT_RESULT} does nothing (the services' default
 * listener).
 */
public final class IdrFormatInitializer implements Function0<Object> {
    public static final IdrFormatInitializer IDR_FORMAT = new IdrFormatInitializer(0);
    public static final IdrFormatInitializer UNIT_RESULT = new IdrFormatInitializer(1);

    private final int kind;

    private IdrFormatInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? IdrFormatInitializerKt.getIDR_FORMAT() : Unit.INSTANCE;
    }
}
