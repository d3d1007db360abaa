/*
 * Two negative int constants, inlined at compile time wherever they are read.
 */
package cn.melbezo.frodo.social.sdk;

public class ErrorCode {
    public static final int SessionParser = -902;
    public static final int SessionValid = -901;
}
