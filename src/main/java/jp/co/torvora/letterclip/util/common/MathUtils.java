/*
 * Computes the greatest common divisor with Euclid's recursion.
 */
package jp.co.torvora.letterclip.util.common;

public final class MathUtils {

    public static final MathUtils INSTANCE = new MathUtils();

    private MathUtils() {
    }

    // 最大公約数
    public int gcd(int a, int b) {
        // Swapping puts the larger argument first. For example, gcd(12, 18) becomes gcd(18, 12),
        // then gcd(12, 6), then gcd(6, 0), which returns 6.
        if (a < b) {
            return gcd(b, a);
        } else if (b == 0) {
            return a;
        } else {
            return gcd(b, a % b);
        }
    }

}
