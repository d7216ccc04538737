/*
 * Declares a callback that passes an int named refreshpostion.
 */
package com.fentetro.laio.zucheManager.Fragment.Regulations;

public interface PMInterfaceBack {
    void setCurrPm(int refreshpostion);

}
