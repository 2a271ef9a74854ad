package u3;

/** The value a CompatUtils future hands back; no member is read. */
public interface FutureResult {
}
