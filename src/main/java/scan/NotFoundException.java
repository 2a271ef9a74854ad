package scan;

/** No code (or pattern) was found in the image; one shared instance without a stack trace. */
public final class NotFoundException extends Exception {
    private static final NotFoundException INSTANCE = new NotFoundException();

    private NotFoundException() {
        super(null, null, false, false);
    }

    public static NotFoundException instance() {
        return INSTANCE;
    }
}
