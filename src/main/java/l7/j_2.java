package l7;

import java.util.Objects;

/** Three values (a Kotlin Triple) with the fields e, f and g. */
public final class j_2 {
    public final Object e;
    public final Object f;
    public final Object g;

    public j_2(Object e, Object f, Object g) {
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof j_2)) return false;
        j_2 other = (j_2) o;
        return Objects.equals(e, other.e) && Objects.equals(f, other.f) && Objects.equals(g, other.g);
    }

    @Override
    public int hashCode() {
        return (Objects.hashCode(e) * 31 + Objects.hashCode(f)) * 31 + Objects.hashCode(g);
    }

    @Override
    public String toString() {
        return "(" + e + ", " + f + ", " + g + ")";
    }
}
