package com.dalleria.oms.asm.api;

import android.os.Handler;

/**
 * Base of the ASM's Authenticate handler: a handler whose messages are the stages of one Authenticate run (the
 * handler keeps its request, databases and state itself).
 */
public abstract class ASMAuthProc extends Handler {
}
