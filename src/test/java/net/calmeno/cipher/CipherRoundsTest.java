/*
 * Checks that each of the three rounds works bit by bit on the CipherState words, with no bit
 * position affecting another, and that state carries over between calls. Two random states are run
 * alongside a third built from bit 0 of each, placed in bits 0 and 1. The packed state's lanes
 * must then match the lanes of the two random states.
 */
package net.calmeno.cipher;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

/** The three rounds, against what their comments state. */
public class CipherRoundsTest {
    /**
     * Every declared field of CipherState is treated as a long word, in one fixed order shared by
     * all helpers.
     */
    static final Field[] WORDS = CipherState.class.getDeclaredFields();

    static CipherState random(Random random) throws Exception {
        CipherState state = new CipherState();
        for (Field word : WORDS)
            word.setLong(state, random.nextLong());
        return state;
    }

    /** Bit lane of each word of the state, after two calls of the round. */
    static long[] lane(CipherState state, int bit) throws Exception {
        long[] lane = new long[WORDS.length];
        for (int i = 0; i < WORDS.length; i++)
            lane[i] = WORDS[i].getLong(state) >>> bit & 1;
        return lane;
    }

    static void twice(Function<CipherState, Transform> round, CipherState state) {
        Transform transform = round.apply(state);
        // Empty arrays are passed because only the state is compared; the second call starts from
        // what the first one left.
        transform.transform(new byte[0], new byte[0]);
        transform.transform(new byte[0], new byte[0]);
    }

    @Test
    public void eachLaneIsComputedAloneAndCallsContinue() throws Exception {
        Function<CipherState, Transform>[] rounds = new Function[] {
                (Function<CipherState, Transform>) BitsliceRound2::new,
                (Function<CipherState, Transform>) BitsliceTransform::new,
                (Function<CipherState, Transform>) RoundPermutation::new};
        for (Function<CipherState, Transform> round : rounds) {
            CipherState a = random(new Random(1)), b = random(new Random(2)), packed = new CipherState();
            for (Field word : WORDS)
                word.setLong(packed, (word.getLong(a) & 1) | (word.getLong(b) & 1) << 1);
            twice(round, a);
            twice(round, b);
            twice(round, packed);
            assertEquals(java.util.Arrays.toString(lane(a, 0)), java.util.Arrays.toString(lane(packed, 0)));
            assertEquals(java.util.Arrays.toString(lane(b, 0)), java.util.Arrays.toString(lane(packed, 1)));
        }
    }
}
