package c0;

/** A parsed font-family resource: files (g_2) or a provider request (i_2). */
public interface f_2 {
}
