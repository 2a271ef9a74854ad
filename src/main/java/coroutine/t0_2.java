package coroutine;

/** The state of a continuation or job that has not completed yet (kotlinx NotCompleted). */
public interface t0_2 {
}
