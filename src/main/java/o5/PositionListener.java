package o5;

/** The listener told of position changes; no member is called. */
public interface PositionListener {
}
