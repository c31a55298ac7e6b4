/*
 * Carries two unrelated jobs, chosen by how the object is built. Built from an h8.a_2 (kind 11),
 * it does error-correction encoding. encode splits an int array into data and check slots, takes a
 * generator polynomial of matching degree from the list buildGenerator grows in cachedGenerators,
 * divides the data polynomial by it and writes the remainder into the check slots. Built any other
 * way, it acts as a callback: m, g and c read kind to decide how to treat field and
 * cachedGenerators and where to pass results on. Both Object fields change type with kind, so each
 * path casts them.
 */
package app.codec;

import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.f40;
import com.google.android.gms.internal.ads.ff1;
import com.google.android.gms.internal.ads.h31;
import com.google.android.gms.internal.ads.hf1;
import com.google.android.gms.internal.ads.jh2;
import com.google.android.gms.internal.ads.l70;
import com.google.android.gms.internal.ads.m91;
import com.google.android.gms.internal.ads.pu1;
import com.google.android.gms.internal.ads.rf0;
import com.google.android.gms.internal.ads.y31;
import com.google.android.gms.internal.ads.y90;
import com.google.android.gms.internal.ads.zf0;

import d6.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import l5.e3_2;

import v6.g_2;
import v6.h_2;

public final class ReedSolomonEncoder implements q5.b_2, v6.c_2, pu1, m91 {
    // selects which role this instance plays in the callbacks below
    public final int kind;
    /**
     * The h8.a_2 field for encoding, or the forward target or key used by the callbacks; its type
     * depends on the constructor.
     */
    public final Object field;
    /**
     * For kind 11, the generator list indexed by degree; for callbacks, the collaborator each kind
     * casts it to, such as an h31, zf0 or e40.
     */
    public Object cachedGenerators;

    public ReedSolomonEncoder() {
        // Default instance: kind 0 with an empty AtomicReference and an empty ArrayMap.
        kind = 0;
        field = new AtomicReference<>();
        cachedGenerators = new androidx.collection.ArrayMap<>();
    }

    public ReedSolomonEncoder(h8.a_2 field) {
        kind = 11;
        this.field = field;
        List<h8.b_2> generators = new ArrayList<>();
        cachedGenerators = generators;
        // Seeds the list with the constant polynomial 1 at index 0. buildGenerator needs this as
        // its starting product, and it makes each list index equal the polynomial's degree.
        generators.add(new h8.b_2(field, new int[]{1}));
    }

    public ReedSolomonEncoder(y90 field) {
        kind = 5;
        this.field = field;
    }

    /**
     * The generic constructors take kind from the caller and differ only in argument order and
     * count.
     */
    public ReedSolomonEncoder(Object field, int kind, Object cachedGenerators) {
        this.kind = kind;
        this.field = field;
        this.cachedGenerators = cachedGenerators;
    }

    public ReedSolomonEncoder(Object cachedGenerators, Object field, int kind) {
        this.kind = kind;
        this.cachedGenerators = cachedGenerators;
        this.field = field;
    }

    public ReedSolomonEncoder(Object field, Object cachedGenerators, int kind, int marker) {
        this.kind = kind;
        this.field = field;
        this.cachedGenerators = cachedGenerators;
    }

    public ReedSolomonEncoder(UUID field, byte[] cachedGenerators) {
        kind = 3;
        this.field = field;
        this.cachedGenerators = cachedGenerators;
    }

    /**
     * toEncode holds the data in its first length-ecBytes slots, and its last ecBytes slots are
     * overwritten with check values. Example: length 10 with ecBytes 4 gives 6 data slots, copied
     * out below, and check values at indexes 6 to 9. A negative ecBytes fails in the generator
     * lookup.
     */
    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        // The generator for ecBytes has degree ecBytes, with ecBytes+1 coefficients, so the
        // remainder left by the division has at most ecBytes coefficients.
        h8.b_2 generator = buildGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        h8.b_2 info = new h8.b_2((h8.a_2) field, infoCoefficients);
        info = info.c(ecBytes, 1);

