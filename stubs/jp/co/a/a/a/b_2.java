// Stand-in for the rating record of the app-rating library the code names under the shrunk
// package jp.co.a.a.a (no registry serves it). The stand-in keeps no record, so a() gives null.
package jp.co.a.a.a;

public final class b_2 {

    private b_2() {
    }

    /** A stored record with the two counts the caller compares. */
    public static final class a_2 {
        private final int first;
        private final int second;

        private a_2(int first, int second) {
            this.first = first;
            this.second = second;
        }

        public int a() {
            return first;
        }

        public int b() {
            return second;
        }
    }

    /** The stored rating record; none is kept. */
    public static a_2 a() {
        return null;
    }
}
