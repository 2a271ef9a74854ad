package r7;

/** The Kotlin library's marker of a suspended call (CoroutineSingletons). */
public enum a_2 {
    COROUTINE_SUSPENDED
}
