/*
 * Callback pair reporting a click or long click on an untyped object.
 */
package com.ElbeRel.Typography.utility;

public interface ICallBackClick {
    void onClick(Object object);
    void onLongClick(Object object);
}
