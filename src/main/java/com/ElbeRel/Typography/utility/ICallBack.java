/*
 * Single-method callback that hands one untyped result object to its listener.
 */
package com.ElbeRel.Typography.utility;

public interface ICallBack {
    void onComplete(Object result);
}
