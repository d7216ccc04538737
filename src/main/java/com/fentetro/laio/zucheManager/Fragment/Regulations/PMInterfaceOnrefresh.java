/*
 * Declares a single no-argument refresh callback for implementers to handle.
 */
package com.fentetro.laio.zucheManager.Fragment.Regulations;

public interface PMInterfaceOnrefresh {
    void Onrefresh();//刷新
}
