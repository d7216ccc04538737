/*
 * Declares a callback that gives implementers an int array named grantResults.
 */
package com.fentetro.laio.zucheManager.Fragment.Regulations;

public interface PMInterfacepermissionsBack {
    void permissions(int[] grantResults);

}
