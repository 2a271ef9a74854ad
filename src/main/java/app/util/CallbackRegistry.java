package app.util;

import java.util.HashMap;
import java.util.Map;

/** Task sources still waiting for a result, each with its listener. */
public final class CallbackRegistry {
    public final Map callbacks = new HashMap();
}
