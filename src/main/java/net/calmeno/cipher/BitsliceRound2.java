/*
 * Runs one fixed, branch-free boolean circuit over the words of a shared CipherState, reading and
 * overwriting dozens of its fields with only AND, OR, XOR and AND-NOT. Because these operators act
 * on each bit position separately, every bit lane of the words evaluates its own copy of the
 * circuit, with no carries or shifts between lanes. Some fields are scratch values rewritten many
 * times, while others receive a newly computed value XORed into their old content, and later
 * groups read those updated words. The assignment order is therefore part of the function: moving
 * a statement across a write to a word it reads changes the result. Each call to process starts
 * from whatever the previous call left in the state.
 */
package net.calmeno.cipher;

/**
 * One step of a bitsliced boolean circuit: updates the words of the shared {@link CipherState} in place.
 */
final class BitsliceRound2 implements Transform {
    /**
     * The only link to the data: process reads and writes this object's fields directly and the
     * class holds nothing else, so any other holder of the same CipherState sees each update in
     * call order.
     */
    private final CipherState state;

    /**
     * Keeps the given reference without copying or checking it; a null state is not rejected here
     * and only fails when process first reads a field.
     */
    BitsliceRound2(CipherState state) {
        this.state = state;
    }

    /** The byte arrays are not used by this step; only the shared state changes. */
    @Override
    public void transform(byte[] input, byte[] output) {
        // From the incoming values, t67 becomes ((t67 AND NOT t34) XOR t139, OR t105) XOR t69. In
        // one lane with t67=1, t34=0, t139=1, t105=0 and t69=0 the four steps give 1, 0, 0, 0.
        state.t67 = state.t67 & ~state.t34;
        state.t67 = state.t139 ^ state.t67;
        state.t67 = state.t105 | state.t67;
        state.t67 = state.t69 ^ state.t67;
        // t67 is folded into t64 and that sum into t45, so t45 gains t67 XOR the old t64; running
        // the t45 line first would drop t67 from t45.
        state.t64 = state.t67 ^ state.t64;
        state.t45 = state.t64 ^ state.t45;
        // t114 is built from t2, t94, t34 and t152 before any of them is overwritten. It is then
        // XORed into t96, and the t10 mask means a lane with t10=0 leaves t96 equal to t141 before
        // it reaches t43.
        state.t114 = state.t2 | state.t114;
        state.t114 = state.t94 ^ state.t114;
        state.t114 = state.t114 | state.t34;
        state.t114 = state.t152 ^ state.t114;
        state.t96 = state.t114 ^ state.t96;
        state.t96 = state.t10 & state.t96;
        state.t96 = state.t141 ^ state.t96;
        // t43 is assigned nowhere else in this method and is read near the end as a mask in the
        // t35 group, so this update is what that group sees.
        state.t43 = state.t96 ^ state.t43;
        // t30 gains t116 XOR t78 through two folds; both t78 and t116 are reused as scratch on the
        // following lines, so their incoming values are readable only up to here.
        state.t78 = state.t116 ^ state.t78;
        state.t30 = state.t78 ^ state.t30;
        // t78 = t30 AND t0 is the base for the minterms below: t152 = t0 AND NOT t78 reduces to t0
        // AND NOT t30, because any lane with both t0 and t30 set has t78 set and is cleared.
        state.t78 = state.t30 & state.t0;
        state.t116 = state.t62 & ~state.t78;
        state.t96 = state.t62 & state.t78;
        state.t141 = state.t62 & state.t78;
        state.t141 = state.t54 & ~state.t141;
        state.t114 = state.t54 & state.t78;
        state.t152 = state.t0 & ~state.t78;
        // t62 AND NOT t152 is written into t94, t64 and t67, each then transformed differently,
        // and last into t152 itself; that overwrite must stay after the three reads of the old
        // t152.
        state.t94 = state.t62 & ~state.t152;
        state.t64 = state.t62 & ~state.t152;
        state.t64 = state.t30 ^ state.t64;
        state.t67 = state.t62 & ~state.t152;
        state.t67 = state.t78 ^ state.t67;
        state.t67 = state.t67 | state.t54;
        state.t152 = state.t62 & ~state.t152;
        // t69 is computed, consumed once by the final XOR into t139, and then replaced by a value
        // built from t160 AND NOT t30, so the t139 chain must stay between the two definitions of
        // t69.
        state.t69 = state.t30 | state.t160;
        state.t69 = state.t163 ^ state.t69;
        state.t69 = state.t69 ^ state.t38;
        state.t139 = state.t108 & ~state.t30;
        state.t139 = state.t139 & state.t38;
        state.t139 = state.t163 ^ state.t139;
        // Where t6 is 1 this AND-NOT clears the term, so t139 reduces to the t69 value from just
        // above in those lanes.
        state.t139 = state.t139 & ~state.t6;
        state.t139 = state.t69 ^ state.t139;
        state.t69 = state.t160 & ~state.t30;
        state.t69 = state.t59 ^ state.t69;
        state.t69 = state.t69 & state.t38;
        state.t97 = state.t30 | state.t0;
        // XORing t97 with t62 AND NOT t97 gives t97 OR t62, so t87 ends as t54 AND NOT (t30 OR t0
        // OR t62); with t30=0, t0=0, t62=1 and t54=1 the result is 0.
        state.t87 = state.t62 & ~state.t97;
        state.t87 = state.t97 ^ state.t87;
        state.t87 = state.t54 & ~state.t87;
        state.t111 = state.t62 & state.t97;
        state.t111 = state.t30 ^ state.t111;
        // t114 holds t54 AND t78 from above; it is combined with t111, which is t30 XOR (t62 AND
        // t97), and ORed with t38, after which t111 is narrowed by t54.
        state.t114 = state.t111 ^ state.t114;
        state.t114 = state.t38 | state.t114;
        state.t111 = state.t54 & state.t111;
        state.t162 = state.t97 | state.t54;
        // t116 must take in t97 before t97 is redefined as t116 XOR t54 on the next line; swapping
        // the two lines would make t116 collapse to t54.
        state.t116 = state.t97 ^ state.t116;
        state.t97 = state.t116 ^ state.t54;
        // t18 = t30 AND NOT t0 is read by t152, t130, t96 and t116 before being narrowed to t62
        // AND t18 and rebuilt with t97, so reads after that see a different quantity.
        state.t18 = state.t30 & ~state.t0;
        state.t152 = state.t18 ^ state.t152;
        state.t152 = state.t152 & ~state.t54;
        // t153 still holds its incoming value here and when t66 reads it further down; the t9
        // group overwrites it afterwards.
        state.t152 = state.t153 ^ state.t152;
        state.t130 = state.t18 ^ state.t62;
        state.t111 = state.t130 ^ state.t111;
        state.t130 = state.t18 & ~state.t54;
        state.t130 = state.t116 ^ state.t130;
        state.t130 = state.t38 | state.t130;
        state.t96 = state.t18 ^ state.t96;
        state.t116 = state.t62 & state.t18;
        state.t116 = state.t78 ^ state.t116;
        state.t116 = state.t54 & ~state.t116;
        state.t116 = state.t96 ^ state.t116;
        state.t116 = state.t116 & ~state.t38;
        // t97 still holds t116 XOR t54 from above; it is replaced by t30 XOR t0 only after t18 is
        // narrowed, so this chain has to end before that line.
        state.t116 = state.t97 ^ state.t116;
        state.t18 = state.t62 & state.t18;
        // t97 becomes t30 XOR t0 (t30=1, t0=0 gives 1), and t18 becomes that XOR combined with t62
        // AND the earlier t18, which t67 then absorbs.
        state.t97 = state.t30 ^ state.t0;
        state.t18 = state.t97 ^ state.t18;
        state.t67 = state.t18 ^ state.t67;
        state.t67 = state.t67 & ~state.t38;
        state.t96 = state.t62 & state.t97;
        state.t96 = state.t78 ^ state.t96;
        state.t99 = state.t62 & ~state.t97;
        state.t99 = state.t78 ^ state.t99;
        // XORing t60 with t60 AND NOT t30 leaves t60 AND t30; the chain then masks with t38 and
        // ends gated by t14, so any lane with t14=0 gets t78=0.
        state.t78 = state.t60 & ~state.t30;
        state.t78 = state.t60 ^ state.t78;
        state.t78 = state.t78 & state.t38;
        // These three lines select by t6: where t6 is 1 the AND-NOT clears the difference and t78
        // returns to t30, where t6 is 0 the value from the t38 step is kept.
        state.t78 = state.t30 ^ state.t78;
        state.t78 = state.t78 & ~state.t6;
        state.t78 = state.t30 ^ state.t78;
        state.t78 = state.t14 & ~state.t78;
        // t147 = t0 AND NOT t30 equals the minterm first held in t152, kept in its own word
        // because t152 has since been overwritten; it feeds t144, t66, t99 and t94.
        state.t147 = state.t0 & ~state.t30;
        state.t144 = state.t62 & state.t147;
        state.t66 = state.t54 & ~state.t144;
        state.t66 = state.t64 ^ state.t66;
        state.t66 = state.t38 | state.t66;
        state.t66 = state.t111 ^ state.t66;
        state.t144 = state.t54 & state.t144;
        state.t144 = state.t99 ^ state.t144;
        state.t99 = state.t62 & state.t147;
        state.t99 = state.t97 ^ state.t99;
        state.t141 = state.t99 ^ state.t141;
        state.t141 = state.t38 | state.t141;
        // t62 AND t147 is recomputed because t99 was overwritten in between; XORing it with t147
        // leaves t147 AND NOT t62 (t147=1, t62=1 gives 0; t147=1, t62=0 gives 1).
        state.t99 = state.t62 & state.t147;
        state.t99 = state.t147 ^ state.t99;
        state.t99 = state.t54 & state.t99;
        state.t99 = state.t18 ^ state.t99;
        state.t130 = state.t99 ^ state.t130;
        // In lanes with t46=0 the AND clears the difference and t121 just gains t66 there; t46
        // plays a similar gating role in later groups.
        state.t130 = state.t46 & state.t130;
        state.t130 = state.t66 ^ state.t130;
        state.t121 = state.t130 ^ state.t121;
        // The new t121 is read at once by t161, t76 and t130; t76 is cleared in every lane where
        // t121 is 1, and t121 later also masks t73, t95, t85, t145 and the t51 group.
        state.t161 = state.t121 | state.t161;
        state.t76 = state.t76 & ~state.t121;
        state.t130 = state.t121 | state.t157;
        state.t66 = state.t54 & state.t147;
        state.t66 = state.t153 ^ state.t66;
        state.t66 = state.t66 & ~state.t38;
        state.t66 = state.t144 ^ state.t66;
        // t9 must be final before the block below, which expands it against t134, t115 and t89
        // into the minterms later routed into t164, t86, t111, t18 and t158.
        state.t66 = state.t46 & ~state.t66;
        state.t66 = state.t116 ^ state.t66;
        state.t9 = state.t66 ^ state.t9;
        state.t66 = state.t9 & state.t134;
        state.t116 = state.t66 & ~state.t115;
        state.t144 = state.t66 & ~state.t115;
        state.t137 = state.t66 ^ state.t137;
        state.t66 = state.t9 & ~state.t134;
        state.t153 = state.t66 & ~state.t115;
        // XORing t66 with t66 AND NOT t115 leaves t66 AND t115, so t153 becomes t9 AND NOT t134
        // AND t115 at this point.
        state.t153 = state.t66 ^ state.t153;
        state.t99 = state.t66 ^ state.t115;
        state.t18 = state.t89 & ~state.t99;
        state.t97 = state.t89 & state.t99;
        state.t97 = state.t137 ^ state.t97;
        state.t66 = state.t66 & state.t89;
        state.t66 = state.t153 ^ state.t66;
        // t153 now holds t134 XOR t9 and is read by t137 and twice by t151 before the t96 group
        // overwrites it.
        state.t153 = state.t134 ^ state.t9;
        state.t137 = state.t153 & ~state.t89;
        state.t151 = state.t153 ^ state.t151;
        state.t111 = state.t89 & state.t151;
        state.t64 = state.t89 & ~state.t151;
        state.t64 = state.t9 ^ state.t64;
        // (t134 OR t9) AND NOT t9 is t134 AND NOT t9: ORing t9 in and clearing it again leaves
        // only lanes where t134 is 1 and t9 is 0.
        state.t74 = state.t134 | state.t9;
        state.t124 = state.t74 & ~state.t9;
        state.t143 = state.t89 | state.t124;
        state.t143 = state.t99 ^ state.t143;
        state.t164 = state.t124 ^ state.t164;
        state.t124 = state.t164 & state.t89;
        state.t124 = state.t9 ^ state.t124;
        state.t164 = state.t164 & state.t89;
        state.t116 = state.t74 ^ state.t116;
        state.t164 = state.t116 ^ state.t164;
        state.t86 = state.t74 ^ state.t86;
        state.t86 = state.t86 & ~state.t89;
        state.t116 = state.t9 & ~state.t115;
        state.t116 = state.t134 ^ state.t116;
        state.t116 = state.t116 & ~state.t89;
        state.t116 = state.t151 ^ state.t116;
        // t134 AND NOT t9 is recomputed because t124 has already been consumed; it feeds t144 and,
        // narrowed by NOT t115 and XORed with t9, t158.
        state.t151 = state.t134 & ~state.t9;
        state.t144 = state.t151 ^ state.t144;
        state.t18 = state.t144 ^ state.t18;
        state.t144 = state.t151 & ~state.t115;
        state.t144 = state.t74 ^ state.t144;
        state.t111 = state.t144 ^ state.t111;
        state.t137 = state.t144 ^ state.t137;
        state.t151 = state.t151 & ~state.t115;
        state.t151 = state.t9 ^ state.t151;
        state.t158 = state.t151 ^ state.t158;
        state.t151 = state.t9 ^ state.t115;
        state.t151 = state.t89 | state.t151;
        state.t151 = state.t153 ^ state.t151;
        // t94 still holds t62 AND NOT the old t152 from the top of the method; it is widened with
        // t147, masked by t54 and folded into t67.
        state.t94 = state.t147 ^ state.t94;
        state.t94 = state.t54 & state.t94;
        state.t94 = state.t96 ^ state.t94;
        state.t67 = state.t94 ^ state.t67;
        // A select on t38: where t38 is 1 the AND-NOT clears the difference and t94 becomes t126,
        // where it is 0 the XORs cancel to t30; t6 then forces 1 in its lanes.
        state.t94 = state.t126 ^ state.t30;
        state.t94 = state.t94 & ~state.t38;
        state.t94 = state.t126 ^ state.t94;
        state.t94 = state.t6 | state.t94;
        state.t126 = state.t60 & ~state.t30;
        state.t65 = state.t126 ^ state.t65;
        state.t65 = state.t6 | state.t65;
        state.t96 = state.t126 & state.t38;
        state.t96 = state.t163 ^ state.t96;
        state.t96 = state.t6 | state.t96;
        state.t96 = state.t126 ^ state.t96;
        state.t96 = state.t14 & state.t96;
        state.t96 = state.t139 ^ state.t96;
        // t96 is the base for the t41, t57 and t3 group below; t33 read here is still the incoming
        // value, as t33 is first reassigned in the t12 group.
        state.t96 = state.t96 ^ state.t33;
        state.t164 = state.t164 & ~state.t96;
        state.t164 = state.t137 ^ state.t164;
        // The lines below expand t96 against t41 and t57, then mask with t3; t137 is reused three
        // times, first as t96 AND NOT t41, then that XOR t57, then t41 OR t96.
        state.t137 = state.t96 & ~state.t41;
        state.t139 = state.t57 & state.t137;
        state.t137 = state.t137 ^ state.t57;
        state.t13 = state.t137 ^ state.t13;
        state.t158 = state.t158 | state.t96;
        state.t137 = state.t41 | state.t96;
        state.t126 = state.t57 & ~state.t137;
        state.t126 = state.t96 ^ state.t126;
        state.t126 = state.t126 & state.t3;
        state.t163 = state.t57 & state.t137;
        state.t147 = state.t57 & ~state.t137;
        state.t153 = state.t3 & ~state.t147;
        state.t153 = state.t128 ^ state.t153;
        // With t137 = t41 OR t96, t137 AND NOT t96 reduces to t41 AND NOT t96, e.g. t41=1, t96=0
        // gives 1.
        state.t128 = state.t137 & ~state.t96;
        state.t144 = state.t137 ^ state.t57;
        state.t74 = state.t3 | state.t144;
        state.t131 = state.t137 ^ state.t131;
        state.t126 = state.t131 ^ state.t126;
        state.t131 = state.t96 & state.t41;
        state.t99 = state.t3 | state.t131;
        state.t100 = state.t131 ^ state.t57;
        state.t100 = state.t100 ^ state.t3;
        state.t138 = state.t96 & ~state.t131;
        state.t139 = state.t138 ^ state.t139;
        state.t72 = state.t138 ^ state.t72;
        state.t72 = state.t3 | state.t72;
        state.t72 = state.t57 ^ state.t72;
        state.t150 = state.t138 ^ state.t150;
        state.t138 = state.t3 & ~state.t150;
        // t106 = t41 XOR t96 is reused four times; its last form is t147 XOR (t3 OR (t137 XOR (t57
        // AND NOT t106))).
        state.t106 = state.t41 ^ state.t96;
        state.t163 = state.t106 ^ state.t163;
        state.t163 = state.t3 | state.t163;
        state.t155 = state.t57 & state.t106;
        state.t155 = state.t131 ^ state.t155;
        state.t155 = state.t155 & ~state.t3;
        state.t155 = state.t150 ^ state.t155;
        state.t150 = state.t57 & state.t106;
        state.t150 = state.t128 ^ state.t150;
        state.t150 = state.t3 & ~state.t150;
        state.t106 = state.t57 & ~state.t106;
        state.t106 = state.t137 ^ state.t106;
        state.t106 = state.t3 | state.t106;
        state.t106 = state.t147 ^ state.t106;
        // t79 absorbs t96 and passes it into both t163 and t127, which the t49 group reads later.
        state.t79 = state.t96 ^ state.t79;
        state.t163 = state.t79 ^ state.t163;
        state.t127 = state.t79 ^ state.t127;
        // t124 is read with its value from the t9 group, and the t66 it combines with is also from
        // that group, since t66 is overwritten on the next line.
        state.t124 = state.t96 | state.t124;
        state.t124 = state.t66 ^ state.t124;
        state.t66 = state.t3 & ~state.t96;
        state.t66 = state.t139 ^ state.t66;
        // In lanes where t96 is 1 these AND-NOTs clear t18, t64 and t111 before each is XORed with
        // another word, so there they reduce to t97, t151 and t116.
        state.t18 = state.t18 & ~state.t96;
        state.t18 = state.t97 ^ state.t18;
        state.t64 = state.t64 & ~state.t96;
        state.t64 = state.t151 ^ state.t64;
        state.t151 = state.t57 & ~state.t96;
        state.t151 = state.t96 ^ state.t151;
        state.t150 = state.t151 ^ state.t150;
        state.t151 = state.t3 | state.t151;
        state.t111 = state.t111 & ~state.t96;
        state.t111 = state.t116 ^ state.t111;
        state.t86 = state.t96 | state.t86;
        state.t86 = state.t143 ^ state.t86;
        // This group reads the incoming t75, t108 and t160 before each is overwritten further
        // down, and every term in it uses t30 after its first update.
        state.t143 = state.t75 & ~state.t30;
        state.t143 = state.t59 ^ state.t143;
        state.t59 = state.t143 & state.t38;
        state.t71 = state.t143 ^ state.t71;
        state.t143 = state.t108 & ~state.t30;
        state.t143 = state.t160 ^ state.t143;
        state.t59 = state.t143 ^ state.t59;
        state.t59 = state.t6 | state.t59;
        state.t75 = state.t75 & ~state.t30;
        state.t75 = state.t108 ^ state.t75;
        state.t75 = state.t75 & state.t38;
        state.t160 = state.t30 ^ state.t62;
        state.t162 = state.t160 ^ state.t162;
        state.t141 = state.t162 ^ state.t141;
        state.t87 = state.t160 ^ state.t87;
        state.t114 = state.t87 ^ state.t114;
        state.t114 = state.t46 & ~state.t114;
        state.t114 = state.t67 ^ state.t114;
        // t11 is assigned nowhere else in this method and is read near the end to mask t160.
        state.t11 = state.t114 ^ state.t11;
        // t92 and t22 are read here with their incoming values; t92 is overwritten in the t61
        // group and t22 is updated only after the t53 group.
        state.t114 = state.t30 | state.t60;
        state.t114 = state.t92 ^ state.t114;
        state.t69 = state.t114 ^ state.t69;
        state.t75 = state.t114 ^ state.t75;
        state.t59 = state.t75 ^ state.t59;
        state.t75 = state.t30 | state.t60;
        state.t75 = state.t22 ^ state.t75;
        state.t75 = state.t75 & ~state.t38;
        state.t75 = state.t6 | state.t75;
        state.t75 = state.t69 ^ state.t75;
        state.t75 = state.t14 & ~state.t75;
        state.t69 = state.t30 | state.t108;
        state.t69 = state.t38 & state.t69;
        state.t69 = state.t143 ^ state.t69;
        state.t94 = state.t69 ^ state.t94;
        state.t78 = state.t94 ^ state.t78;
        // t78 set on the next line is not written again until the t60/t22 minterms, so its value
        // reaches the t53 group intact.
        state.t29 = state.t78 ^ state.t29;
        state.t78 = state.t45 ^ state.t29;
        state.t95 = state.t29 | state.t95;
        state.t95 = state.t73 ^ state.t95;
        // t73 keeps the new t95 where t121 is 0 and t95 keeps its complement where t121 is 1, so
        // no lane has both set; t85 and t145 are split the same way.
        state.t73 = state.t95 & ~state.t121;
        state.t95 = state.t121 & ~state.t95;
        state.t113 = state.t113 & ~state.t29;
        state.t113 = state.t110 ^ state.t113;
        state.t73 = state.t113 ^ state.t73;
        // t34 was read in the first lines with its incoming value; it changes only here, and the
        // t26 and t105 groups read the updated word.
        state.t34 = state.t73 ^ state.t34;
        state.t95 = state.t113 ^ state.t95;
        state.t149 = state.t95 ^ state.t149;
        state.t145 = state.t145 & ~state.t29;
        state.t145 = state.t85 ^ state.t145;
        state.t85 = state.t145 & ~state.t121;
        state.t145 = state.t121 & ~state.t145;
        // t95, t110 and t94 are minterms of t45 and the new t29 (t110 = t45 AND t29, t94 = t29 AND
        // NOT t45), read repeatedly by the t53 group.
        state.t95 = state.t45 & ~state.t29;
        state.t113 = state.t95 & ~state.t37;
        state.t73 = state.t95 & ~state.t37;
        state.t110 = state.t45 & state.t29;
        state.t94 = state.t29 & ~state.t110;
        state.t69 = state.t37 | state.t94;
        // (t29 OR t45) AND NOT t29 reduces to t45 AND NOT t29; t145 receives the mirror term t29
        // AND NOT t45 a few lines on.
        state.t143 = state.t29 | state.t45;
        state.t143 = state.t143 & ~state.t29;
        state.t107 = state.t29 | state.t107;
        state.t107 = state.t120 ^ state.t107;
        state.t85 = state.t107 ^ state.t85;
        // This fold follows every read of t62 in the method, so all those reads see the incoming
        // value.
        state.t62 = state.t85 ^ state.t62;
        state.t145 = state.t107 ^ state.t145;
        state.t52 = state.t145 ^ state.t52;
        state.t145 = state.t29 & ~state.t45;
        state.t122 = state.t30 ^ state.t122;
        state.t68 = state.t122 ^ state.t68;
        state.t68 = state.t68 & ~state.t38;
        state.t68 = state.t152 ^ state.t68;
        state.t68 = state.t46 & state.t68;
        state.t68 = state.t141 ^ state.t68;
        // t61 now drives the block below, which expands it against t15, t31, t23, t7 and t39; t15
        // AND t61 and t15 AND NOT t61 are recomputed into several words, each then transformed
        // differently.
        state.t61 = state.t68 ^ state.t61;
        state.t68 = state.t31 | state.t61;
        state.t141 = state.t15 & ~state.t61;
        state.t152 = state.t15 & ~state.t61;
        state.t122 = state.t15 & state.t61;
        state.t122 = state.t31 & ~state.t122;
        state.t133 = state.t61 ^ state.t133;
        // t107 = t61 AND NOT t23 makes t120 = t61 AND NOT t107 equal to t61 AND t23; for t61=1,
        // t23=1 that gives t107=0 and t120=1.
        state.t107 = state.t61 & ~state.t23;
        state.t85 = state.t15 & state.t107;
        state.t120 = state.t61 & ~state.t107;
        state.t114 = state.t31 & ~state.t120;
        state.t92 = state.t15 & ~state.t107;
        state.t92 = state.t107 ^ state.t92;
        state.t67 = state.t61 & state.t23;
        state.t87 = state.t67 ^ state.t15;
        state.t68 = state.t87 ^ state.t68;
        state.t87 = state.t87 & state.t31;
        state.t160 = state.t15 & state.t61;
        state.t162 = state.t15 & ~state.t61;
        state.t162 = state.t162 & state.t31;
        state.t162 = state.t140 ^ state.t162;
        state.t162 = state.t7 & ~state.t162;
        state.t140 = state.t15 & ~state.t61;
        state.t140 = state.t107 ^ state.t140;
        state.t107 = state.t15 & state.t61;
        state.t107 = state.t67 ^ state.t107;
        state.t116 = state.t107 & state.t31;
        state.t97 = state.t107 & ~state.t31;
        state.t97 = state.t107 ^ state.t97;
        state.t97 = state.t7 & state.t97;
        state.t97 = state.t39 | state.t97;
        state.t107 = state.t15 & state.t61;
        state.t139 = state.t15 & ~state.t61;
        state.t139 = state.t67 ^ state.t139;
        state.t139 = state.t139 & state.t31;
        state.t139 = state.t133 ^ state.t139;
        state.t139 = state.t7 & state.t139;
        // t133 becomes t23 XOR t61 and is later narrowed to t23 AND NOT t61 for t68, t152 and
        // t139.
        state.t133 = state.t23 ^ state.t61;
        state.t107 = state.t133 ^ state.t107;
        state.t107 = state.t107 & ~state.t31;
        state.t107 = state.t140 ^ state.t107;
        state.t67 = state.t15 & ~state.t133;
        state.t67 = state.t67 & state.t31;
        state.t141 = state.t133 ^ state.t141;
        state.t116 = state.t141 ^ state.t116;
        state.t116 = state.t7 & state.t116;
        state.t116 = state.t68 ^ state.t116;
        state.t87 = state.t133 ^ state.t87;
        state.t136 = state.t87 ^ state.t136;
        // t87 = t61 AND NOT t110 is left untouched until the t53 group folds it into t91, so t87
        // must not be reused as scratch in between.
        state.t87 = state.t61 & ~state.t110;
        state.t133 = state.t23 & ~state.t61;
        state.t68 = state.t31 & ~state.t133;
        state.t68 = state.t140 ^ state.t68;
        state.t68 = state.t7 & state.t68;
        state.t152 = state.t133 ^ state.t152;
        state.t140 = state.t31 & ~state.t152;
        state.t140 = state.t120 ^ state.t140;
        state.t68 = state.t140 ^ state.t68;
        // Where t39 is 1 the AND-NOT drops this term and t50 just gains t116; t39 masks t139 the
        // same way.
        state.t68 = state.t68 & ~state.t39;
        state.t68 = state.t116 ^ state.t68;
        state.t50 = state.t68 ^ state.t50;
        state.t152 = state.t31 & ~state.t152;
        state.t152 = state.t92 ^ state.t152;
        state.t162 = state.t152 ^ state.t162;
        state.t152 = state.t133 | state.t61;
        state.t160 = state.t152 ^ state.t160;
        state.t122 = state.t160 ^ state.t122;
        state.t122 = state.t7 & state.t122;
        state.t122 = state.t114 ^ state.t122;
        state.t122 = state.t122 | state.t39;
        state.t122 = state.t136 ^ state.t122;
        // t122 gains t28 in addition to t136 and is read afterwards by t98 and by the t6 step near
        // the end.
        state.t122 = state.t122 ^ state.t28;
        state.t85 = state.t152 ^ state.t85;
        state.t67 = state.t85 ^ state.t67;
        state.t139 = state.t67 ^ state.t139;
        state.t139 = state.t139 & ~state.t39;
        state.t139 = state.t162 ^ state.t139;
        // t54's only update comes after all its reads in the opening block; the t0 group near the
        // end reads this new value.
        state.t54 = state.t139 ^ state.t54;
        state.t139 = state.t15 & state.t133;
        state.t139 = state.t133 ^ state.t139;
        state.t139 = state.t7 & ~state.t139;
        state.t139 = state.t107 ^ state.t139;
        state.t97 = state.t139 ^ state.t97;
        state.t32 = state.t97 ^ state.t32;
        // t108 is rebuilt from its incoming value for the last time, and t60 is still the incoming
        // t60 here, since t60 changes only after the t118 chain.
        state.t108 = state.t108 & ~state.t30;
        state.t108 = state.t60 ^ state.t108;
        state.t108 = state.t108 & state.t38;
        state.t108 = state.t6 | state.t108;
        state.t108 = state.t71 ^ state.t108;
        state.t75 = state.t108 ^ state.t75;
        state.t55 = state.t75 ^ state.t55;
        // t48 and t91 take the new t55 at once; t55 also masks most terms of the t63 group.
        state.t48 = state.t48 & ~state.t55;
        state.t91 = state.t55 & ~state.t91;
        state.t75 = state.t30 | state.t60;
        state.t75 = state.t38 & ~state.t75;
        state.t65 = state.t75 ^ state.t65;
        state.t65 = state.t14 & state.t65;
        state.t65 = state.t59 ^ state.t65;
        state.t51 = state.t65 ^ state.t51;
        state.t142 = state.t51 ^ state.t142;
        // t51 is expanded against t5, t27 and t121; the results are folded into t76, t161, t130,
        // t59, t152 and t157, which t35 gates later.
        state.t65 = state.t5 | state.t51;
        state.t59 = state.t27 | state.t65;
        state.t59 = state.t121 | state.t59;
        state.t65 = state.t27 | state.t65;
        state.t75 = state.t51 & ~state.t5;
        state.t108 = state.t75 & ~state.t27;
        state.t71 = state.t75 & ~state.t121;
        state.t97 = state.t75 ^ state.t27;
        state.t97 = state.t97 ^ state.t121;
        state.t139 = state.t51 & ~state.t75;
        state.t107 = state.t121 | state.t139;
        state.t107 = state.t51 ^ state.t107;
        state.t133 = state.t139 ^ state.t27;
        state.t133 = state.t133 & ~state.t121;
        state.t133 = state.t157 ^ state.t133;
        state.t65 = state.t139 ^ state.t65;
        state.t65 = state.t65 & ~state.t121;
        state.t65 = state.t51 ^ state.t65;
        state.t139 = state.t75 & ~state.t27;
        state.t157 = state.t27 | state.t75;
        state.t76 = state.t157 ^ state.t76;
        state.t157 = state.t51 & ~state.t27;
        state.t162 = state.t51 & state.t5;
        state.t67 = state.t5 ^ state.t51;
        state.t85 = state.t67 & ~state.t27;
        state.t85 = state.t162 ^ state.t85;
        state.t161 = state.t85 ^ state.t161;
        state.t85 = state.t67 & ~state.t27;
        state.t85 = state.t75 ^ state.t85;
        state.t157 = state.t67 ^ state.t157;
        state.t157 = state.t121 | state.t157;
        // t75 switches from t51 AND NOT t5 to t5 AND NOT t51; the t108 step at the end of this
        // group reads the new form.
        state.t75 = state.t5 & ~state.t51;
        state.t162 = state.t27 | state.t75;
        state.t162 = state.t67 ^ state.t162;
        state.t157 = state.t162 ^ state.t157;
        state.t162 = state.t27 | state.t75;
        state.t162 = state.t5 ^ state.t162;
        state.t152 = state.t121 | state.t162;
        state.t71 = state.t162 ^ state.t71;
        // (t5 AND NOT t51) OR t51 is t5 OR t51, so t162 is 1 in a lane with t5=1, t51=0 and also
        // with t5=0, t51=1.
        state.t162 = state.t75 | state.t51;
        state.t136 = state.t162 & ~state.t27;
        state.t130 = state.t136 ^ state.t130;
        state.t59 = state.t136 ^ state.t59;
        // t162 AND NOT t27 is formed three times into t136, because each form is combined and
        // overwritten before the next is taken.
        state.t136 = state.t162 & ~state.t27;
        state.t136 = state.t51 ^ state.t136;
        state.t152 = state.t136 ^ state.t152;
        state.t136 = state.t162 & ~state.t27;
        state.t136 = state.t67 ^ state.t136;
        state.t136 = state.t121 | state.t136;
        state.t139 = state.t162 ^ state.t139;
        state.t136 = state.t139 ^ state.t136;
        state.t139 = state.t75 & ~state.t27;
        state.t139 = state.t67 ^ state.t139;
        state.t139 = state.t121 | state.t139;
        state.t139 = state.t142 ^ state.t139;
        state.t108 = state.t75 ^ state.t108;
        state.t108 = state.t108 ^ state.t121;
        // This group reads the incoming t17, t1, t25 and t33 before reusing them as scratch; t25
        // ends as t33 AND NOT (t1 AND NOT t25), e.g. t17=1, t1=0, t25=0, t33=1 gives t1=1, then
        // t25=1, then 0.
        state.t1 = state.t17 & ~state.t1;
        state.t25 = state.t1 & ~state.t25;
        state.t25 = state.t33 & ~state.t25;
        state.t80 = state.t25 ^ state.t80;
        state.t80 = state.t80 | state.t63;
        state.t80 = state.t103 ^ state.t80;
        // t12 gets its first update here and the group below reads it; a second XOR from t124
        // follows later.
        state.t12 = state.t80 ^ state.t12;
        state.t80 = state.t12 & ~state.t101;
        state.t80 = state.t80 & ~state.t36;
        state.t103 = state.t12 & state.t4;
        state.t103 = state.t20 ^ state.t103;
        state.t25 = state.t4 ^ state.t12;
        state.t33 = state.t12 & ~state.t112;
        // XORing t112 with t12 AND NOT t112 gives t112 OR t12, which t36 then widens further.
        state.t33 = state.t112 ^ state.t33;
        state.t33 = state.t33 | state.t36;
        state.t1 = state.t12 & state.t4;
        state.t1 = state.t70 ^ state.t1;
        state.t70 = state.t12 & ~state.t146;
        state.t70 = state.t112 ^ state.t70;
        state.t17 = state.t70 | state.t36;
        state.t17 = state.t25 ^ state.t17;
        state.t70 = state.t70 | state.t36;
        state.t70 = state.t1 ^ state.t70;
        state.t70 = state.t28 | state.t70;
        state.t1 = state.t12 & ~state.t20;
        state.t1 = state.t98 ^ state.t1;
        state.t33 = state.t1 ^ state.t33;
        state.t104 = state.t12 & state.t104;
        state.t104 = state.t36 | state.t104;
        state.t1 = state.t12 & ~state.t4;
        state.t1 = state.t146 ^ state.t1;
        state.t104 = state.t1 ^ state.t104;
        state.t70 = state.t104 ^ state.t70;
        state.t129 = state.t12 & ~state.t129;
        state.t129 = state.t101 ^ state.t129;
        state.t80 = state.t129 ^ state.t80;
        state.t129 = state.t12 & ~state.t146;
        state.t129 = state.t129 & ~state.t36;
        state.t129 = state.t103 ^ state.t129;
        state.t129 = state.t129 & ~state.t28;
        state.t129 = state.t17 ^ state.t129;
        state.t146 = state.t12 & state.t146;
        state.t146 = state.t112 ^ state.t146;
        state.t77 = state.t146 ^ state.t77;
        state.t77 = state.t28 | state.t77;
        state.t77 = state.t33 ^ state.t77;
        // t58 still holds its incoming value here, as in the t124, t77 and t80 steps below; it is
        // overwritten only when t35 is computed.
        state.t33 = state.t58 & ~state.t77;
        state.t33 = state.t70 ^ state.t33;
        state.t63 = state.t33 ^ state.t63;
        state.t33 = state.t31 & ~state.t63;
        state.t112 = state.t39 & ~state.t33;
        state.t17 = state.t33 ^ state.t39;
        state.t17 = state.t17 & ~state.t55;
        state.t103 = state.t39 & state.t33;
        state.t103 = state.t103 & ~state.t55;
        state.t103 = state.t33 ^ state.t103;
        state.t101 = state.t31 & ~state.t33;
        state.t104 = state.t39 & ~state.t101;
        state.t104 = state.t101 ^ state.t104;
        state.t101 = state.t39 & ~state.t101;
        state.t101 = state.t55 | state.t101;
        state.t1 = state.t39 & ~state.t33;
        // t98 = t63 XOR t31 is consumed by t25, t142, t67 and t112, then narrowed to t39 AND NOT
        // t98 and XORed with t33 toward t48.
        state.t98 = state.t63 ^ state.t31;
        state.t25 = state.t39 & state.t98;
        state.t25 = state.t33 ^ state.t25;
        state.t142 = state.t39 & state.t98;
        state.t67 = state.t98 ^ state.t39;
        state.t67 = state.t67 & ~state.t55;
        state.t112 = state.t98 ^ state.t112;
        state.t101 = state.t112 ^ state.t101;
        state.t98 = state.t39 & ~state.t98;
        state.t98 = state.t33 ^ state.t98;
        state.t48 = state.t98 ^ state.t48;
        state.t48 = state.t47 & ~state.t48;
        state.t98 = state.t63 & state.t31;
        state.t98 = state.t39 & state.t98;
        state.t98 = state.t31 ^ state.t98;
        state.t98 = state.t55 | state.t98;
        state.t33 = state.t39 & ~state.t63;
        state.t98 = state.t33 ^ state.t98;
        // t12 gets its second update from t64 and t124; t124 here still holds its value from the
        // t96 step.
        state.t124 = state.t63 & ~state.t124;
        state.t124 = state.t64 ^ state.t124;
        state.t12 = state.t124 ^ state.t12;
        state.t164 = state.t164 & ~state.t63;
        state.t164 = state.t86 ^ state.t164;
        // t30 takes its second update; reads of t30 above saw only the first, while the t60 and
        // t22 minterms below see both.
        state.t30 = state.t164 ^ state.t30;
        state.t164 = state.t63 | state.t31;
        state.t118 = state.t164 ^ state.t118;
        state.t124 = state.t55 & ~state.t118;
        state.t124 = state.t104 ^ state.t124;
        state.t124 = state.t47 & ~state.t124;
        state.t118 = state.t55 | state.t118;
        state.t64 = state.t55 & ~state.t164;
        state.t64 = state.t112 ^ state.t64;
        state.t64 = state.t47 & state.t64;
        state.t112 = state.t39 & state.t63;
        state.t111 = state.t63 & ~state.t111;
        state.t111 = state.t86 ^ state.t111;
        state.t26 = state.t111 ^ state.t26;
        state.t111 = state.t50 & state.t26;
        state.t86 = state.t34 ^ state.t26;
        state.t33 = state.t34 & state.t26;
        state.t162 = state.t34 & ~state.t26;
        // t26 OR (t34 AND NOT t26) reduces to t26 OR t34, the same value put in t92 two lines
        // later; the copies are transformed differently in the t105 group.
        state.t114 = state.t26 | state.t162;
        state.t160 = state.t26 & ~state.t34;
        state.t92 = state.t26 | state.t34;
        state.t68 = state.t39 & ~state.t63;
        state.t68 = state.t63 ^ state.t68;
        state.t116 = state.t68 & ~state.t55;
        state.t158 = state.t63 & state.t158;
        state.t158 = state.t18 ^ state.t158;
        state.t40 = state.t158 ^ state.t40;
        state.t123 = state.t63 ^ state.t123;
        state.t91 = state.t123 ^ state.t91;
        state.t67 = state.t123 ^ state.t67;
        state.t67 = state.t47 & state.t67;
        state.t67 = state.t91 ^ state.t67;
        state.t91 = state.t63 & ~state.t31;
        state.t142 = state.t91 ^ state.t142;
        state.t17 = state.t142 ^ state.t17;
        state.t48 = state.t17 ^ state.t48;
        state.t125 = state.t91 ^ state.t125;
        state.t125 = state.t125 & ~state.t55;
        state.t125 = state.t25 ^ state.t125;
        state.t125 = state.t47 & state.t125;
        state.t125 = state.t103 ^ state.t125;
        // In lanes with t89=1 the OR forces t125 to 1 before the XOR with t112 goes into t8; t89
        // acts this way on t116 too, while on t124 it clears instead.
        state.t125 = state.t89 | state.t125;
        state.t112 = state.t91 ^ state.t112;
        state.t112 = state.t47 & ~state.t112;
        state.t112 = state.t101 ^ state.t112;
        state.t125 = state.t112 ^ state.t125;
        state.t8 = state.t125 ^ state.t8;
        state.t125 = state.t39 & state.t91;
        state.t125 = state.t91 ^ state.t125;
        state.t125 = state.t125 & ~state.t55;
        state.t125 = state.t164 ^ state.t125;
        state.t124 = state.t125 ^ state.t124;
        state.t124 = state.t124 & ~state.t89;
        state.t124 = state.t48 ^ state.t124;
        state.t124 = state.t124 ^ state.t58;
        state.t1 = state.t91 ^ state.t1;
        state.t116 = state.t1 ^ state.t116;
        state.t64 = state.t116 ^ state.t64;
        state.t91 = state.t31 | state.t91;
        state.t116 = state.t91 ^ state.t39;
        state.t116 = state.t116 & ~state.t55;
        state.t116 = state.t68 ^ state.t116;
        state.t116 = state.t47 & ~state.t116;
        state.t116 = state.t98 ^ state.t116;
        state.t116 = state.t89 | state.t116;
        state.t116 = state.t67 ^ state.t116;
        // t60 changes only here. The next lines derive (t30 OR t60) XOR t60, which is t30 AND NOT
        // t60, and three copies of t60 AND NOT t30.
        state.t60 = state.t116 ^ state.t60;
        state.t116 = state.t30 | state.t60;
        state.t116 = state.t60 ^ state.t116;
        state.t67 = state.t60 & ~state.t30;
        state.t98 = state.t60 & ~state.t122;
        state.t68 = state.t60 & ~state.t30;
        state.t1 = state.t30 | state.t60;
        state.t48 = state.t60 & ~state.t30;
        state.t91 = state.t39 & state.t91;
        state.t91 = state.t164 ^ state.t91;
        state.t118 = state.t91 ^ state.t118;
        state.t118 = state.t47 & state.t118;
        state.t91 = state.t55 | state.t91;
        state.t91 = state.t104 ^ state.t91;
        state.t118 = state.t91 ^ state.t118;
        state.t118 = state.t118 & ~state.t89;
        state.t118 = state.t64 ^ state.t118;
        // t10 was read with its incoming value in the opening lines; the t2 and t105 groups below
        // read this updated value.
        state.t10 = state.t118 ^ state.t10;
        // t77 still holds the value built from t33 and t28 in the t12 group; it is narrowed by NOT
        // t58 and folded into t53.
        state.t77 = state.t77 & ~state.t58;
        state.t77 = state.t70 ^ state.t77;
        state.t53 = state.t77 ^ state.t53;
        // t53 is expanded against t29, t37, t45, t110, t145, t78, t61 and t7, producing the words
        // folded into t2, t4, t16 and t22.
        state.t77 = state.t29 ^ state.t53;
        state.t77 = state.t77 & ~state.t37;
        state.t70 = state.t53 & state.t110;
        state.t70 = state.t70 & ~state.t37;
        state.t118 = state.t53 & state.t145;
        state.t118 = state.t78 ^ state.t118;
        state.t118 = state.t118 & ~state.t37;
        state.t64 = state.t53 & state.t78;
        state.t64 = state.t78 ^ state.t64;
        state.t91 = state.t53 & ~state.t29;
        state.t91 = state.t91 & state.t37;
        state.t104 = state.t53 & ~state.t45;
        state.t113 = state.t104 ^ state.t113;
        state.t113 = state.t61 & state.t113;
        state.t104 = state.t53 & ~state.t45;
        state.t104 = state.t94 ^ state.t104;
        state.t118 = state.t104 ^ state.t118;
        state.t113 = state.t118 ^ state.t113;
        state.t113 = state.t113 | state.t7;
        state.t118 = state.t95 ^ state.t53;
        state.t118 = state.t118 ^ state.t37;
        state.t104 = state.t53 & ~state.t29;
        state.t104 = state.t29 ^ state.t104;
        state.t164 = state.t104 & ~state.t37;
        state.t164 = state.t78 ^ state.t164;
        state.t104 = state.t37 | state.t104;
        state.t104 = state.t53 ^ state.t104;
        state.t104 = state.t61 & state.t104;
        state.t104 = state.t164 ^ state.t104;
        state.t113 = state.t104 ^ state.t113;
        // t2 was read with its incoming value at the very start; t2 AND NOT t149 is then copied
        // into t113, t104 and t125, and XORing t125 with t2 leaves t2 AND t149.
        state.t2 = state.t113 ^ state.t2;
        state.t113 = state.t2 & ~state.t149;
        state.t104 = state.t2 & ~state.t149;
        state.t164 = state.t162 & state.t2;
        state.t164 = state.t10 | state.t164;
        state.t125 = state.t2 & ~state.t149;
        state.t125 = state.t2 ^ state.t125;
        state.t112 = state.t86 & ~state.t2;
        state.t101 = state.t2 & ~state.t160;
        state.t101 = state.t101 & ~state.t10;
        // t110 is still t45 AND t29 here and in the t95 and t94 steps below; it is redefined only
        // in the t60/t22 minterms.
        state.t103 = state.t53 & ~state.t29;
        state.t103 = state.t110 ^ state.t103;
        state.t73 = state.t103 ^ state.t73;
        state.t73 = state.t61 & state.t73;
        state.t103 = state.t53 & state.t110;
        state.t103 = state.t78 ^ state.t103;
        state.t25 = state.t53 & state.t45;
        state.t91 = state.t25 ^ state.t91;
        state.t91 = state.t61 & state.t91;
        state.t91 = state.t70 ^ state.t91;
        state.t91 = state.t7 | state.t91;
        state.t25 = state.t37 | state.t25;
        state.t25 = state.t64 ^ state.t25;
        state.t73 = state.t25 ^ state.t73;
        state.t95 = state.t53 & state.t95;
        state.t95 = state.t29 ^ state.t95;
        state.t69 = state.t95 ^ state.t69;
        state.t69 = state.t61 & ~state.t69;
        state.t145 = state.t145 ^ state.t53;
        state.t95 = state.t53 & ~state.t110;
        state.t95 = state.t143 ^ state.t95;
        state.t95 = state.t37 & ~state.t95;
        state.t95 = state.t103 ^ state.t95;
        state.t87 = state.t95 ^ state.t87;
        state.t91 = state.t87 ^ state.t91;
        state.t4 = state.t91 ^ state.t4;
        state.t91 = state.t12 & state.t4;
        state.t87 = state.t4 & state.t26;
        state.t95 = state.t50 & state.t87;
        state.t111 = state.t87 ^ state.t111;
        // t143 = t4 AND NOT t26 makes t25 = t4 AND NOT t143 equal t4 AND t26, e.g. t4=1, t26=1
        // gives t143=0 and t25=1.
        state.t143 = state.t4 & ~state.t26;
        state.t25 = state.t4 & ~state.t143;
        state.t64 = state.t50 & ~state.t25;
        state.t70 = state.t50 & ~state.t143;
        state.t17 = state.t50 & state.t143;
        state.t142 = state.t50 & state.t143;
        state.t123 = state.t50 & state.t143;
        state.t123 = state.t26 ^ state.t123;
        state.t95 = state.t143 ^ state.t95;
        state.t158 = state.t50 & state.t143;
        state.t143 = state.t50 & ~state.t143;
        state.t143 = state.t26 ^ state.t143;
        // (t50 AND NOT t4) XOR t4 equals t4 OR t50: where t4 is 1 the AND term is 0, where t4 is 0
        // the result is t50.
        state.t18 = state.t50 & ~state.t4;
        state.t18 = state.t4 ^ state.t18;
        state.t140 = state.t26 ^ state.t4;
        state.t70 = state.t140 ^ state.t70;
        state.t120 = state.t50 & ~state.t140;
        state.t120 = state.t87 ^ state.t120;
        state.t87 = state.t50 & state.t140;
        state.t87 = state.t25 ^ state.t87;
        state.t25 = state.t26 | state.t4;
        state.t158 = state.t25 ^ state.t158;
        state.t64 = state.t25 ^ state.t64;
        state.t141 = state.t50 & ~state.t4;
        state.t141 = state.t140 ^ state.t141;
        state.t79 = state.t50 & ~state.t4;
        state.t79 = state.t25 ^ state.t79;
        state.t25 = state.t26 & ~state.t4;
        state.t147 = state.t50 & state.t25;
        state.t142 = state.t25 ^ state.t142;
        // With t25 = t26 AND NOT t4, t25 OR t4 is t26 OR t4; t128 and t131 both start from t50 AND
        // that value.
        state.t137 = state.t25 | state.t4;
        state.t128 = state.t50 & state.t137;
        state.t128 = state.t140 ^ state.t128;
        state.t131 = state.t50 & state.t137;
        state.t131 = state.t26 ^ state.t131;
        state.t154 = state.t53 & ~state.t94;
        state.t154 = state.t78 ^ state.t154;
        state.t154 = state.t37 | state.t154;
        state.t154 = state.t103 ^ state.t154;
        state.t69 = state.t154 ^ state.t69;
        state.t69 = state.t69 & ~state.t7;
        state.t69 = state.t73 ^ state.t69;
        // t16 gains the t69 chain; then t32 XOR (t16 AND NOT t32) is t32 OR t16, and t73 and t154
        // hold other t16/t32 minterms read in the t0 group.
        state.t16 = state.t69 ^ state.t16;
        state.t69 = state.t16 & ~state.t32;
        state.t69 = state.t32 ^ state.t69;
        state.t73 = state.t16 & ~state.t32;
        state.t154 = state.t32 ^ state.t16;
        state.t103 = state.t16 & state.t32;
        // t94 still holds t29 AND NOT t110 from the t29 group; it is reused here and then
        // redefined from t61 and t77.
        state.t94 = state.t53 & ~state.t94;
        state.t94 = state.t110 ^ state.t94;
        state.t77 = state.t94 ^ state.t77;
        state.t94 = state.t61 & ~state.t77;
        state.t94 = state.t118 ^ state.t94;
        state.t77 = state.t61 & state.t77;
        state.t118 = state.t45 ^ state.t53;
        state.t118 = state.t118 & ~state.t37;
        state.t118 = state.t145 ^ state.t118;
        state.t77 = state.t118 ^ state.t77;
        state.t77 = state.t77 & ~state.t7;
        state.t77 = state.t94 ^ state.t77;
        // t22 was read with its incoming value in the t75 step; the minterms below combine the new
        // t22 with the final t60 and the twice-updated t30.
        state.t22 = state.t77 ^ state.t22;
        state.t77 = state.t60 | state.t22;
        state.t48 = state.t77 ^ state.t48;
        state.t94 = state.t77 & ~state.t60;
        state.t94 = state.t30 | state.t94;
        state.t118 = state.t22 & state.t60;
        state.t145 = state.t30 | state.t118;
        state.t145 = state.t77 ^ state.t145;
        state.t110 = state.t30 | state.t118;
        state.t78 = state.t60 & ~state.t118;
        state.t132 = state.t78 ^ state.t30;
        state.t68 = state.t22 ^ state.t68;
        // t82 = t22 XOR t60 feeds t81, t102 and t77; t119 and t77 both take t22 AND NOT t60 AND
        // NOT t30 before t77 is XORed with t82.
        state.t82 = state.t22 ^ state.t60;
        state.t81 = state.t30 | state.t82;
        state.t81 = state.t118 ^ state.t81;
        state.t102 = state.t82 & ~state.t30;
        state.t102 = state.t77 ^ state.t102;
        state.t77 = state.t22 & ~state.t60;
        state.t110 = state.t77 ^ state.t110;
        state.t56 = state.t77 & ~state.t30;
        state.t56 = state.t60 ^ state.t56;
        state.t119 = state.t77 & ~state.t30;
        state.t77 = state.t77 & ~state.t30;
        state.t77 = state.t82 ^ state.t77;
        // t88 reads t146 and t80 as left by the t12 group, plus t28; t80 is then reused for the
        // value folded into t49.
        state.t88 = state.t146 ^ state.t88;
        state.t88 = state.t28 | state.t88;
        state.t88 = state.t80 ^ state.t88;
        state.t80 = state.t58 & ~state.t88;
        state.t80 = state.t129 ^ state.t80;
        state.t49 = state.t80 ^ state.t49;
        // t49 is ORed into or cleared from words built in the t96 group (t138, t72, t150, t144,
        // t74, t155, t13, t151), and most are then combined with t134.
        state.t138 = state.t49 | state.t138;
        state.t138 = state.t99 ^ state.t138;
        state.t138 = state.t134 | state.t138;
        state.t72 = state.t49 | state.t72;
        state.t72 = state.t127 ^ state.t72;
        state.t150 = state.t49 | state.t150;
        state.t150 = state.t66 ^ state.t150;
        state.t150 = state.t150 & ~state.t134;
        state.t144 = state.t144 & ~state.t49;
        state.t144 = state.t100 ^ state.t144;
        state.t74 = state.t49 | state.t74;
        state.t74 = state.t106 ^ state.t74;
        state.t74 = state.t134 | state.t74;
        state.t74 = state.t144 ^ state.t74;
        // t14 was read earlier as a gate with its incoming value; from here t74 = t14 OR t30 and
        // t144 = t1 AND NOT t14 use the new word.
        state.t14 = state.t74 ^ state.t14;
        state.t74 = state.t14 | state.t30;
        state.t144 = state.t1 & ~state.t14;
        state.t155 = state.t49 | state.t155;
        state.t155 = state.t163 ^ state.t155;
        state.t138 = state.t155 ^ state.t138;
        // t0 is updated only here, after every earlier read; t54 AND NOT t0 is then copied into
        // t155, t163, t66, t127 and t99, and t54 AND t0 into t106 and t100.
        state.t0 = state.t138 ^ state.t0;
        state.t138 = state.t32 & ~state.t0;
        state.t138 = state.t8 & ~state.t138;
        state.t155 = state.t54 & ~state.t0;
        state.t163 = state.t54 & ~state.t0;
        state.t106 = state.t54 & state.t0;
        // t100 becomes t30 AND NOT (t54 AND t0); a lane with t54=1, t0=1, t30=1 gives 0.
        state.t100 = state.t54 & state.t0;
        state.t100 = state.t30 & ~state.t100;
        state.t66 = state.t54 & ~state.t0;
        state.t73 = state.t0 & state.t73;
        state.t154 = state.t154 & ~state.t0;
        state.t127 = state.t54 & ~state.t0;
        state.t127 = state.t127 & state.t30;
        state.t99 = state.t54 & ~state.t0;
        state.t13 = state.t13 & ~state.t49;
        state.t13 = state.t153 ^ state.t13;
        state.t13 = state.t134 | state.t13;
        state.t13 = state.t72 ^ state.t13;
        // t36 is updated once, here; its uses in the t12 group saw the incoming value.
        state.t36 = state.t13 ^ state.t36;
        state.t151 = state.t151 & ~state.t49;
        state.t151 = state.t126 ^ state.t151;
        state.t150 = state.t151 ^ state.t150;
        // t105 is updated here after being read in the first lines; the group below expands it
        // against t34, t160, t114, t86, t92, t26 and t2, with t10 masking the results.
        state.t105 = state.t150 ^ state.t105;
        state.t150 = state.t105 & state.t160;
        state.t150 = state.t150 & ~state.t2;
        state.t151 = state.t160 ^ state.t105;
        state.t151 = state.t2 | state.t151;
        state.t126 = state.t105 & state.t34;
        state.t126 = state.t33 ^ state.t126;
        state.t33 = state.t126 & ~state.t2;
        state.t13 = state.t105 & state.t114;
        state.t13 = state.t2 | state.t13;
        state.t72 = state.t105 & ~state.t92;
        state.t72 = state.t86 ^ state.t72;
        state.t112 = state.t72 ^ state.t112;
        state.t112 = state.t112 & ~state.t10;
        state.t112 = state.t150 ^ state.t112;
        state.t150 = state.t105 & ~state.t34;
        state.t150 = state.t86 ^ state.t150;
        state.t13 = state.t150 ^ state.t13;
        // XORing t34 with t105 AND t34 leaves t34 AND NOT t105, which is then ORed with t2.
        state.t150 = state.t105 & state.t34;
        state.t150 = state.t34 ^ state.t150;
        state.t150 = state.t2 | state.t150;
        state.t162 = state.t105 & state.t162;
        state.t151 = state.t162 ^ state.t151;
        state.t151 = state.t151 | state.t10;
        state.t162 = state.t105 & state.t34;
        state.t162 = state.t160 ^ state.t162;
        state.t162 = state.t162 & ~state.t2;
        state.t162 = state.t126 ^ state.t162;
        state.t162 = state.t162 & ~state.t10;
        state.t162 = state.t13 ^ state.t162;
        state.t13 = state.t2 | state.t105;
        state.t13 = state.t10 & state.t13;
        state.t126 = state.t105 & ~state.t86;
        state.t126 = state.t34 ^ state.t126;
        state.t153 = state.t2 | state.t126;
        state.t80 = state.t105 & ~state.t34;
        state.t80 = state.t2 | state.t80;
        state.t80 = state.t126 ^ state.t80;
        state.t92 = state.t105 & ~state.t92;
        state.t92 = state.t160 ^ state.t92;
        state.t126 = state.t105 & state.t160;
        state.t126 = state.t26 ^ state.t126;
        state.t126 = state.t2 | state.t126;
        state.t126 = state.t72 ^ state.t126;
        state.t101 = state.t126 ^ state.t101;
        state.t126 = state.t105 & ~state.t26;
        state.t126 = state.t86 ^ state.t126;
        state.t150 = state.t126 ^ state.t150;
        state.t13 = state.t150 ^ state.t13;
        state.t150 = state.t10 | state.t150;
        state.t150 = state.t80 ^ state.t150;
        state.t33 = state.t126 ^ state.t33;
        state.t33 = state.t33 | state.t10;
        state.t33 = state.t92 ^ state.t33;
        state.t92 = state.t105 & ~state.t160;
        state.t92 = state.t34 ^ state.t92;
        state.t92 = state.t92 & ~state.t2;
        state.t151 = state.t92 ^ state.t151;
        state.t114 = state.t105 & state.t114;
        state.t114 = state.t160 ^ state.t114;
        state.t153 = state.t114 ^ state.t153;
        state.t164 = state.t153 ^ state.t164;
        // t58 is overwritten only now, after its reads in the t63, t124, t77 and t80 steps; t88
        // AND NOT t58, XOR t129, goes into t35.
        state.t58 = state.t88 & ~state.t58;
        state.t58 = state.t129 ^ state.t58;
        state.t35 = state.t58 ^ state.t35;
        // t35 drives the remaining lines: it gates t161, t65, t75, t157, t130 and t76 and is
        // combined with t19, t27, t57 and t3.
        state.t161 = state.t35 | state.t161;
        state.t161 = state.t133 ^ state.t161;
        state.t161 = state.t161 & state.t43;
        state.t65 = state.t65 & ~state.t35;
        state.t65 = state.t108 ^ state.t65;
        state.t75 = state.t35 | state.t75;
        state.t75 = state.t97 ^ state.t75;
        // t97 = t19 AND NOT t35 makes t108 = t19 AND NOT t97 equal t19 AND t35, e.g. t19=1, t35=1
        // gives t97=0 and t108=1.
        state.t97 = state.t19 & ~state.t35;
        state.t108 = state.t19 & ~state.t97;
        state.t133 = state.t3 | state.t108;
        state.t58 = state.t27 | state.t108;
        state.t108 = state.t27 | state.t108;
        state.t108 = state.t57 & state.t108;
        state.t129 = state.t97 & ~state.t27;
        state.t129 = state.t97 ^ state.t129;
        state.t129 = state.t57 & state.t129;
        state.t157 = state.t157 & ~state.t35;
        state.t157 = state.t152 ^ state.t157;
        state.t161 = state.t157 ^ state.t161;
        // t6 was read with its incoming value as a mask in many earlier groups; from here (t6 OR
        // t122) XOR t122, which is t6 AND NOT t122, is masked by t60 into t157 and t161.
        state.t6 = state.t161 ^ state.t6;
        state.t161 = state.t6 | state.t122;
        state.t161 = state.t122 ^ state.t161;
        state.t157 = state.t161 & state.t60;
        state.t161 = state.t161 & state.t60;
        state.t152 = state.t60 & ~state.t6;
        state.t152 = state.t52 & ~state.t152;
        state.t88 = state.t6 | state.t122;
        state.t153 = state.t88 & ~state.t60;
        state.t88 = state.t60 | state.t88;
        state.t114 = state.t35 ^ state.t27;
        state.t114 = state.t57 & state.t114;
        state.t160 = state.t35 & ~state.t27;
        state.t160 = state.t19 ^ state.t160;
        state.t160 = state.t57 & ~state.t160;
        state.t160 = state.t19 ^ state.t160;
        state.t160 = state.t3 | state.t160;
        state.t160 = state.t129 ^ state.t160;
        // t11 carries the update made in the t75 group; t160 is cleared in every lane where it is
        // 1.
        state.t160 = state.t160 & ~state.t11;
        state.t130 = state.t35 | state.t130;
        state.t130 = state.t59 ^ state.t130;
        state.t130 = state.t43 & ~state.t130;
        state.t130 = state.t65 ^ state.t130;
        // t135 changes here and is then used only as a mask, clearing or forcing the t151, t101,
        // t112, t33 and t125 terms before they update t39, t45 and t134.
        state.t135 = state.t130 ^ state.t135;
        state.t151 = state.t151 & ~state.t135;
        state.t151 = state.t13 ^ state.t151;
        state.t39 = state.t151 ^ state.t39;
        state.t101 = state.t101 & ~state.t135;
        state.t101 = state.t164 ^ state.t101;
        // t45 takes its second update; every read of t45 since the start of the method, including
        // the t53 group, saw the first.
        state.t45 = state.t101 ^ state.t45;
        state.t101 = state.t2 & ~state.t135;
        state.t112 = state.t135 | state.t112;
        state.t112 = state.t162 ^ state.t112;
        state.t134 = state.t112 ^ state.t134;
        state.t33 = state.t135 | state.t33;
        state.t33 = state.t150 ^ state.t33;
        state.t33 = state.t33 ^ state.t43;
        // t125, which held t2 AND t149, is narrowed to lanes where t135 is 0.
        state.t125 = state.t125 & ~state.t135;
        state.t76 = state.t35 | state.t76;
        state.t76 = state.t107 ^ state.t76;
        state.t76 = state.t76 & state.t43;
        // t35 XOR t19 feeds t159; t150 then becomes the new t159 XOR t57 before t159 is widened
        // with t57.
        state.t107 = state.t35 ^ state.t19;
        state.t159 = state.t107 ^ state.t159;
        state.t150 = state.t159 ^ state.t57;
        state.t159 = state.t57 | state.t159;
        // t112 = t35 AND NOT t19 is the base for t162, t93, t164, t151 and t58 in the last lines.
        state.t112 = state.t35 & ~state.t19;
        state.t162 = state.t112 ^ state.t27;
        state.t162 = state.t162 ^ state.t57;
        state.t93 = state.t112 ^ state.t93;
        state.t108 = state.t93 ^ state.t108;
        state.t108 = state.t108 & ~state.t3;
        state.t164 = state.t112 & ~state.t27;
        state.t151 = state.t112 & ~state.t27;
        state.t151 = state.t97 ^ state.t151;
        state.t58 = state.t112 ^ state.t58;
        state.t13 = state.t57 & ~state.t58;
        state.t13 = state.t151 ^ state.t13;
        state.t108 = state.t13 ^ state.t108;
        state.t58 = state.t57 & state.t58;
        state.t13 = state.t35 & ~state.t27;
        state.t13 = state.t97 ^ state.t13;
        state.t114 = state.t13 ^ state.t114;
        state.t114 = state.t114 & ~state.t3;
        state.t13 = state.t35 & ~state.t27;
        state.t13 = state.t57 & ~state.t13;
        // After this the method returns; t130, t151, t13, t114, t108 and the other scratch words
        // keep their last values in the shared state, since nothing clears them.
        state.t151 = state.t27 | state.t35;
        state.t151 = state.t97 ^ state.t151;
        state.t130 = state.t151 | state.t57;
    }
}
