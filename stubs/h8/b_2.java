// Stands in for ZXing's GenericGFPoly (a polynomial over a_2), which is not reachable outside its package.
package h8;

public final class b_2 {
    public final a_2 a;
    /** Coefficients, highest degree first; {0} for the zero polynomial. */
    public final int[] b;

    public b_2(a_2 field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        a = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        if (first == 0) {
            b = coefficients;
        } else if (coefficients[first] == 0) {
            b = new int[]{0};
        } else {
            b = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, b, 0, b.length);
        }
    }

    /** True for the zero polynomial. */
    public boolean b() {
        return b[0] == 0;
    }

    /** Adds (equivalently subtracts) other, coefficient-wise XOR aligned at the low end. */
    public b_2 a(b_2 other) {
        if (a != other.a) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (b()) {
            return other;
        }
        if (other.b()) {
            return this;
        }
        int[] small = b;
        int[] large = other.b;
        if (small.length > large.length) {
            small = other.b;
            large = b;
        }
        int[] sum = new int[large.length];
        int offset = large.length - small.length;
        System.arraycopy(large, 0, sum, 0, offset);
        for (int i = offset; i < large.length; i++) {
            sum[i] = small[i - offset] ^ large[i];
        }
        return new b_2(a, sum);
    }

    /** Multiplies by coefficient * x^degree. */
    public b_2 c(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return a.c;
        }
        int[] product = new int[b.length + degree];
        for (int i = 0; i < b.length; i++) {
            product[i] = a.a(b[i], coefficient);
        }
        return new b_2(a, product);
    }
}