        // long division of the info polynomial by the generator; only the remainder is used
        h8.a_2 generatorField = generator.a;
        h8.a_2 infoField = info.a;
        // Both polynomials must share one field by equals; since encode builds both from this
        // object's field, this holds for a kind 11 instance.
        if (!infoField.equals(generatorField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (generator.b()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        int[] generatorCoefficients = generator.b;
        int generatorDegree = generatorCoefficients.length - 1;
        // Index length-1-degree is 0, so coefficient arrays keep the highest-degree term first and
        // this reads the generator's leading coefficient.
        int leadingCoefficient = generatorCoefficients[generatorCoefficients.length - 1 - generatorDegree];
        if (leadingCoefficient == 0) {
            throw new ArithmeticException();
        }
        int logLeading = infoField.b[leadingCoefficient];
        // Looked up once before the loop, because the generator and its leading coefficient stay
        // fixed throughout the division.
        int inverseLeading = infoField.a[infoField.d - logLeading - 1];
        h8.b_2 zero = infoField.c;
        h8.b_2 quotient = zero;
        h8.b_2 remainder = info;
        int[] coefficients;
        while (true) {
            coefficients = remainder.b;
            // Stops once the remainder's degree drops below the generator's, or when remainder.b()
            // is true, the same test that makes the generator raise Divide by 0 above.
            if (coefficients.length - 1 < generatorCoefficients.length - 1 || remainder.b()) {
                break;
            }
            // Example: a remainder with 10 coefficients and a generator with 5 give a gap of 5
            // degrees.
            int degreeDifference = coefficients.length - 1 - (generatorCoefficients.length - 1);
            int remainderDegree = coefficients.length - 1;
            // Combines the remainder's leading coefficient, at index 0, with inverseLeading to get
            // this step's scale.
            int scale = infoField.a(coefficients[coefficients.length - 1 - remainderDegree], inverseLeading);
            h8.b_2 term = generator.c(degreeDifference, scale);
            if (degreeDifference < 0) {
                throw new IllegalArgumentException();
            }
            h8.b_2 monomial;
            if (scale == 0) {
                monomial = zero;
            } else {
                // The scale at index 0 followed by degreeDifference zeros, so a gap of 5 gives
                // scale times x to the fifth.
                int[] monomialCoefficients = new int[degreeDifference + 1];
                monomialCoefficients[0] = scale;
                monomial = new h8.b_2(infoField, monomialCoefficients);
            }
            quotient = quotient.a(monomial);
            // remainder.a(term) yields the next remainder, and the loop depends on its degree
            // shrinking to reach the exit test.
            remainder = remainder.a(term);
        }

        // Example: ecBytes 4 and a 3-coefficient remainder give one zero at toEncode[dataBytes],
        // then the 3 coefficients fill the last three slots, so the check values stay
        // right-aligned.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }

    @Override
    public void e_5(Object o) {
        switch (kind){
            case 9:{
                jh2 result = (jh2) o;
                break;
            }
            default:{
                jh2 result = (jh2) o;
                break;
            }
        }
    }

    /**
     * Failure callback. Kind 4 calls a_7 on the e40 in cachedGenerators. Kind 6 hands a new e3_2
     * built from the zf0 to a40.e.execute, then passes the error to field as a pu1. Kind 7 ignores
     * failures.
     */
    @Override
    public void m(Throwable e) {
        switch (kind){
            case 4:{
                ((e40) cachedGenerators).a_7();
                break;
            }
            case 6:{
                zf0 callback = (zf0) cachedGenerators;
                a40.e.execute(new e3_2(3, callback));
                ((pu1) field).m(e);
                break;
            }
            case 7:{
                break;
            }
            // Every other kind, including ones not listed, treats cachedGenerators as an h31 and
            // field as an ff1. It updates h and runs the h.d() check and h.a() follow-up under the
            // h31's monitor, the same lock the default branch of g takes, so a failure and a
            // success for one h31 do not interleave.
            default:
                synchronized ((h31) cachedGenerators) {
                    ((h31) cachedGenerators).h.b((ff1) field);
                    if (((h31) cachedGenerators).h.d()) {
                        h31 loader = (h31) cachedGenerators;
                        loader.a(loader.h.a());
                    }
                }
                break;
        }
    }

    /**
     * Success counterpart of m with the same kind split. Kind 4 forwards o to the f40 in field.
     * Kind 6 posts an e3_2 the same way, then forwards o cast to rf0. Kind 7 treats o as an l70
     * and calls I0 with both stored objects.
     */
    @Override
    public void g(Object o) {
        switch (kind){
            case 4:{
                ((f40) field).e_5(o);
                break;
            }
            case 6:{
                zf0 callback = (zf0) cachedGenerators;
                rf0 response = (rf0) o;
                a40.e.execute(new e3_2(3, callback));
                ((pu1) field).g(response);
                break;
            }

            case 7:{
                l70 target = (l70) o;
                target.I0((ff1) field, (hf1) cachedGenerators);
                break;
            }
            default:{
                // Here o must be a y31; it is recorded in h together with field, followed by the
                // same h.d() check and h.a() follow-up as in m.
                h31 loader = (h31) cachedGenerators;
                y31 result = (y31) o;
                synchronized (loader) {
                    ((h31) cachedGenerators).h.c(result, (ff1) field);
                    if (((h31) cachedGenerators).h.d()) {
                        ((h31) cachedGenerators).a(((h31) cachedGenerators).h.a());
                    }
                }
                break;
            }
        }
    }

    /**
     * Ignores task and removes field, as an h_2, from the b collection of the l_2 held in
     * cachedGenerators.
     */
    @Override
    public void c(g_2 task) {
        ((l_2) cachedGenerators).b.remove((h_2) field);
    }

    /**
     * Returns the generator of the given degree from cachedGenerators and extends the list one
     * degree at a time, only when it is too short. Example: with only the seed at index 0 stored,
     * degree 3 builds entries for d = 1, 2 and 3, leaving four entries; later calls for degree 3
     * or less just read the list.
     */
    @SuppressWarnings("unchecked")
    private h8.b_2 buildGenerator(int degree) {
        List<h8.b_2> generators = (List<h8.b_2>) cachedGenerators;
        if (degree >= generators.size()) {
            h8.b_2 lastGenerator = generators.get(generators.size() - 1);
            for (int d = generators.size(); d <= degree; d++) {
                h8.a_2 gf = (h8.a_2) field;
                // A degree-one factor with a leading 1 and a constant read from gf.a at index d -
                // 1 + gf.f, so d = 1 reads index gf.f.
                h8.b_2 factor = new h8.b_2(gf, new int[]{1, gf.a[d - 1 + gf.f]});
                // multiply the last generator by the next factor
                h8.a_2 lastField = lastGenerator.a;
                if (!lastField.equals(gf)) {
                    throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
                }
                h8.b_2 nextGenerator;
                // When either polynomial's b() is true, the same test encode applies before
                // dividing, the result is set to lastField.c instead of being multiplied out.
                if (!lastGenerator.b() && !factor.b()) {
                    int[] lastCoefficients = lastGenerator.b;
                    int[] factorCoefficients = factor.b;
                    int[] product = new int[lastCoefficients.length + factorCoefficients.length - 1];
                    for (int i = 0; i < lastCoefficients.length; i++) {
                        int coefficient = lastCoefficients[i];
                        for (int j = 0; j < factorCoefficients.length; j++) {
                            // Each pair of coefficients is combined with lastField.a and
                            // XOR-summed into product[i + j]. Arrays of lengths m and n give m + n
                            // - 1 slots, so a degree-2 generator times a degree-1 factor gives 4
                            // coefficients.
                            product[i + j] = lastField.a(coefficient, factorCoefficients[j]) ^ product[i + j];
                        }
                    }
                    nextGenerator = new h8.b_2(lastField, product);
                } else {
                    nextGenerator = lastField.c;
                }
                // Appended at index d, which keeps each list index equal to the generator's
                // degree.
                generators.add(nextGenerator);
                lastGenerator = nextGenerator;
            }
        }
        return generators.get(degree);
    }
}
