package i;

/** Result data handed to CompatUtils.onResultReceived; no member is read. */
public interface ResultData {
}
