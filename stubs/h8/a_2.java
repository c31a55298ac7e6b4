// Stands in for ZXing's GenericGF (a Galois field GF(size)), which is not reachable outside its package.
package h8;

public final class a_2 {
    /** Exp table: a[i] = alpha^i. */
    public final int[] a;
    /** Log table: b[a[i]] = i (b[0] unused). */
    public final int[] b;
    /** The zero polynomial over this field. */
    public final b_2 c;
    /** Field size. */
    public final int d;
    /** Generator base: the first root used when building Reed-Solomon generators. */
    public final int f;

    public a_2(int primitive, int size, int generatorBase) {
        d = size;
        f = generatorBase;
        a = new int[size];
        b = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            a[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        for (int i = 0; i < size - 1; i++) {
            b[a[i]] = i;
        }
        c = new b_2(this, new int[]{0});
    }

    /** Multiplies x and y in the field; 0 if either is 0. */
    public int a(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return a[(b[x] + b[y]) % (d - 1)];
    }
}
