/*
 * Callback reporting either an untyped success value or a failure message string.
 */
package com.ElbeRel.Typography.utility;

public interface ICallbackResult {


    void onSuccess(Object object);

    void onFailure(String error);
}
