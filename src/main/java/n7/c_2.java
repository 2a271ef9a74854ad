package n7;

import java.util.ArrayList;

/** The list buildList fills (x3.b_2.g builds it). */
public final class c_2 extends ArrayList<Object> {
}
