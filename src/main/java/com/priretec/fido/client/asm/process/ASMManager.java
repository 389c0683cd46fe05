package com.priretec.fido.client.asm.process;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.uaf.exception.UAFException;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The ASMs the FIDO client talks to (the app's own ASM) and the counts of their answers.
 */
public class ASMManager {
    static final String ASM_CLASS = ASMProcessorActivity.class.getName();

    public static int availableASMCount = 0;
    public static int currentASMCount = 0;
    public static int currentAppRegisterCount = 0;

    private static final Vector<ASM> asmList = new Vector<ASM>();

    /** Finds the ASMs: the app's own one. */
    public static void initialize(Context context) throws UAFException {
        clear();
        ASM asm = new ASM();
        asm.setAsmIntent(new Intent().setComponent(new ComponentName(context.getPackageName(), ASM_CLASS)));
        asmList.add(asm);
        availableASMCount = asmList.size();
    }

    public static Vector<ASM> getASMList() {
        return asmList;
    }

    /** The ASMs whose GetInfo answer has not come yet. */
    public static ASM[] getStoppingList() {
        ArrayList<ASM> stopping = new ArrayList<ASM>();
        for (int i = currentASMCount + 1; i < asmList.size(); i++) {
            stopping.add(asmList.get(i));
        }
        return stopping.toArray(new ASM[0]);
    }

    public static void reset() {
        for (ASM asm : asmList) {
            asm.reset();
        }
        currentASMCount = 0;
        currentAppRegisterCount = 0;
    }

    public static void clear() {
        asmList.clear();
        availableASMCount = 0;
        currentASMCount = 0;
        currentAppRegisterCount = 0;
    }
}
