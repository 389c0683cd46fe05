package com.dalleria.oms.asm.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules a new PIN must pass: no run of consecutive digits, no run of one repeated digit. */
public class ASMCheckUtilityTest {

    @Test
    public void runsOfConsecutiveDigitsUpOrDownAreRefused() {
        assertFalse(ASMCheckUtility.checkSeqA("912348".getBytes(), 3));
        assertFalse(ASMCheckUtility.checkSeqA("198765".getBytes(), 3));
        assertTrue(ASMCheckUtility.checkSeqA("121343".getBytes(), 3));
    }

    @Test
    public void runsOfOneRepeatedDigitAreRefused() {
        assertFalse(ASMCheckUtility.passwd_count_same("190007".getBytes(), 3));
        assertTrue(ASMCheckUtility.passwd_count_same("110220".getBytes(), 3));
    }
}
