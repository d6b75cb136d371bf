/*
 * Holds named int constants, each a distinct power of two (2, 4, 16, 32, 512, 1024, then 8, 16, 32
 * and 128 times 1024), so no two share a bit.
 */
package com.renvilia.logistics.agent.receivers.entity;

public class ProductId {
    public static final int ZCB = 2;
    public static final int YGB = 4;
    public static final int PHB = 32;
    public static final int SPDKHZB = 16;
    public static final int DZHWB = 1024;
    public static final int LLB = 512;
    public static final int ZXB = 128 * 1024;
    public static final int HCZDSGB = 8 * 1024;
    public static final int YYHYWNB = 32 * 1024;
    public static final int DCHYNB = 16 * 1024;
}
